/*
 * Shows basketball matches as rows of a RecyclerArrayAdapter list, one BasketballMatchEndBean per
 * row, and passes row taps to an optional IOnClickListener. Each ViewHolder looks up its TextViews
 * once, when it is created. On every bind, setData fills in the league name and colour, the
 * converted match time, a status label with its colour, and the point difference and total. It
 * then fills in each side's team name, four quarter scores and total. Every bind reads
 * BasketballSettingModel through SPUtil, and its language value picks which entry of each name
 * list is shown.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BasketballSettingModel
import com.zalvatix.common.network.responses.score.BasketballMatchEndBean
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class BasketballMatchEndAdapter(context: Context) :
    RecyclerArrayAdapter<BasketballMatchEndBean>(context) {

    /**
     * Stays null until setOnClickListener is called, and while it is null the click handler
     * registered in init does nothing.
     */
    private var mOnClickListener: IOnClickListener<BasketballMatchEndBean>? = null

    init {
        // This handler is registered once, at construction. Because it reads mOnClickListener at
        // tap time, it always uses whichever listener was stored last. It passes the bean at the
        // tapped position in mObjects, which is the adapter's item list.
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position])
            }

        })
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnClickListener(listener: IOnClickListener<BasketballMatchEndBean>) {
        mOnClickListener = listener
    }

    /**
     * Every viewType gets the same holder and layout. parent must be non-null, because the !!
     * throws on null.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<BasketballMatchEndBean>(viewGroup, R.layout.item_basketball_match_end) {
        /**
         * The findViewById lookups run once per holder, and later binds reuse these references.
         * These five views hold the row header: league, time, status, difference and total.
         */
        val game_union_name: TextView = itemView.findViewById(R.id.game_union_name)
        val game_state: TextView = itemView.findViewById(R.id.game_state)
        val game_race_time: TextView = itemView.findViewById(R.id.game_race_time)
        val all_gap: TextView = itemView.findViewById(R.id.all_gap)
        val all_score: TextView = itemView.findViewById(R.id.all_score)

        /**
         * The home row holds the name, four quarter cells and the total, and the away row below
         * has the same cells.
         */
        val home_name: TextView = itemView.findViewById(R.id.home_name)
        val home_first: TextView = itemView.findViewById(R.id.home_first)
        val home_second: TextView = itemView.findViewById(R.id.home_second)
        val home_third: TextView = itemView.findViewById(R.id.home_third)
        val home_fourth: TextView = itemView.findViewById(R.id.home_fourth)
        val home_total: TextView = itemView.findViewById(R.id.home_total)

        val away_name: TextView = itemView.findViewById(R.id.away_name)
        val away_first: TextView = itemView.findViewById(R.id.away_first)
        val away_second: TextView = itemView.findViewById(R.id.away_second)
        val away_third: TextView = itemView.findViewById(R.id.away_third)
        val away_fourth: TextView = itemView.findViewById(R.id.away_fourth)
        val away_total: TextView = itemView.findViewById(R.id.away_total)
        override fun setData(data: BasketballMatchEndBean?) {
            super.setData(data)
            // Settings are read again on every bind, keyed by BasketballSettingModel's simple
            // class name. A null result keeps the index at 0, so the first name entry is shown.
            val model = SPUtil.getValue(context, BasketballSettingModel::class.java.simpleName, BasketballSettingModel::class.java)
            // If the bean is null, no view is touched, so the row keeps whatever an earlier bind
            // put there.
            data?.let {
                // If union_name is null or empty, the league name text is left unchanged.
                it.union_name?.takeIf { it.isNotEmpty() }?.let {
                    // Language 2 uses the second name entry when one exists
                    var index = 0
                    // The list is non-empty here, so a size other than 1 means there are at least
                    // two entries. For example, ["X","Y"] with language 2 shows "Y", while ["X"]
                    // shows "X" whatever the language.
                    if (it.size != 1 && model != null && model.language == 2) {
                        index = 1
                    }
                    game_union_name.text = it.getOrNull(index) ?: ""
                }
                // The text colour is only changed when union_color is a format Color.parseColor
                // accepts, such as #RRGGBB, #AARRGGBB or a color name.
                runCatching { Color.parseColor(it.union_color) }.getOrNull()?.let { c -> game_union_name.setTextColor(c) }
                // The match time goes into game_state, and the status label below goes into
                // game_race_time. A null gtime sets the text to null, which the TextView shows as
                // empty.
                game_state.text = it.gtime?.let { gtime -> toDate(gtime) }
                // Status codes arrive as strings. Grey is used for not started (0), abandoned
                // (-12), interrupted (-13), postponed (-14), cancelled (-10), unknown (-5) and to
                // be decided (-2). Green is used for quarters one to four (1 to 4), overtimes (5
                // to 7) and half-time (50). Red is used for finished (-1). Any other code, or a
                // null status, leaves the previous text and colour in place.
                it.status?.let {
                    when (it) {
                        "0" -> {
                            game_race_time.text = "未开"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTextGray
                                )
                            )
                        }
                        "1" -> {
                            game_race_time.text = "第一节"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.greenLight
                                )
                            )
                        }
                        "2" -> {
                            game_race_time.text = "第二节"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.greenLight
                                )
                            )
                        }
                        "3" -> {
                            game_race_time.text = "第三节"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.greenLight
                                )
                            )
                        }
                        "4" -> {
                            game_race_time.text = "第四节"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.greenLight
                                )
                            )
                        }
                        "5" -> {
                            // Codes 5 to 7 count overtime periods, so 5 shows 1'OT and 7 shows
                            // 3'OT. No label exists beyond the third overtime.
                            game_race_time.text = "1'OT"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.greenLight
                                )
                            )
                        }
                        "6" -> {
                            game_race_time.text = "2'OT"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.greenLight
                                )
                            )
                        }
                        "7" -> {
                            game_race_time.text = "3'OT"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.greenLight
                                )
                            )
                        }
                        "-12" -> {
                            game_race_time.text = "腰斩"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTextGray
                                )
                            )
                        }
                        "-13" -> {
                            game_race_time.text = "中断"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTextGray
                                )
                            )
                        }
                        "-14" -> {
                            game_race_time.text = "推迟"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTextGray
                                )
                            )
                        }
                        "-10" -> {
                            game_race_time.text = "取消"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTextGray
                                )
                            )
                        }
                        "50" -> {
                            // Half-time shares the green of the quarters in play.
                            game_race_time.text = "中场"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.greenLight
                                )
                            )
                        }
                        "-5" -> {
                            game_race_time.text = "未知"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTextGray
                                )
                            )
                        }
                        "-2" -> {
                            game_race_time.text = "待定"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorTextGray
                                )
                            )
                        }
                        "-1" -> {
                            // Finished is the only status drawn in colorRedText.
                            game_race_time.text = "完场"
                            game_race_time.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorRedText
                                )
                            )
                        }
                    }
                }

                // These labels read "point difference:" and "total score:", and the values are
                // inserted exactly as the bean holds them.
                all_gap.text = "分差：${it.quan_poor}"
                all_score.text = "总分：${it.quan_zong}"

                it.home_team_name?.takeIf { it.isNotEmpty() }?.let {
                    var index = 0
                    // This follows the same index rule as the league name. Index 1 is only chosen
                    // when the list has at least two entries, so it[index] stays in range.
                    if (it.size != 1 && model != null && model.language == 2) {
                        index = 1
                    }
                    val strHomeName = it[index]
                    // Drop any bracketed suffix from the team name
                    home_name.text = if (strHomeName.contains("[")) {
                        // Keeps only the text before the first "[", so "Team A[3]" becomes "Team
                        // A". A name that starts with "[" gives empty text.
                        strHomeName.split("[")[0]
                    } else {
                        strHomeName ?: "--"
                    }
                }
                // Each quarter cell and the total fall back to "--" when the field is null.
                // home_four fills the fourth-quarter view.
                home_first.text = it.home_first ?: "--"
                home_second.text = it.home_second ?: "--"
                home_third.text = it.home_third ?: "--"
                home_fourth.text = it.home_four ?: "--"
                home_total.text = it.home_score ?: "--"

                // The away name follows the same index and bracket rules as the home name.
                it.away_team_name?.takeIf { it.isNotEmpty() }?.let {
                    var index = 0
                    if (it.size != 1 && model != null && model.language == 2) {
                        index = 1
                    }
                    val strAwayName = it[index]
                    away_name.text = if (strAwayName.contains("[")) {
                        strAwayName.split("[")[0]
                    } else {
                        strAwayName ?: "--"
                    }
                }
                // The away scores use the same "--" fallbacks as the home row, with away_four in
                // the fourth-quarter cell.
                away_first.text = it.away_first ?: "--"
                away_second.text = it.away_second ?: "--"
                away_third.text = it.away_third ?: "--"
                away_fourth.text = it.away_four ?: "--"
                away_total.text = it.away_score ?: "--"
            }
        }
    }
}
