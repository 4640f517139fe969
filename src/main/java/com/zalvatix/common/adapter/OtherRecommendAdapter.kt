/*
 * Binds OtherRecommendBean items into item_other_recommend rows: a circle-cropped avatar, user
 * name, a badge and rate chosen by game_type, tag chips, league name and colour, match time, the
 * two team names, purchase and read counts, and the creation time. A row click, registered once in
 * init, passes the bean at that position to whichever listener setOnClickListener last stored.
 * game_type "1" uses the fb_* fields and "2" the bk_* fields. Any other value leaves the badge,
 * rate and tag styling as the layout or an earlier binding left them.
 */
package com.zalvatix.common.adapter

import android.content.Context
import android.graphics.Color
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
import com.zalvatix.common.network.responses.OtherRecommendBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class OtherRecommendAdapter(context: Context) : RecyclerArrayAdapter<OtherRecommendBean>(context) {

    private var mOnClickListener: IOnClickListener<OtherRecommendBean>? = null

    init {
        // The listener is read when the click happens, so setOnClickListener can be called before
        // or after construction; with none set, clicks do nothing.
        setOnItemClickListener { position -> // 回调
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(mObjects[position])
            }
        }
    }
    fun setOnClickListener(listener: IOnClickListener<OtherRecommendBean>) {
        this.mOnClickListener = listener
    }


    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<OtherRecommendBean>(viewGroup, R.layout.item_other_recommend) {

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        private val headImage = itemView.findViewById<ImageView>(R.id.icon_radio)
        private val title = itemView.findViewById<TextView>(R.id.radio_name)
        private val tagsContainer = itemView.findViewById<LinearLayout>(R.id.tags_container)
        private val label = itemView.findViewById<TextView>(R.id.scoring_average)
        private val labelRate = itemView.findViewById<TextView>(R.id.rate_of_return)
        private val unionName = itemView.findViewById<TextView>(R.id.union_name)
        private val dateTv = itemView.findViewById<TextView>(R.id.dateTv)
        private val homeAwayName = itemView.findViewById<TextView>(R.id.home_away_name)
        private val numberBuyRead = itemView.findViewById<TextView>(R.id.number_buy_read)
        private val dateTv1 = itemView.findViewById<TextView>(R.id.dateTv1)

        override fun setData(data: OtherRecommendBean?) {
            data?.let {
                // App.context is asserted non-null, and default_icon shows while loading and on
                // error.
                Glide.with(App.context!!)
                        .load(it.head_image)
                        .apply(RequestOptions().circleCrop()
                                .error(R.mipmap.default_icon)
                                .placeholder(R.mipmap.default_icon)
                        )
                        .into(headImage)
                title.text = it.username

                // 标签
                when (it.game_type) {
                    "1" -> {
                        // A current run of 5 or more shows as a count plus 连中 on the red badge,
                        // e.g. fb_now_win 6 gives "6连中". A null value or one below 5 falls back to
                        // 近10中 followed by fb_ten_win on the other background.
                        if (it.fb_now_win != null && it.fb_now_win!! >= 5){
                            label.text = String.format(it.fb_now_win.toString() + "连中")
                            label.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                        }else{
                            label.text = String.format("近10中" + it.fb_ten_win)
                            label.background = ContextCompat.getDrawable(context, R.drawable.consulting_football_scoring_average)
                        }
                        labelRate.text = it.fb_ten_rate
                    }
                    "2" -> {
                        // The same rule applies to the bk_* fields, with a different fallback
                        // background.
                        if (it.bk_now_win != null && it.bk_now_win!! >= 5){
                            label.text = String.format(it.bk_now_win.toString() + "连中")
                            label.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                        }else{
                            label.text = String.format("近10中" + it.bk_ten_win)
                            label.background = ContextCompat.getDrawable(context, R.drawable.drawable01)
                        }
                        labelRate.text = it.bk_ten_rate
                    }
                }
                // 删除列表中的所有tag
                tagsContainer.removeAllViews()
                // 标签赋值
                // The container was cleared just above, so a null or empty tag list shows no tags
                // instead of the previous row's tags.
                it.tags?.forEach { s ->
                    val view = LayoutInflater.from(context).inflate(R.layout.item_tags_layout, null)
                    // Each chip's text colour and background follow game_type, and other values
                    // keep the chip layout's own styling.
                    when (it.game_type) {
                        "1" -> {
                            view?.findViewById<TextView>(R.id.tagsText)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_football))
                            view?.findViewById<TextView>(R.id.tagsText)?.background = ContextCompat.getDrawable(context, R.drawable.drawable02)
                        }
                        "2" -> {
                            view?.findViewById<TextView>(R.id.tagsText)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_basketball))
                            view?.findViewById<TextView>(R.id.tagsText)?.background = ContextCompat.getDrawable(context, R.drawable.drawable05)
                        }
                    }
                    view?.findViewById<TextView>(R.id.tagsText)?.text = s
                    // Because it was inflated without a parent, the chip gets the container's
                    // default layout parameters here, not those set on item_tags_layout's root.
                    tagsContainer.addView(view)
                }

                // If u_color does not parse, the colour from an earlier bind of this recycled row
                // stays.
                unionName.text = it.u_name
                // The text colour is only changed when u_color is a colour string Color.parseColor
                // accepts, such as "#FF0000".
                runCatching { Color.parseColor(it.u_color) }.getOrNull()?.let { c -> unionName.setTextColor(c) }
                dateTv.text = it.gtime
                homeAwayName.text = it.h_name + " VS " + it.a_name
                // For example, pay_num 3 and click_num 10 give "3购买  10阅读", with two spaces
                // between the parts.
                numberBuyRead.text = it.pay_num.toString() + "购买" + "  " + it.click_num + "阅读"
                dateTv1.text = it.created_at
            }
        }
    }
}
