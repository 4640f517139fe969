package com.zalvatix.common.adapter.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.HomeResponse.ChannelUserBean
import com.zalvatix.common.utils.SPUtil
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

//首页----全部首页会员频道Adapter
class MemberChannelFirstAdapter(context: Context) : RecyclerArrayAdapter<ChannelUserBean>(context) {
    private var mOnClickListener: IOnClickListener<ChannelUserBean>? = null

    init {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    mOnClickListener?.onClick(mObjects[position])
                }
            })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    fun setOnClickListener(listener: IOnClickListener<ChannelUserBean>) {
        mOnClickListener = listener
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ChannelUserBean?>(
        viewGroup,
        R.layout.item_consulting_ball_other_recommend
    ) {
        private val headImage: ImageView = `$`(R.id.icon_radio)
        private val title: TextView = `$`(R.id.radio_name)
        private val tagsContainer: LinearLayout = `$`(R.id.tags_container)
        private val label: TextView = `$`(R.id.scoring_average)
        private val labelRate: TextView = `$`(R.id.rate_of_return)
        override fun setData(data: ChannelUserBean?) {
            if (data != null) {
                Glide.with(context!!).load(data.member_info?.head_image)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                    .into(headImage)
                title.text = data.member_info?.username
                //体育类型(0=足球1=篮球)
                val homeSportChoose = SPUtil.getValue(context, "homePageGameType", Int::class.java)
                if (homeSportChoose != null && homeSportChoose == 0) {
                    labelRate.text = data.fb_ten_rate
                    if (data.fb_now_win != null && data.fb_now_win >= 5) {
                        label.text = data.fb_now_win.toString() + "连中"
                        label.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                    } else {
                        label.text = String.format("近10中" + data.fb_ten_win)
                        label.background = ContextCompat.getDrawable(context, R.drawable.consulting_football_scoring_average)
                    }
                } else if (homeSportChoose != null && homeSportChoose == 1) {
                    labelRate.text = data.bk_ten_rate
                    label.text = String.format("近10中" + data.bk_ten_win)
                    label.background = ContextCompat.getDrawable(context, R.drawable.drawable01)
                }
                tagsContainer.removeAllViews()
                data.tags?.forEach { item ->
                    val view = LayoutInflater.from(context).inflate(R.layout.item_tags_layout, null)
                        if (homeSportChoose != null && homeSportChoose == 0) {
                            view.findViewById<TextView>(R.id.tagsText).setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.text_color_football
                                )
                            )
                            view.findViewById<TextView>(R.id.tagsText).background =
                                ContextCompat.getDrawable(context, R.drawable.drawable02)
                        } else if (homeSportChoose != null && homeSportChoose == 1) {
                            view.findViewById<TextView>(R.id.tagsText).setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.text_color_basketball
                                )
                            )
                            view.findViewById<TextView>(R.id.tagsText).background =
                                ContextCompat.getDrawable(context, R.drawable.drawable05)
                        }
                    view.findViewById<TextView>(R.id.tagsText).text = item
                    tagsContainer.addView(view)
                }
            }
        }

    }
}
