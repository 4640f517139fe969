/*
 * Binds recommendation entries to list rows showing the author's avatar, name, star level and win
 * streak, plus the match, league, tags, price and buy/read counts. The library calls
 * OnCreateViewHolder for each new row, then calls setData on the ViewHolder with that row's bean,
 * and setData fills every view from the bean's member_info and recommend parts. Row taps go
 * through the item click listener registered in init, which hands the tapped bean to the
 * IOnClickListener given to setOnClickListener. game_type picks football (1) or basketball (2)
 * styling and statistics.
 */
package com.zalvatix.common.adapter.recommend

import android.annotation.SuppressLint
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
import com.zalvatix.common.network.responses.recommend.RecommendColumnSuperBean
import com.zalvatix.common.utils.APkUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import kotlin.math.roundToInt

/**
 * The lint suppression covers the strings built by concatenation and set as text below, such as
 * the buy count and the star level.
 */
@SuppressLint("SetTextI18n")
class RecommendColumnSuperAdapter constructor(context: Context) :
    RecyclerArrayAdapter<RecommendColumnSuperBean>(context) {

    /**
     * Receives row taps. While it is null, the init listener ignores taps. The listener reads this
     * field on each tap, so a later replacement applies from the next tap on.
     */
    private var mOnClickListener: IOnClickListener<RecommendColumnSuperBean>? = null
    fun setOnClickListener(listener: IOnClickListener<RecommendColumnSuperBean>) {
        this.mOnClickListener = listener
    }

    /**
     * viewType is ignored, so every row uses the same ViewHolder and layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RecommendColumnSuperBean?> {
        return ViewHolder(parent)
    }


    /**
     * Registers one tap handler per adapter. The position passed to onItemClick indexes mObjects,
     * the adapter's item list, so the bean passed on is the one shown in the tapped row.
     */
    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mOnClickListener != null) {
                    mOnClickListener!!.onClick(mObjects[position])
                }
            }
        }
        )



    }

    /**
     * Every view is looked up once, when the row is created, and the holder reuses them each time
     * it is bound to a new item.
     */
    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<RecommendColumnSuperBean?>(viewGroup, R.layout.item_recommend_column_super) {
        private val headImage: ImageView = itemView.findViewById(R.id.userHeadImage)     //头像
        private val starsLevel: TextView = itemView.findViewById(R.id.stars_level)      //星级
        private val username: TextView = itemView.findViewById(R.id.user_name)          //用户名
        private val label: TextView = itemView.findViewById(R.id.text01)                //连中
        private val labelRate: TextView = itemView.findViewById(R.id.labelRate)         //胜率/回报率
        private val aboutTenReturn: TextView = itemView.findViewById(R.id.about_ten_return) //超级联赛胜率（足球）/近10场回报率（篮球）
        private val tagsContainer: LinearLayout = itemView.findViewById(R.id.tags_container) //tags
        private val leagueName: TextView = itemView.findViewById(R.id.text04)                    //u_name
        private val raceName: TextView = itemView.findViewById(R.id.union_name)            // h_name VS a_name
        private val text06: TextView = itemView.findViewById(R.id.text06)                   //play_str
        private val dateTv: TextView = itemView.findViewById(R.id.dateTv)                   //gtime
        private val dateTv1: TextView = itemView.findViewById(R.id.dateTv1)                 //created_at
        /**
         * free holds a single price or free text, and freeOrPay holds the type and word pair. The
         * price code shows one of them and hides the other.
         */
        private val free: TextView = itemView.findViewById(R.id.free)
        private val freeOrPay: LinearLayout = itemView.findViewById(R.id.free_or_pay_layout)
        private val type: TextView = itemView.findViewById(R.id.text011)                    //超级
        private val word: TextView = itemView.findViewById(R.id.text012)                    //球币或者是免费
        private val gameType: TextView = itemView.findViewById(R.id.text07)                 //游戏类型
        private val buyCountTv: TextView = itemView.findViewById(R.id.buyCountTv)           //购买数和阅读数

        /**
         * These hold the trimmed team names from the last basketball bind. Only the game_type 2
         * branch writes them.
         */
        private var homeName = ""
        private var awayName = ""


        override fun setData(data: RecommendColumnSuperBean?) {
            super.setData(data)
            // A null item is still passed to the base class before returning, and the views keep
            // whatever they showed before.
            if (data == null) return
            // 加载头像
            Glide.with(context).load(data.member_info?.head_image).apply(
                RequestOptions()
                    .circleCrop().error(R.mipmap.default_icon)
            ).into(headImage)

            //用户名
            username.text = data.member_info?.username

            //tags数据
            tagsContainer.removeAllViews()
            // The container is emptied first so a recycled row does not keep its previous item's
            // tags. A null tags array adds no tag views.
            for (tag in data.tags ?: emptyArray()) {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_tags_layout, null)
                // game_type 1 gets football colours and background, and 2 gets basketball ones.
                // Any other value leaves the freshly inflated tag with its layout's own styling.
                when (data.recommend?.game_type) {
                    1 -> {
                        view?.findViewById<TextView>(R.id.tagsText)
                            ?.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.text_color_football
                                )
                            )
                        view?.findViewById<TextView>(R.id.tagsText)
                            ?.background = ContextCompat.getDrawable(context, R.drawable.drawable02)

                    }

                    2 -> {
                        view?.findViewById<TextView>(R.id.tagsText)
                            ?.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.text_color_basketball
                                )
                            )
                        view?.findViewById<TextView>(R.id.tagsText)
                            ?.background = ContextCompat.getDrawable(context, R.drawable.drawable05)

                    }
                }

                view?.findViewById<TextView>(R.id.tagsText)?.text = tag
                tagsContainer.addView(view)
            }

            leagueName.text = data.recommend?.u_name
            // The text colour is only changed when u_color is a string Color.parseColor accepts,
            // such as "#RRGGBB".
            runCatching { Color.parseColor(data.recommend?.u_color) }.getOrNull()?.let { leagueName.setTextColor(it) }
            text06.text = data.recommend?.play_str
            dateTv.text = data.recommend?.gtime
            dateTv1.text = data.recommend?.created_at
            buyCountTv.text = "${data.recommend?.pay_num}购买 ${data.recommend?.click_num}阅读数"

            // 金额为空或为0.00时显示免费，否则显示价格
            if (data.recommend?.money.isNullOrBlank() || data.recommend?.money == "0.00") {
                // A free item still depends on is_super. "0" shows the single free text, and "1"
                // shows the paired layout with the super label and free as its word.
                when (data.recommend?.is_super) {
                    "0" -> {
                        free?.visibility = View.VISIBLE
                        freeOrPay?.visibility = View.GONE
                        free?.text = "免费"
                    }

                    "1" -> {
                        free?.visibility = View.GONE
                        freeOrPay?.visibility = View.VISIBLE
                        type?.text = "超级"

                        word?.text = "免费"
                    }
                }
            } else {
                when (data.recommend?.is_super) {
                    "1" -> {
                        free?.visibility = View.GONE
                        freeOrPay?.visibility = View.VISIBLE
                        type?.text = "超级"

                        if (APkUtils.isHideForChannel(context)) {

                            word?.text =
                                data.recommend?.money?.toDouble()?.roundToInt()?.toString()
                        } else {
                            word?.text =
                                "${data.recommend?.money?.toDouble()?.roundToInt()}球币"
                        }
                    }

                    "0" -> {
                        // Same rounding as the super case, but shown in the single text view
                        // because the item is not super.
                        free?.visibility = View.VISIBLE
                        freeOrPay?.visibility = View.GONE

                        if (APkUtils.isHideForChannel(context)) {
                            free?.text =
                                data.recommend?.money?.toDouble()?.roundToInt()?.toString()

                        } else {

                            free?.text =
                                "${data.recommend?.money?.toDouble()?.roundToInt()}球币"
                        }
                    }
                }
            }

            // Football rows use winrate, star_fb and the fb_ counters. Basketball rows use
            // bk_ten_rate, star_bk and the bk_ counters.
            when (data.recommend?.game_type) {
                //足球
                1 -> {
                    // A blank winrate empties labelRate.
                    labelRate.text = if (!data.winrate.isNullOrBlank()) data.winrate else ""
                    aboutTenReturn.text = "超级联赛胜率"
                    starsLevel.text = "V${data.member_info?.star_fb}"
                    gameType.text = "足球"
                    // The streak label needs at least 3 wins in a row. fb_now_win 4 shows "4连中" on
                    // the red circle, while 2 or null falls back to the fb_ten_win count over the
                    // last ten on the football background.
                    if (data.fb_now_win != null && data.fb_now_win!! >= 3) {
                        label.text =
                            String.format("${data.fb_now_win}连中")
                        label.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_circle_two_red_shape
                        )
                    } else {
                        label.text =
                            String.format("近10中${data.fb_ten_win}")
                        label.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.consulting_football_scoring_average
                        )
                    }
                    gameType.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color_football
                        )
                    )
                    // Football team names are shown as given, while the basketball branch trims
                    // them at "[".
                    raceName.text = "${data.recommend?.h_name} VS ${data.recommend?.a_name}"
                }

                //篮球
                2 -> {
                    // bk_ten_rate is shown as given, with no blank check like the one on the
                    // football winrate.
                    aboutTenReturn.text = "近10场回报率"
                    labelRate.text = data.bk_ten_rate
                    starsLevel.text = "V${data.member_info?.star_bk}"
                    gameType.text = "篮球"
                    // Same threshold of 3 as for football, using the basketball counters and
                    // drawable01 for the fallback label.
                    if (data.bk_now_win != null && data.bk_now_win!! >= 3) {
                        label.text = String.format("${data.bk_now_win}连中")
                        label.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_circle_two_red_shape
                        )
                    } else {
                        label.text = String.format("近10中${data.bk_ten_win}")
                        label.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.drawable01
                        )
                    }
                    gameType.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color_basketball
                        )
                    )

                    // The name is cut at its first "[", so "Home[1]" becomes "Home". A name
                    // without "[" is kept whole, and a null name becomes an empty string.
                    homeName =
                        if ((data.recommend?.h_name?.indexOf("[") ?: -1) == -1) data.recommend?.h_name
                            ?: "" else data.recommend?.h_name!!.split(
                            "["
                        )[0]
                    // The away name is trimmed by the same rule as the home name.
                    awayName =
                        if ((data.recommend?.a_name?.indexOf("[") ?: -1) == -1) data.recommend?.a_name
                            ?: "" else data.recommend?.a_name!!.split(
                            "["
                        )[0]
                    // The trimmed names are joined as "home VS away", matching the football
                    // format.
                    raceName.text = buildString {
                        append(homeName)
                        append(" VS ")
                        append(awayName)
                    }
                }
            }
        }
    }

}
