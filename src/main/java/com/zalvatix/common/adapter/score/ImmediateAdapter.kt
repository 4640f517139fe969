/*
 * Binds football match items to rows of a RecyclerArrayAdapter, using one view holder type for
 * every row. Callers register click listeners through the setters, which store them in fields. The
 * row click lambdas read those fields only when a click happens, so a listener set after rows are
 * bound still receives clicks. Each bind reads a HomeSettingModel from SPUtil, or builds a default
 * one when none is stored. It then turns string flags on the item, mostly "1" or other values,
 * into visibility and text for each widget.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 比分适配器
 */
class ImmediateAdapter(context: Context) : RecyclerArrayAdapter<FootballImmediateItemBean>(context) {

    //预测点击事件监听器（ai 预测 & 情报）
    internal var mOnPredictionListener: IOnClickListener<FootballImmediateItemBean>? = null

    //阵容点击事件监听器
    internal var mOnSquadListener: IOnClickListener<FootballImmediateItemBean>? = null

    //情报点击事件监听器
    internal var mOnIntelligenceListener: IOnClickListener<FootballImmediateItemBean>? = null

    // 点击事件监听
    private var mOnClickListener: IOnClickListener<FootballImmediateItemBean>? = null

    // 收藏点击事件监听
    internal var mOnCollectListener: IOnClickListener<FootballImmediateItemBean>? = null

    /**
     * The registered callback reads mOnClickListener when the click happens, not when it is
     * registered. The position is used directly as an index into mObjects, so it must be the data
     * position, not the adapter position that includes headers.
     */
    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    //预测点击事件
    fun setPredictionListener(listener: IOnClickListener<FootballImmediateItemBean>) {
        // This setter and the ones below only store the listener. The click lambdas in setData
        // read these fields when a click happens, so the order of setter calls and binds does not
        // matter.
        this.mOnPredictionListener = listener
    }

    //阵容点击事件
    fun setSquadListener(listener: IOnClickListener<FootballImmediateItemBean>) {
        this.mOnSquadListener = listener
    }

    //情报点击事件
    fun setIntelligenceListener(listener: IOnClickListener<FootballImmediateItemBean>) {
        this.mOnIntelligenceListener = listener
    }


    //点击事件
    fun setOnClickListener(listener: IOnClickListener<FootballImmediateItemBean>) {
        this.mOnClickListener = listener
    }


    // 收藏点击事件
    fun setOnCollectListener(listener: IOnClickListener<FootballImmediateItemBean>) {
        this.mOnCollectListener = listener
    }

    /**
     * viewType is ignored, so every row, whatever its type, is inflated from the same item layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    /**
     * 滚球ViewHolder
     */
    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<FootballImmediateItemBean>(viewGroup, R.layout.item_immediate) {

        //联赛名称
        private val unionName: TextView = itemView.findViewById(R.id.union_name)

        //直播按钮
        private val tvLive: TextView = itemView.findViewById(R.id.tvLive)

        //ai 预测
        private val aiPrediction: TextView = itemView.findViewById(R.id.ai_prediction)

        //比赛时间
        private val time: TextView = itemView.findViewById(R.id.time)

        //比赛分钟
        private val minutes: TextView = itemView.findViewById(R.id.minutes)

        //比赛分钟 动态显示
        private val minutesGif: ImageView = itemView.findViewById(R.id.minutes_gif)

        //事实
        private val fact: TextView = itemView.findViewById(R.id.fact)

        //情报
        private val intelligence: TextView = itemView.findViewById(R.id.intelligence)

        //阵容
        private val squad: TextView = itemView.findViewById(R.id.squad)

        //视频，动画
        private val type: ImageView = itemView.findViewById(R.id.video_or_animation)

        //主队名
        private val homeName: TextView = itemView.findViewById(R.id.home_name)

        //主队排名
        private val homeRanking: TextView = itemView.findViewById(R.id.home_ranking)

        //主队黄牌
        private val homeCardYellow: TextView = itemView.findViewById(R.id.home_card_yellow)

        //主队红牌
        private val homeCardRed: TextView = itemView.findViewById(R.id.home_card_red)

        //比分
        private val score: TextView = itemView.findViewById(R.id.score)

        //客队名
        private val awayName: TextView = itemView.findViewById(R.id.away_name)

        //客队排名
        private val awayRanking: TextView = itemView.findViewById(R.id.away_ranking)

        //客队黄牌
        private val awayCardYellow: TextView = itemView.findViewById(R.id.away_card_yellow)

        //客队红牌
        private val awayCardRed: TextView = itemView.findViewById(R.id.away_card_red)

        //收藏
        private val focus: ImageView = itemView.findViewById(R.id.focus)

        //联赛底部指数
        private val indexLayout: LinearLayout = itemView.findViewById(R.id.index_layout)

        //主队底部指数
        private val homeIndexLayout: LinearLayout = itemView.findViewById(R.id.home_index_layout)

        //客队底部指数
        private val awayIndexLayout: LinearLayout = itemView.findViewById(R.id.away_index_layout)

        //主队欧盘主
        private val homeDishHome: TextView = itemView.findViewById(R.id.home_dish_home)

        //主队欧盘初
        private val homeDishChu: TextView = itemView.findViewById(R.id.home_dish_chu)

        //主队欧盘客
        private val homeDishAway: TextView = itemView.findViewById(R.id.home_dish_away)

        //主队角球标志
        private val homeCornerIcon: ImageView = itemView.findViewById(R.id.home_corner_icon)

        //主队角球数量
        private val homeCornerNum: TextView = itemView.findViewById(R.id.home_corner_num)

        //半场比分
        private val halfScore: TextView = itemView.findViewById(R.id.half_score)

        //客队角球标志
        private val awayCornerIcon: ImageView = itemView.findViewById(R.id.away_corner_icon)

        //客队角球数量
        private val awayCornerNum: TextView = itemView.findViewById(R.id.away_corner_num)

        //客队欧盘主
        private val awayDishHome: TextView = itemView.findViewById(R.id.away_dish_home)

        //客队欧盘初
        private val awayDishChu: TextView = itemView.findViewById(R.id.away_dish_chu)

        //客队欧盘客
        private val awayDishAway: TextView = itemView.findViewById(R.id.away_dish_away)

        /**
         * A null item skips the whole body. The recycled row then keeps every text, visibility and
         * click listener from its previous bind.
         */
        override fun setData(data: FootballImmediateItemBean?) {
            // Inside run, bare names such as union_name resolve to the item's properties, and this
            // inside the click lambdas is the bound item. The settings are re-read from SPUtil on
            // every bind, keyed by the model's simple class name. The team and league name values
            // are indexed by mSetting.f6, so that index must be within their bounds, and
            // union_name!! throws if the league name is null.
            data?.run {
                //获取设置信息
                val mSetting: HomeSettingModel = SPUtil.getValue(
                    context,
                    HomeSettingModel::class.java.simpleName,
                    HomeSettingModel::class.java
                ) ?: HomeSettingModel(
                    true,
                    true,
                    true,
                    2,
                    HomeSettingModel.PairField(0, 1),
                    HomeSettingModel.PairField(0, 1),
                    false,
                    false,
                    0,
                    false,
                    false
                )


                //联赛名称
                unionName.text = union_name!![mSetting.f6]
                //联赛颜色
                runCatching { Color.parseColor(union_color) }.getOrNull()?.let { unionName.setTextColor(it) }
                //是否显示直播
                tvLive.visibility = if (TextUtils.isEmpty(zhibo_url)) View.GONE else View.VISIBLE

                //是否有 ai 预测
                if (is_ai == "1")
                    // INVISIBLE keeps the view's space in the layout, while GONE, used elsewhere,
                    // removes it.
                    aiPrediction.visibility = View.VISIBLE
                else
                    aiPrediction.visibility = View.INVISIBLE

                //比赛时间
                time.text = if (game_stamp != "") game_stamp?.let { toDate(it.toLong()) } else "---"
                //比分  状态值
                val state = game_state!!
                //比赛分钟
                if (game_half_stamp == null)
                    // Above, the time text is "---" only for an empty stamp. A null stamp leaves
                    // the text null, and a non-numeric stamp makes toLong throw. The minutes use
                    // the half stamp when it is present and otherwise the game stamp, with the
                    // state that game_state!! has already forced non-null.
                    minutes.text = CUtils.computeGameTime(game_stamp, state)
                else
                    minutes.text = CUtils.computeGameTime(game_half_stamp, state)

                // The text colour comes from the same state string that produced the minutes text.
                minutes.setTextColor(CUtils.computeGameTextColor(state))

                //动态显示
                Glide.with(App.context!!).load(R.mipmap.icon_minutes).into(minutesGif)
                // The animated image is loaded on every bind but shown only for states "1" and
                // "3". Every other state, including null, hides it.
                when (game_state) {
                    "1", "3" -> minutesGif.visibility = View.VISIBLE
                    else -> minutesGif.visibility = View.GONE
                }
                //情报
                if (information.isNullOrBlank())
                    // The text is set only in the visible branch. A hidden view may keep stale
                    // text from a recycled row, but it is not seen.
                    fact.visibility = View.GONE
                else {
                    fact.visibility = View.VISIBLE
                    fact.text = information ?: ""
                }
                //智能判断
                if (cut_news == "1")
                    // Visibility only; the click target for this view is wired at the end of the
                    // bind.
                    intelligence.visibility = View.VISIBLE
                else
                    intelligence.visibility = View.GONE
                //阵容
                if (lineup == "1")
                    squad.visibility = View.VISIBLE
                else
                    squad.visibility = View.GONE

                //录像、动画
                when (is_video) {
                    "0" -> {
                        // "0" and any unknown value both hide the tag with INVISIBLE. "1" selects
                        // the video icon and "2" selects the animation icon.
                        type.visibility = View.INVISIBLE
                    }
                    "1" -> {
                        type.visibility = View.VISIBLE
                        type.setImageResource(R.mipmap.icon_tag_video_live)
                    }
                    "2" -> {
                        type.visibility = View.VISIBLE
                        type.setImageResource(R.mipmap.icon_tag_animation_live)
                    }
                    else -> type.visibility = View.INVISIBLE
                }

                //球队排名
                if (mSetting.showRanking) {
                    // When ranking is enabled, both rank views stay visible even when a rank is
                    // blank; they then show empty text. For example, rank "5" shows as "[5]".
                    homeRanking.visibility = View.VISIBLE
                    awayRanking.visibility = View.VISIBLE
                    if (home_team_rank.isNullOrBlank())
                        homeRanking.text = ""
                    else
                        homeRanking.text = "[$home_team_rank]"

                    if (away_team_rank.isNullOrBlank())
                        awayRanking.text = ""
                    else
                        awayRanking.text = "[$away_team_rank]"
                } else {
                    homeRanking.visibility = View.GONE
                    awayRanking.visibility = View.GONE
                }
                //球队名称
                if (home_team_name.isNullOrEmpty()) {
                    // The text is cleared as well as hidden, so a recycled row never keeps the
                    // previous team's name.
                    homeName.visibility = View.INVISIBLE
                    homeName.text = ""
                } else {
                    homeName.visibility = View.VISIBLE
                    homeName.text = home_team_name!![mSetting.f6]
                }
                // Inside run, score would resolve to the item's property, so the this@ViewHolder
                // qualifier is needed to reach the TextView. data.score names the item's value
                // explicitly.
                this@ViewHolder.score.text = if (data.score.isNullOrBlank()) "" else data.score
                if (away_team_name.isNullOrEmpty()) {
                    awayName.visibility = View.INVISIBLE
                    awayName.text = ""
                } else {
                    awayName.visibility = View.VISIBLE
                    awayName.text = away_team_name!![mSetting.f6]
                }

                //红牌信息
                if (red_card.isNullOrBlank()) {
                    homeCardRed.visibility = View.GONE
                    awayCardRed.visibility = View.GONE
                } else {
                    // The card string is split on commas. For example, "1,0" gives home 1 and away
                    // 0, and "2,1,3" uses only the first two parts. With fewer than two parts, the
                    // views are shown but keep whatever text a recycled row left in them.
                    homeCardRed.visibility = View.VISIBLE
                    awayCardRed.visibility = View.VISIBLE
                    val redCards = red_card?.split(',')
                    if (redCards != null && redCards.isNotEmpty() && redCards.size >= 2) {
                        homeCardRed.text = redCards[0]
                        awayCardRed.text = redCards[1]
                    }
                }
                //黄牌信息
                if (yellow_card.isNullOrBlank()) {
                    homeCardYellow.visibility = View.GONE
                    awayCardYellow.visibility = View.GONE
                } else {
                    // The yellow cards follow the same comma rule as the red cards above. Only the
                    // first two parts are used, and a string with fewer than two parts shows the
                    // views with stale text.
                    homeCardYellow.visibility = View.VISIBLE
                    awayCardYellow.visibility = View.VISIBLE
                    val yellowCards = yellow_card?.split(',')
                    if (yellowCards != null && yellowCards.isNotEmpty() && yellowCards.size >= 2) {
                        homeCardYellow.text = yellowCards[0]
                        awayCardYellow.text = yellowCards[1]
                    }
                }
                //查看渠道是否隐藏，显示底部指数
                val isHideForChannel = APkUtils.isHideForChannel(context)
                // The channel check takes precedence over the showIndex setting. A hidden channel
                // never shows the bottom index row.
                if (isHideForChannel) {
                    indexLayout.visibility = View.GONE
                } else {
                    if (mSetting.showIndex) {
                        indexLayout.visibility = View.VISIBLE
                        // The half score text is set here before any checks, and again below when
                        // it is not blank.
                        halfScore.text = half_score
                        // The bottom row is hidden only when the half score, the corner kicks and
                        // the odds are all blank or empty. For example, if the half score and
                        // corners are blank but odds are present, the row still shows, with an
                        // invisible half score and no corner views.
                        if (half_score.isNullOrBlank() && corner_kick.isNullOrBlank()) {
                            if (odds.isNullOrEmpty()) {
                                indexLayout.visibility = View.GONE
                            } else {
                                indexLayout.visibility = View.VISIBLE
                            }

                        } else {
                            indexLayout.visibility = View.VISIBLE
                        }
                        //半场比分
                        if (half_score.isNullOrBlank()) {
                            // INVISIBLE rather than GONE keeps the half score's slot between the
                            // two corner groups.
                            halfScore.visibility = View.INVISIBLE
                        } else {
                            halfScore.visibility = View.VISIBLE
                            halfScore.text = half_score
                        }
                        //角球
                        if (corner_kick.isNullOrBlank()) {
                            homeCornerNum.visibility = View.GONE
                            homeCornerIcon.visibility = View.GONE
                            awayCornerNum.visibility = View.GONE
                            awayCornerIcon.visibility = View.GONE

                        } else {
                            homeCornerNum.visibility = View.VISIBLE
                            homeCornerIcon.visibility = View.VISIBLE
                            awayCornerNum.visibility = View.VISIBLE
                            awayCornerIcon.visibility = View.VISIBLE
                            // The corner kicks use the same comma-split rule as the cards: part 0
                            // is home and part 1 is away. With fewer than two parts, the views
                            // keep stale text.
                            val cornerKicks = corner_kick?.split(',')
                            if (cornerKicks != null && cornerKicks.isNotEmpty() && cornerKicks.size >= 2) {
                                homeCornerNum.text = cornerKicks[0]
                                awayCornerNum.text = cornerKicks[1]
                            }
                        }
                        //欧盘主 初 客
                        if (odds.isNullOrEmpty()) {
                            homeIndexLayout.visibility = View.INVISIBLE
                            awayIndexLayout.visibility = View.INVISIBLE
                        } else {
                            homeIndexLayout.visibility = View.VISIBLE
                            awayIndexLayout.visibility = View.VISIBLE
                            // Indexes 0 to 5 are read, so non-empty odds must hold at least six
                            // entries. The first three fill the home row and the next three fill
                            // the away row.
                            homeDishHome.text = odds?.get(0) ?: ""
                            homeDishChu.text = odds?.get(1) ?: ""
                            homeDishAway.text = odds?.get(2) ?: ""
                            awayDishHome.text = odds?.get(3) ?: ""
                            awayDishChu.text = odds?.get(4) ?: ""
                            awayDishAway.text = odds?.get(5) ?: ""
                        }
                    } else {
                        indexLayout.visibility = View.GONE
                    }
                }
                //收藏状态
                if (is_follow == "1")
                    // The star icon depends only on is_follow being exactly "1"; null or any other
                    // value shows the unselected icon.
                    focus.setImageResource(R.mipmap.rating_bar_select)
                else
                    focus.setImageResource(R.mipmap.rating_bar_unselect)
                //收藏
                focus.setOnClickListener {
                    // indexOf finds the bound item by equality, and headerCount shifts the index
                    // past the header rows to get the adapter position. The rebind runs on a later
                    // layout pass, so any is_follow change that the listener makes during this
                    // click shows in the icon.
                    notifyItemChanged(mObjects.indexOf(this) + headerCount)
                    // Like the lambdas below, this one reads its listener field when the click
                    // happens. The AI prediction view and the fact view both report to the
                    // prediction listener, while the intelligence view reports to its own
                    // listener. Each bind replaces these lambdas, so a click always passes the
                    // item currently bound to the row.
                    mOnCollectListener?.onClick(this)
                }

                //ai 预测点击事件
                aiPrediction.setOnClickListener { mOnPredictionListener?.onClick(this) }
                //情报点击事件
                fact.setOnClickListener { mOnPredictionListener?.onClick(this) }
                //阵容点击
                squad.setOnClickListener { mOnSquadListener?.onClick(this) }
                //智能判断点击
                intelligence.setOnClickListener { mOnIntelligenceListener?.onClick(this) }
            }
        }

    }
}
