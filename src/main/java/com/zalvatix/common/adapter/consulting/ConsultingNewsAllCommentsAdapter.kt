/*
 * Adapter for a list of ConsultingNewsAllResponse comment items that uses the
 * item_news_all_commets row layout. Row taps reach the caller's IOnClickListener through the item
 * click hook that init registers on the base adapter.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import android.view.ViewGroup

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingNewsAllResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ConsultingNewsAllCommentsAdapter(context: Context) : RecyclerArrayAdapter<ConsultingNewsAllResponse>(context) {
    /**
     * Read on each tap, so it can be set at any time, and while it is null taps are ignored.
     */
    private var mOnClickListener: IOnClickListener<ConsultingNewsAllResponse>? = null

    /**
     * 设置子view的onClick监听
     */
    fun setOnClickListener(listener: IOnClickListener<ConsultingNewsAllResponse>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // Every view type gets the same ViewHolder, and a null parent throws.
        return ViewHolder(parent!!)
    }

    init {
        // position indexes mObjects as given, and the item at that index is passed on.
        setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingNewsAllResponse>(viewGroup, R.layout.item_news_all_commets) {

        override fun setData(data: ConsultingNewsAllResponse?) {

        }
    }
}
