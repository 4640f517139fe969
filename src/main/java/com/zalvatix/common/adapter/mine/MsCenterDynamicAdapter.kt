/*
 * Shows message-center dynamic entries as rows inflated from item_message_center_dynamic. The
 * constructor installs a single item-click handler that looks up the tapped position in mObjects.
 * The handler then hands that object to the callback stored in mOnClickListener. Because the
 * handler reads the field on each tap, calling setOnClickListener later still takes effect.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.MessageCenterDynamicResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class MsCenterDynamicAdapter(context: Context) :
    RecyclerArrayAdapter<MessageCenterDynamicResponse>(context) {

    private var mOnClickListener: IOnClickListener<MessageCenterDynamicResponse>? = null
    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Null means no callback, so the tap does nothing.
                if (mOnClickListener != null) {
                    val itemBean = mObjects[position]
                    mOnClickListener!!.onClick(itemBean)
                }
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<MessageCenterDynamicResponse>?) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // This throws a NullPointerException if the library ever supplies a null parent.
        return ViewHolder(parent!!)
    }


    inner class ViewHolder(parent: ViewGroup) :
        BaseViewHolder<MessageCenterDynamicResponse>(parent, R.layout.item_message_center_dynamic) {

        /**
         * This body is empty, so no item data reaches the row's views.
         */
        override fun setData(data: MessageCenterDynamicResponse?) {
        }
    }
}
