/*
 * Lists ConsultingNewsHotResponse items in the item_news_hot_recommend layout and passes a tapped
 * item to the IOnClickListener given through setOnClickListener. The forwarding is done by the
 * item click hook that init sets up on the base adapter.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import android.view.ViewGroup

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingNewsHotResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ConsultingNewsHotRecommendAdapter(context: Context) : RecyclerArrayAdapter<ConsultingNewsHotResponse>(context) {
    /**
     * Can be replaced at any time, since the click lambda reads it when a row is tapped. While it
     * is null, taps do nothing.
     */
    private var mOnClickListener: IOnClickListener<ConsultingNewsHotResponse>? = null

    /**
     * 设置子view的onClick监听
     */
    fun setOnClickListener(listener: IOnClickListener<ConsultingNewsHotResponse>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // viewType is ignored, so all rows share one holder type, and parent must be non-null.
        return ConsultingNewsHotRecommendAdapter.ViewHolder(parent!!)
    }

    init {
        setOnItemClickListener { position -> mOnClickListener?.onClick(mObjects[position]) }
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingNewsHotResponse>(viewGroup, R.layout.item_news_hot_recommend) {
        override fun setData(data: ConsultingNewsHotResponse?) {

        }
    }
}
