/*
 * Binds DaXiaoBean rows into item_diskdrive_size as a circular team image and five text fields,
 * and forwards row clicks to an optional IOnClickListener. The base adapter calls
 * ViewHolder.setData for each visible position. init registers one item-click handler that takes
 * the clicked item from mObjects and calls the listener only if one has been set.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.DaXiaoBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * Accepts a nullable Context and hands it unchanged to RecyclerArrayAdapter.
 */
class DiskdriveSizeAdapter (context: Context?) : RecyclerArrayAdapter<DaXiaoBean>(context) {

    private var mOnClickListener: IOnClickListener<DaXiaoBean>? =null

    /**
     * set条目监听器
     */
    fun setOnClickListener(_onClickListener: IOnClickListener<DaXiaoBean>?) {
        // Null is accepted and turns click forwarding off.
        this.mOnClickListener = _onClickListener
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) :
        com.jude.easyrecyclerview.adapter.BaseViewHolder<DaXiaoBean>(parent, R.layout.item_diskdrive_size) {


        /**
         * These IDs use the size_ prefix and must exist in item_diskdrive_size; otherwise
         * findViewById returns null and assigning it to the non-null property fails when the
         * holder is created.
         */
        val imageView1: ImageView = itemView.findViewById(R.id.size_imageView1)
        val textView1: TextView = itemView.findViewById(R.id.size_textView1)
        val textView2: TextView = itemView.findViewById(R.id.size_textView2)
        val textView3: TextView = itemView.findViewById(R.id.size_textView3)
        val textView4: TextView = itemView.findViewById(R.id.size_textView4)
        val textView5: TextView = itemView.findViewById(R.id.size_textView5)

        override fun setData(bean: DaXiaoBean?) {
            // A null bean skips all binding; otherwise its fields are copied as-is, in layout
            // order, into the five TextViews.
            bean?.run {
                // default_icon serves as both the placeholder and the error image, and App.context
                // must be non-null.
                Glide.with(App.context!!).load(bean.team_img).apply(
                    RequestOptions().circleCrop()
                        .error(R.mipmap.default_icon)
                        .placeholder(R.mipmap.default_icon)
                )
                    .into(imageView1)
                textView1.text=team_name
                textView2.text=sai
                textView3.text=daqiu
                textView4.text=zou
                textView5.text=xiaoqiu
            }
        }
    }

    init {
        this.setOnItemClickListener {
            if (null != mOnClickListener) {
                // it is the clicked position, and the !! fails if that entry is null.
                mOnClickListener!!.onClick(mObjects[it]!!)
            }
        }
    }
}
