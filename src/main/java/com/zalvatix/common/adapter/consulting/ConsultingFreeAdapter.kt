/*
 * Binds ConsultingFreeBean items into rows showing channel name, publish date, click count, title,
 * a circle-cropped author avatar and a corner-transformed image. It passes the clicked bean to an
 * IOnClickListener. Unlike the ranking adapters, it loads images with the holder's own context,
 * and it lets Glide handle a missing avatar instead of resetting the view itself.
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
import com.zalvatix.common.network.responses.consulting.ConsultingFreeBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 竞彩 竞足头条
 */
class ConsultingFreeAdapter(context: Context) : RecyclerArrayAdapter<ConsultingFreeBean>(context){

    private var mOnClickListener: IOnClickListener<ConsultingFreeBean>? = null


    init {
        // The listener is read on each click, so it can be set after construction; with none set,
        // clicks do nothing.
        onItemClickListener = OnItemClickListener { i ->
            if (null != mOnClickListener) {
                mOnClickListener?.onClick(mObjects[i])
            }
        }
    }

    fun setOnClickListener(onClickListener: IOnClickListener<ConsultingFreeBean>) {
        mOnClickListener = onClickListener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }


    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingFreeBean>(viewGroup, R.layout.item_consulting_free) {

        /**
         * Because of the !! assertions, a layout that lacks one of these ids fails when the holder
         * is created rather than during a later bind.
         */
        val contentTv:TextView = itemView!!.findViewById(R.id.contentTv)!!
        val userImage: ImageView =  itemView!!.findViewById(R.id.news_img)!!
        val viewer: TextView = itemView!!.findViewById(R.id.number)!!
        val date:TextView = itemView!!.findViewById(R.id.publish_data)!!
        val ball_sort:TextView = itemView!!.findViewById(R.id.ball_sort)!!
        val ad_iv:ImageView = itemView!!.findViewById(R.id.adIv)
        override fun setData(data: ConsultingFreeBean?) {
            data?.let {
                // A null channel_info leaves ball_sort empty, since the safe call yields null and
                // TextView shows null as empty text.
                ball_sort.text = it.channel_info?.name
                date.text = it.create_date
                viewer.text = it.click_num
                contentTv.text = it.title
                // A null member_info or head_image still passes through Glide, which then shows
                // user_default_icon. Because of this, a recycled row does not keep an earlier
                // avatar.
                Glide.with(context)
                    .load(it.member_info?.head_image)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.user_default_icon)
                            .placeholder(R.mipmap.user_default_icon)
                    )
                    .into(userImage)

                // The item image has no placeholder or error image; only GlideCornerTransform,
                // built with this holder's context and 5f, is applied.
                Glide.with(context)
                    .load(data.image)
                    .apply(
                        RequestOptions()
                            .transform(GlideCornerTransform(context,5f))
                    )
                    .into(ad_iv)
            }
        }
    }


}
