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

class MessageCenterAdapter(context: Context) : RecyclerArrayAdapter<InboxItemBean>(context) {
    fun setOnClickListener(listener: IOnClickListener<InboxItemBean>) {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {

            override fun onItemClick(position: Int) {
                val itemBean = mObjects[position]
                listener.onClick(itemBean)
            }
        })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<InboxItemBean>(viewGroup, R.layout.item_message_center) {
        val date: TextView = `$`(R.id.tvDate)
        val avatar: ImageView = `$`(R.id.ivAvatar)
        val title: TextView = `$`(R.id.tvTitle)
        val desc: TextView = `$`(R.id.tvDesc)

        override fun setData(data: InboxItemBean?) {
            super.setData(data)
            if (data != null) {
                date.text = data.created_at
                title.text = data.title
                desc.text = data.content
                Glide.with(context)
                    .load(data.image)
                    .apply(RequestOptions().circleCrop())
                    .into(avatar)
                avatar.visibility = if (data.image.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
