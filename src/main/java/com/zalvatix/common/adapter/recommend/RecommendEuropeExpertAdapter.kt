/*
 * Binds RecommendEuropeExpertBean items to rows showing an avatar, a level, a name, tag chips, a
 * streak or recent-ten label, a price badge, and league, match, time and read-count text. Clicks
 * go through the item-click hook set in init to the listener stored by setOnClickListener. The
 * item is taken from mObjects by the clicked position. Every bind clears and rebuilds the tag
 * chips. The price branch always sets the visibility of all three price views, so these views
 * never keep state from a recycled row.
 */
package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 推荐.
 * 欧赔达人.
 */
class RecommendEuropeExpertAdapter(context: Context): RecyclerArrayAdapter<RecommendEuropeExpertBean>(context) {
    /**
     * 点击监听.
     */
    private var mOnClickListener: IOnClickListener<RecommendEuropeExpertBean>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The listener is read when the click happens, so it can be set after
                // construction. Clicks arriving before then are dropped, and the position must be
                // within mObjects.
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    /**
     * 设置点击监听.
     */
    fun setOnClickListener(listener: IOnClickListener<RecommendEuropeExpertBean>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<RecommendEuropeExpertBean> {
        // A null parent throws at the !!. The row layout is item_recommend_europe_expert, which
        // ViewHolder passes to BaseViewHolder.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder internal constructor(viewGroup: ViewGroup) : BaseViewHolder<RecommendEuropeExpertBean>(viewGroup, R.layout.item_recommend_europe_expert)
    {
        //达人头像
        private val headImage: ImageView = itemView.findViewById(R.id.userHeadImage)
        //vip等级
        private val starsLevel: TextView = itemView.findViewById(R.id.stars_level)
        //用户昵称
        private val username: TextView = itemView.findViewById(R.id.user_name)
        //欧赔连中
        private val label: TextView = itemView.findViewById(R.id.text01)
        private val labelRate: TextView = itemView.findViewById(R.id.labelRate)
        private val aboutTenReturn: TextView = itemView.findViewById(R.id.about_ten_return)
        private val tagsContainer: LinearLayout = itemView.findViewById(R.id.tags_container)
        private val leagueName: TextView = itemView.findViewById(R.id.text04)
        private val raceName: TextView = itemView.findViewById(R.id.union_name)
        private val dateTv: TextView = itemView.findViewById(R.id.dateTv)
        private val dateTv1: TextView = itemView.findViewById(R.id.dateTv1)
        private val gameType: TextView = itemView.findViewById(R.id.text07)
        private val buyCountTv: TextView = itemView.findViewById(R.id.buyCountTv)
        private val special_free: TextView = itemView.findViewById(R.id.special_free)
        private val special_no_free: TextView = itemView.findViewById(R.id.special_no_free)

        private val freeOrPay: LinearLayout = itemView.findViewById(R.id.special_free_or_pay_layout)//付费不中返
        private val special_text011: TextView = itemView.findViewById(R.id.special_text011)
        private val special_text012: TextView = itemView.findViewById(R.id.special_text012)

        private var homeName : String = ""
        private var awayName : String = ""


        override fun setData(data: RecommendEuropeExpertBean?) {
            super.setData(data)
            data?.let {
                // The avatar is cropped to a circle, and a failed load shows the default user
                // icon. No placeholder is set for the loading period.
                Glide.with(context).load(data.head_image)
                        .apply(RequestOptions().circleCrop().error(R.mipmap.user_default_icon)).into(headImage)
                // The level is shown with a "v" prefix, so a star_fb of 3 reads "v3".
                starsLevel.text = "v" + data.star_fb
                username.text = data.username
                // The old chips are removed first because the view holder is reused across items.
                // A null or empty f_tag_name list leaves no chips.
                tagsContainer.removeAllViews()
                data.f_tag_name?.forEach { tagsName ->
                    val inflater = LayoutInflater.from(context)
                    val layoutView = inflater.inflate(R.layout.item_tags_layout, null)
                    // Every chip here gets the same text colour and background, with no game-type
                    // switch.
                    layoutView?.findViewById<TextView>(R.id.tagsText)?.setTextColor(ContextCompat.getColor(context,R.color.text_color_football))
                    layoutView?.findViewById<TextView>(R.id.tagsText)?.background = ContextCompat.getDrawable(context,R.drawable.drawable02)
                    layoutView?.findViewById<TextView>(R.id.tagsText)?.text = tagsName
                    tagsContainer.addView(layoutView)
                }
                // The streak threshold here is 3. A fb_uefa_now_win of 3 shows "3连中" on the red
                // background, while 2 or null shows "近10中" followed by fb_uefa_ten_win.
                if (data.fb_uefa_now_win!= null && data.fb_uefa_now_win >= 3) {
                    label.text = String.format(data.fb_uefa_now_win.toString() + "连中")
                    label.background = ContextCompat.getDrawable(context,R.drawable.bg_circle_two_red_shape)
                } else {
                    label.text = String.format("近10中" + data.fb_uefa_ten_win)
                    label.background = ContextCompat.getDrawable(context,R.drawable.consulting_football_scoring_average)
                }

                // A money value of 0 is tested first, so the free badge wins even when is_still is
                // "1". A null money skips this branch.
                if (data.money != null && data.money == 0) {
                    special_free.visibility = View.VISIBLE
                    special_no_free.visibility = View.GONE
                    freeOrPay.visibility = View.GONE
                } else if (data.is_still == "1") {//付费不中返
                    special_free.visibility = View.GONE
                    special_no_free.visibility = View.GONE
                    freeOrPay.visibility = View.VISIBLE
                    // A null money gives empty text beside the refund label.
                    special_text011.text = data.money?.toString() ?: ""
                    special_text012.text = "不中返还"
                } else {
                    special_free.visibility = View.GONE
                    special_no_free.visibility = View.VISIBLE
                    freeOrPay.visibility = View.GONE
                    // A money value of 8 reads "8球币", and a null money leaves the badge text
                    // empty.
                    special_no_free.text = data.money?.let { it.toString() + "球币" } ?: ""
                }

                //欧赔
                labelRate.text = data.fb_uefa_win
                leagueName.text = data.u_name
                // The text colour is only changed when u_color is a colour string that
                // Color.parseColor accepts, such as "#FF0000".
                runCatching { Color.parseColor(data.u_color) }.getOrNull()?.let { leagueName.setTextColor(it) }

                // gtime goes to dateTv, while created_at goes to dateTv1 further down.
                dateTv.text = data.gtime
                raceName.text = data.h_and_a
                // The count is framed by a leading space and a suffix, so a click_num of 120 reads
                // " 120阅读数".
                buyCountTv.text = " " + data.click_num + "阅读数"

                dateTv1.text = data.created_at
            }
        }

    }
}
