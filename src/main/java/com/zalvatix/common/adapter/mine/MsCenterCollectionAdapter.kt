/*
 * Lists message-center collection entries in a RecyclerView, with each row inflated from
 * item_message_center_collection. One item-click listener is registered once, at construction, and
 * forwards the tapped row's object to whichever callback setOnClickListener last stored. The
 * callback can therefore be set, replaced or cleared at any time after the adapter is built.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.MessageCenterCollectionResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class MsCenterCollectionAdapter(context: Context) :
    RecyclerArrayAdapter<MessageCenterCollectionResponse>(context) {
    private var mOnClickListener: IOnClickListener<MessageCenterCollectionResponse>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A tap that happens before a callback is set, or after null was passed in, is
                // ignored.
                if (mOnClickListener != null) {
                    val itemBean = mObjects[position]
                    mOnClickListener!!.onClick(itemBean)
                }
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<MessageCenterCollectionResponse>?) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(parent: ViewGroup?) :
        BaseViewHolder<MessageCenterCollectionResponse>(parent, R.layout.item_message_center_collection) {

        /**
         * No fields are bound, so every row shows the layout exactly as inflated.
         */
        override fun setData(data: MessageCenterCollectionResponse?) {
        }
    }
}
