/*
 * Shows a list of ConsultingNewBean news items, with each row showing channel name, date, click
 * count and title text plus an avatar and a cover image loaded by Glide. Row taps go to the
 * listener set through setOnClickListener, which the init block wires to the base adapter's item
 * click.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.helper.GlideCornerTransform
import com.zalvatix.common.network.responses.consulting.ConsultingNewBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * @desc 资讯列表adapter
 */

class ConsultingNewsAdapter(context: Context) : RecyclerArrayAdapter<ConsultingNewBean>(context) {
    /**
     * Stays null until set, so clicks are dropped until then, and the click lambda reads its
     * current value on each tap.
     */
    private var mOnClickListener: IOnClickListener<ConsultingNewBean>? = null

    /**
     * 设置子view的onClick监听
     */
    fun setOnClickListener(listener: IOnClickListener<ConsultingNewBean>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    init {
        setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    /**
     * Views are looked up once per holder in init, and setData only reassigns their contents on
     * each bind.
     */
    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingNewBean>(viewGroup, R.layout.item_consulting_news_1) {
        val viewer: TextView
        val date: TextView
        val ball_sort: TextView
        val contentTv: TextView
        val userImage: ImageView
        val ad_iv: ImageView

        init {
            contentTv = itemView.findViewById(R.id.contentTv)
            userImage = itemView.findViewById(R.id.news_img)
            viewer = itemView.findViewById(R.id.number)
            date = itemView.findViewById(R.id.publish_data)
            ball_sort = itemView.findViewById(R.id.ball_sort)
            ad_iv = itemView.findViewById(R.id.adIv)
        }

        override fun setData(data: ConsultingNewBean?) {
            // A null item sets nothing, so a recycled row keeps whatever it showed last.
            data?.let {
                // channel_info may be null, which gives null text and an empty label.
                ball_sort.text = data.channel_info?.name
                date.text = data.create_date
                viewer.text = data.click_num
                contentTv.text = data.title
                // The avatar is cropped to a circle, and the default user icon shows while it
                // loads and if the load fails.
                Glide.with(context)
                        .load(data.member_info?.head_image)
                        .apply(RequestOptions().circleCrop().error(R.mipmap.user_default_icon).placeholder(R.mipmap.user_default_icon))
                        .into(userImage)
                // The cover image goes through GlideCornerTransform with the holder's context and
                // 5F. No placeholder or error image is set here.
                Glide.with(context).load(data.image)
                        .apply(RequestOptions().transform(GlideCornerTransform(context, 5F)))
                        .into(ad_iv)
            }
        }
    }
}
