/*
 * Lists ConsultingPayMoneyResponse items with the item_consulting_exceptional_money row layout and
 * hands a tapped item to the listener from setOnClickListener. The forwarding happens in the item
 * click hook that init registers on the base adapter.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import android.view.ViewGroup

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingPayMoneyResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ConsultingPayMoneyAdapter(context: Context) : RecyclerArrayAdapter<ConsultingPayMoneyResponse>(context) {
    /**
     * Null until set, and each call replaces it, so the latest listener given is the one used.
     */
    private var mOnClickListener: IOnClickListener<ConsultingPayMoneyResponse>? = null

    /**
     * 设置子view的onClick监听
     */
    fun setOnClickListener(listener: IOnClickListener<ConsultingPayMoneyResponse>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // Creates one holder type for all rows and requires a non-null parent.
        return ConsultingPayMoneyAdapter.ViewHolder(parent!!)
    }

    init {
        setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingPayMoneyResponse>(viewGroup, R.layout.item_consulting_exceptional_money) {

        override fun setData(data: ConsultingPayMoneyResponse?) {

        }

    }
}
