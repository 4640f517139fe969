/*
 * Shows a flat list of RecommendColumnSpecialHotBean items as rows and passes each row click on to
 * the listener as the bean itself.
 */
package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialHotBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RecommendColumnSpecialTopGirdAdapter(context: Context) : RecyclerArrayAdapter<RecommendColumnSpecialHotBean>(context) {

    private var mOnClickListener: IOnClickListener<RecommendColumnSpecialHotBean>? = null

    /**
     * The click handler is set once at construction and reads mOnClickListener only when a click
     * happens, so the listener may be set later. Clicks before that are ignored.
     */
    init {
        setOnItemClickListener { position ->

            mOnClickListener?.onClick(mObjects[position])
        }
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendColumnSpecialHotBean>) {
        this.mOnClickListener = listener
    }

    /**
     * A null parent throws NullPointerException here.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendColumnSpecialHotBean>(viewGroup, R.layout.item_recommend_column_special_item) {

        override fun setData(data: RecommendColumnSpecialHotBean?) {


        }
    }
}
