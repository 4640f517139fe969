/*
 * Shows a list of ConsultingTopicBean items, with each row showing a name and an image loaded by
 * Glide, and passes row taps to a listener the caller sets. The init block hooks the base
 * adapter's item click to that listener, so setOnClickListener may be called before or after items
 * are added.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * @desc 资讯列表adapter
 */

class ConsultingChildAdapter(context: Context) : RecyclerArrayAdapter<ConsultingTopicBean>(context) {
    /**
     * Stays null until setOnClickListener runs, and taps before that are ignored.
     */
    private var mOnClickListener: IOnClickListener<ConsultingTopicBean>? = null

    /**
     * 设置子view的onClick监听
     */
    fun setOnClickListener(listener: IOnClickListener<ConsultingTopicBean>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // parent is asserted non-null, so a null parent throws.
        return ViewHolder(parent!!)
    }

    init {
        setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingTopicBean>(viewGroup, R.layout.item_child_consulting_subject1) {
        val title: TextView
        val image: ImageView

        init {
            title = itemView.findViewById(R.id.item_title)
            image = itemView.findViewById(R.id.item_img)
        }

        override fun setData(data: ConsultingTopicBean?) {
            data?.let {
                title.text = data.name
                Glide.with(context).load(data.image).into(image)
            }
        }

    }
}
