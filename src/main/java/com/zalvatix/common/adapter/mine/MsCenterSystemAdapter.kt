package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.InboxBean.InboxItemBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class MsCenterSystemAdapter(context: Context) : RecyclerArrayAdapter<InboxItemBean>(context) {
    private var mOnClickListener: IOnClickListener<InboxItemBean>? = null
    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mOnClickListener != null) {
                    val itemBean = mObjects[position]
                    mOnClickListener!!.onClick(itemBean)
                }
            }
        })
    }
    fun setOnClickListener(listener: IOnClickListener<InboxItemBean>?) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(parent: ViewGroup?) :
        BaseViewHolder<InboxItemBean>(parent, R.layout.item_message_center_system) {
        val date: TextView = `$`(R.id.date)
        val title = itemView.findViewById<TextView>(R.id.title)
        val createDt = itemView.findViewById<TextView>(R.id.createdt)
        val image = itemView.findViewById<ImageView>(R.id.image)
        override fun setData(data: InboxItemBean?) {
            if (data != null) {
                date.text = data.created_at
                createDt.text = data.created_at
                title.text = data.title
                Glide.with(context)
                    .load(data.image)
                    .apply(RequestOptions().circleCrop())
                    .into(image)
                image.visibility = if (data.image.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
