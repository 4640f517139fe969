/*
 * Binds a list of ConsultingDetailChildResponse items to rows inflated from
 * item_consulting_detail_child and passes a clicked row's item to a listener set from outside.
 * Clicks reach that listener by position, through the adapter's own item-click hook, which is
 * installed once at construction.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingDetailChildResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ConsultingDetailsChildAdapter(context: Context) : RecyclerArrayAdapter<ConsultingDetailChildResponse>(context) {
    private var mOnClickListener: IOnClickListener<ConsultingDetailChildResponse>? = null


    init {
        // The lambda reads mOnClickListener at click time, so setOnClickListener may be called
        // after construction; until a listener is set, clicks are ignored.
        onItemClickListener = OnItemClickListener { i ->
            if (null != mOnClickListener) {
                mOnClickListener?.onClick(mObjects[i])
            }
        }
    }

    fun setOnClickListener(onClickListener: IOnClickListener<ConsultingDetailChildResponse>) {
        mOnClickListener = onClickListener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingDetailChildResponse>(viewGroup, R.layout.item_consulting_detail_child) {

        override fun setData(data: ConsultingDetailChildResponse?) {

        }
    }
}
