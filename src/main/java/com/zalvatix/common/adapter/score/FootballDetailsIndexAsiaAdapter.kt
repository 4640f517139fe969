/*
 * Supplies RecyclerView rows of Asian-odds company entries, inflating item_index_asia_company for
 * each one. A row click is turned into the item at that position and passed to the listener set
 * through setOnClickListener; until one is set, clicks do nothing.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * @Description : 赔率 亚指适配器
 */
class FootballDetailsIndexAsiaAdapter(context: Context) :
    RecyclerArrayAdapter<FootballIndexAsiaBean.ArrayBean>(context) {

    // 外部点击事件监听
    private var mOnClickListener: IOnClickListener<FootballIndexAsiaBean.ArrayBean>? = null
    private var mOnUnlockListener: IOnClickListener<FootballIndexAsiaBean.ArrayBean>? = null

    init {

        setOnItemClickListener {
            // The listener is read when the click happens, not when this handler is registered, so
            // it may be set any time after construction; it is the clicked position used to index
            // allData.
            mOnClickListener?.onClick(allData[it])
        }
    }

    fun setOnClickListener(listener: IOnClickListener<FootballIndexAsiaBean.ArrayBean>) {
        this.mOnClickListener = listener
    }


    fun setOnUnlockListener(listener: IOnClickListener<FootballIndexAsiaBean.ArrayBean>) {
        this.mOnUnlockListener = listener
    }


    override fun OnCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<FootballIndexAsiaBean.ArrayBean> {
        // The double-bang throws if the parent is null.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<FootballIndexAsiaBean.ArrayBean>(viewGroup, R.layout.item_index_asia_company) {

        override fun setData(data: FootballIndexAsiaBean.ArrayBean?) {
            super.setData(data)
        }

    }

}
