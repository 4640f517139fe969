/*
 * Lists UnionItemBean rows as text labels in item_super_international_right and forwards row
 * clicks to an optional IOnClickListener. The base adapter binds each visible position through
 * ViewHolder.setData, and the click handler set in init looks up the clicked item in mObjects. No
 * selection state is kept, so every row is drawn the same way.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.DataItemBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * RecyclerView的适配器的联赛列表adapter
 */

class InternationalRightAdapter(context: Context) : RecyclerArrayAdapter<DataItemBean.CountryItemBean.UnionItemBean>(
    context
) {

    /**
     * Remains null until setOnClickListener is called, and until then clicks are dropped.
     */
    private var mOnClickListener: IOnClickListener<DataItemBean.CountryItemBean.UnionItemBean>? = null

    /**
     * set条目监听器
     */
    fun setOnClickListener(listener: IOnClickListener<DataItemBean.CountryItemBean.UnionItemBean>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<DataItemBean.CountryItemBean.UnionItemBean> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        com.jude.easyrecyclerview.adapter.BaseViewHolder<DataItemBean.CountryItemBean.UnionItemBean>(viewGroup, R.layout.item_super_international_right) {
        val text_tv: TextView = itemView.findViewById(R.id.text_tv)

        override fun setData(data: DataItemBean.CountryItemBean.UnionItemBean?) {
            // Shows element 0 of union_name; a null item, a null union_name or an empty union_name
            // throws here.
            text_tv.text = data?.union_name!![0]
        }
    }

    /**
     * recycleView条目的点击事件
     */
    init {
        this.setOnItemClickListener {
            if (null != mOnClickListener) {
                // it indexes mObjects directly, and the !! fails on a null entry.
                mOnClickListener!!.onClick(mObjects[it]!!)
            }
        }
    }
}
