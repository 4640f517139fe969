package com.zalvatix.common.adapter.homepage

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.network.responses.HomeResponse.ChannelNews
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class MemberChannelThreeAdapter (context: Context) : RecyclerArrayAdapter<ChannelNews>(context) {
    var curBallTtype = 0

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<ChannelNews> {
        return ViewHolder(parent!!)

    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ChannelNews>(
        viewGroup,
        R.layout.item_channel
    ) {
        val detail_title: TextView = `$`(R.id.detail_title)
        val detail_icon: ImageView = `$`(R.id.detail_icon)
        val ball_type: TextView = `$`(R.id.ball_type)
        val detail_data: TextView = `$`(R.id.detail_data)
        val detail_click_num: TextView = `$`(R.id.detail_click_num)
        val detail_picture: ImageView = `$`(R.id.detail_picture)

        override fun setData(data: ChannelNews?) {
            super.setData(data)
            if (data != null){
                detail_title.text = data.title
                detail_data.text = data.create_date
                detail_click_num.text = data.click_num

                ball_type.text = data.channel_info?.name

                Glide.with(App.context!!)
                    .load(data.member_info?.head_image)
                    .apply( RequestOptions()
                        .circleCrop()
                        .error(R.mipmap.user_default_icon).placeholder(R.mipmap.user_default_icon))
                    .into(detail_icon)

                Glide.with(App.context!!)
                    .load(data.image)
                    .into(detail_picture)

                when(data.channel_info?.name) {
                    "篮球" -> ball_type.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color_basketball
                        )
                    )
                    else ->
                        ball_type.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.text_color_football
                            )
                        )
                }

            }
        }
    }
}
