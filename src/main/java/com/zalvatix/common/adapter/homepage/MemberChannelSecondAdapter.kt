/*
 * Binds a list of recommendation records into rows that show the poster's avatar, name and tags,
 * the match, the price and a win-rate badge. The init block registers an item click handler that
 * looks up the clicked record by position and passes it to the listener stored by
 * setOnClickListener. OnCreateViewHolder builds one ViewHolder per row, and its setData fills the
 * views from one record. setData branches on the recommendation's game_type (1 or 2) and on
 * is_super ("1" or "0"). Rows are recycled, so several views are reset or cleared before new
 * content is added.
 */
package com.zalvatix.common.adapter.homepage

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
import com.zalvatix.common.network.responses.HomeResponse.RecommendDataBean
import com.zalvatix.common.utils.APkUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class MemberChannelSecondAdapter(context: Context) : RecyclerArrayAdapter<RecommendDataBean>(context) {

    /**
     * Stays null until setOnClickListener is called, and clicks that come before then are ignored.
     * The handler reads this field at click time, so a listener set after construction still
     * receives later clicks.
     */
    private var mOnClickListener: IOnClickListener<RecommendDataBean>? = null

    init {
        // The position indexes mObjects, the adapter's backing list, so the listener receives the
        // record shown at the clicked row.
        setOnItemClickListener(OnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        })
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnClickListener(listener: IOnClickListener<RecommendDataBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<RecommendDataBean> {
        // parent is asserted non-null because the ViewHolder constructor passes it on to inflate
        // the row layout.
        return ViewHolder(parent!!)
    }

    /**
     * Looks up every child view once, when the holder is built, so setData only assigns values for
     * each record.
     */
    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendDataBean>(viewGroup, R.layout.item_member_recommend_old) {

        private val headImage: ImageView = itemView.findViewById(R.id.userHeadImage)
        private val starsLevel: TextView = itemView.findViewById(R.id.stars_level)
        private val username: TextView = itemView.findViewById(R.id.user_name)
        private val label: TextView = itemView.findViewById(R.id.text01)
        private val labelRate: TextView = itemView.findViewById(R.id.labelRate)
        private val aboutTenReturn: TextView = itemView.findViewById(R.id.about_ten_return)
        private val tagsContainer: LinearLayout = itemView.findViewById(R.id.tags_container)
        private val leagueName: TextView = itemView.findViewById(R.id.text04)
        private val raceName: TextView = itemView.findViewById(R.id.union_name)
        private val text06: TextView = itemView.findViewById(R.id.text06)
        private val dateTv: TextView = itemView.findViewById(R.id.dateTv)
        private val dateTv1: TextView = itemView.findViewById(R.id.dateTv1)
        private val free: TextView = itemView.findViewById(R.id.free)
        private val freeOrPay: LinearLayout = itemView.findViewById(R.id.free_or_pay_layout)
        private val type: TextView = itemView.findViewById(R.id.text011)
        private val word: TextView = itemView.findViewById(R.id.text012)
        private val gameType: TextView = itemView.findViewById(R.id.text07)
        private val buyCountTv: TextView = itemView.findViewById(R.id.buyCountTv)
        private val clickNumTv: TextView = itemView.findViewById(R.id.clickNumTv)
        /**
         * These are assigned only in the game_type 2 branch, where they hold the trimmed team
         * names used for the match line.
         */
        private  var homeName: String = ""
        private  var awayName: String = ""
        /**
         * When data is null, only super.setData runs, and the views keep whatever the recycled row
         * showed before.
         */
        override fun setData(data: RecommendDataBean?) {
            super.setData(data)
            // The avatar is loaded circle-cropped, and if the load fails the default icon is shown
            // instead.
            data?.let { it ->
                Glide.with(context!!)
                    .load(data.member_info.head_image)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon))
                    .into(headImage)

                username.text = it.member_info.username

                // A recycled row still holds the previous record's tags, so the container is
                // cleared first to stop tags from piling up.
                tagsContainer.removeAllViews()
                it.tags?.let { list ->
                    for (tags in list) {
                        // Each tag inflates its own view. Because no parent is given, the layout_*
                        // attributes on the root of the tag layout are not applied when the view
                        // is added.
                        val view = LayoutInflater.from(context).inflate(R.layout.item_tags_layout, null)
                        // The tag's text colour and background follow the sport. For any game_type
                        // other than 1 or 2, the tag keeps the styling from its layout.
                        when (it.recommend?.game_type) {
                            1 -> {
                                //足球
                                view?.findViewById<TextView>(R.id.tagsText)?.setTextColor(ContextCompat.getColor(context,R.color.text_color_football))
                                view?.findViewById<TextView>(R.id.tagsText)?.background = ContextCompat.getDrawable(context, R.drawable.drawable02)

                            }
                            2 -> {
                                //篮球
                                view?.findViewById<TextView>(R.id.tagsText)?.setTextColor(ContextCompat.getColor(context,R.color.text_color_basketball))
                                view?.findViewById<TextView>(R.id.tagsText)?.background = ContextCompat.getDrawable(context, R.drawable.drawable05)
                            }
                        }

                        view?.findViewById<TextView>(R.id.tagsText)?.text = tags
                        tagsContainer.addView(view)
                    }
                }


                leagueName.text = it.recommend?.u_name
                // The text colour is only changed when u_color is a valid colour such as "#RRGGBB".
                runCatching { Color.parseColor(it.recommend?.u_color) }.getOrNull()?.let { c -> leagueName.setTextColor(c) }

                // Recommendation fields are read through safe calls, so a null recommendation
                // leaves these labels empty.
                text06.text = it.recommend?.play_str

                //开赛时间
                dateTv.text = it.recommend?.gtime

                //推荐时间
                dateTv1.text = it.recommend?.created_at

                //购买数量
                buyCountTv.text = String.format(it.recommend?.pay_num.toString() +"购买")

                //阅读数量
                clickNumTv.text = String.format(it.recommend?.click_num.toString() + "阅读数")

                // This first pass sets visibility from is_super. If is_super is neither "1" nor
                // "0", for example null, visibility stays as the recycled row left it.
                when (it.recommend?.is_super()) {

                    "1" -> {
                        free.visibility = View.GONE
                        freeOrPay.visibility = View.VISIBLE
                        type.text = "超级"
                        // On channels where APkUtils.isHideForChannel is true, the amount is shown
                        // without the "球币" suffix.
                        if (APkUtils.isHideForChannel(context)) {
                            word.text = it.recommend!!.money.toString() + ""
                        } else {
                            word.text = it.recommend!!.money.toString() + "球币"
                        }
                    }
                    "0" -> {
                        free.visibility = View.VISIBLE
                        freeOrPay.visibility = View.GONE
                    }
                }

                    // This block runs after the first is_super block and overwrites the same
                    // views, so its text is what shows. For example, money "12.50" appears as
                    // "12球币", not "12.50球币". A blank money or "0.00" shows "免费".
                    if (it.recommend?.money.isNullOrBlank() || it.recommend?.money == "0.00") {
                        // With no price, a super recommendation shows the "超级" badge with "免费" as
                        // its word, and a plain one shows only the free label reading "免费".
                        when (it.recommend?.is_super()) {

                            "1" -> {
                                free.visibility = View.GONE
                                freeOrPay.visibility = View.VISIBLE
                                type.text = "超级"
                                word.text = "免费"
                            }
                            "0" -> {
                                free.visibility = View.VISIBLE
                                freeOrPay.visibility = View.GONE
                                free.text = "免费"
                            }
                        }
                    } else {
                        // pricedata is lazy, so the substring is taken only when a "1" or "0"
                        // branch reads it. Dropping the last three characters turns "8.00" into
                        // "8".
                        val price = it.recommend!!.money.toString()
                        // Price without the last three characters (the decimal part)
                        val pricedata by lazy { price.substring(0, price.length - 3) }
                        when (it.recommend?.is_super()) {

                            "1" -> {
                                free.visibility = View.GONE
                                freeOrPay.visibility = View.VISIBLE
                                type.text = "超级"
                                if (APkUtils.isHideForChannel(context)) {
                                    word.text = "$pricedata"
                                } else {
                                    word.text = "$pricedata" + "球币"
                                }
                            }
                            "0" -> {
                                free.visibility = View.VISIBLE
                                freeOrPay.visibility = View.GONE
                                if (APkUtils.isHideForChannel(context)) {
                                    free.text = "$pricedata"
                                } else {
                                    free.text = "$pricedata" + "球币"
                                }
                            }
                        }
                    }

                // From here on the row uses sport-specific stats: fb_* fields and star_fb for
                // game_type 1, bk_* fields and star_bk for game_type 2.
                when (it.recommend?.game_type) {
                    1 -> {
                        //足球
                        when {
                            // A blank winrate sets the text to empty, so a recycled row does not
                            // keep the rate from the previous record.
                            !it?.winrate.isNullOrBlank() -> {
                                labelRate.text = it.winrate
                            }
                            else -> labelRate.text = ""
                        }
                        //超级联赛胜率
                        aboutTenReturn.text = "超级联赛胜率"

                        //球谱：用来展示球星等级
                        starsLevel.text = "V" + it.member_info.star_fb.toString()

                        gameType.text = "足球"
                        // A null current streak counts as 0. For example, fb_now_win 6 shows "6连中"
                        // on the red badge, while 3 falls through to "近10中" followed by
                        // fb_ten_win.
                        val nowWin = it.fb_now_win ?: 0
                        val tenWin = it.fb_ten_win
                        if (nowWin >= 5) {
                            label.text = String.format("${nowWin}"+ "连中")
                            label.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)

                        } else {
                            label.text = String.format("近10中"+"${tenWin}")
                            label.background = ContextCompat.getDrawable(context, R.drawable.consulting_football_scoring_average)


                        }
                        gameType.setTextColor(ContextCompat.getColor(context,R.color.text_color_football))
                        // The football match line uses the full team names, and nothing is trimmed
                        // at "[".
                        raceName.text = "${it.recommend?.h_name} VS ${it.recommend?.a_name}"
                    }
                    2 -> {
                        //篮球
                        aboutTenReturn.text = "近10场回报率"
                        labelRate.text = it?.bk_ten_rate
                        starsLevel.text = "V" + it.member_info.star_bk.toString()

                        gameType.text = "篮球"
                        val nowWin = it?.bk_now_win ?: 0
                        val tenWin = it?.bk_ten_win
                        // The threshold of 5 matches the football branch. Only the background used
                        // when there is no streak differs.
                        if (nowWin >= 5) {
                            label.text = String.format("${nowWin}"+ "连中")
                            label.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                        } else {
                            label.text = String.format("近10中"+"${tenWin}")
                            label.background = ContextCompat.getDrawable(context, R.drawable.drawable01)
                        }
                        gameType.setTextColor(ContextCompat.getColor(context,R.color.text_color_basketball))
                        // A name is cut at its first "[", so "Home[3]" becomes "Home". A name
                        // without "[" is used unchanged.
                        homeName = when {
                            !it.recommend?.h_name!!.contains("[") -> {
                                it.recommend?.h_name!!
                            }else ->{
                            it.recommend?.h_name!!.split("[")[0]
                            }
                        }
                        awayName = when {
                            !it.recommend?.a_name!!.contains("[") -> {
                                it.recommend?.a_name!!
                            }else ->{
                            it.recommend?.a_name!!.split("[")[0]
                            }
                        }

                        // These fields were just reassigned, so the line always shows the current
                        // record's trimmed names.
                        raceName.text = "$homeName VS $awayName"
                    }
                }
            }
        }
    }
}
