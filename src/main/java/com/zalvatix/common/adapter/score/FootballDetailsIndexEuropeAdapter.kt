/*
 * Supplies RecyclerView rows of European-odds company details, inflating item_index_europe_company
 * for each one. Row clicks reach the listener set through setOnClickListener as the item at that
 * position; with no listener set they are ignored.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * @Description : 赔率 欧指适配器
 */
class FootballDetailsIndexEuropeAdapter(context : Context): RecyclerArrayAdapter<FootballIndexEuropeBean.ArrayDetails>(context){
    // 外部点击事件监听
    private var mOnClickListener:IOnClickListener<FootballIndexEuropeBean.ArrayDetails>? = null


    init {
        setOnItemClickListener {
            // The listener is looked up on each click, so setting it after construction still
            // takes effect.
            mOnClickListener?.onClick(allData[it])
        }
    }
    fun setOnClickListener(listener: IOnClickListener<FootballIndexEuropeBean.ArrayDetails>){
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<FootballIndexEuropeBean.ArrayDetails> {
        return  ViewHolder(parent!!)
    }

    /**
     * Inner class, so it can reach the enclosing adapter.
     */
    inner class ViewHolder(viewGroup: ViewGroup):BaseViewHolder<FootballIndexEuropeBean.ArrayDetails>(
        viewGroup,
        R.layout.item_index_europe_company
    ){
        override fun setData(data: FootballIndexEuropeBean.ArrayDetails?) {
            super.setData(data)

        }
    }
}
