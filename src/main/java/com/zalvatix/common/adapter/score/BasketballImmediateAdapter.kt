package com.zalvatix.common.adapter.score

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BasketballSettingModel
import com.zalvatix.common.network.responses.score.BasketballImmediateBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class BasketballImmediateAdapter(context: Context) : RecyclerArrayAdapter<BasketballImmediateBean>(context) {

    private var mOnClickListener: IOnClickListener<BasketballImmediateBean>? = null

    init {
        this.setOnItemClickListener { position ->

            mOnClickListener?.let {
                it.onClick(mObjects[position])
            }
        }
    }

    fun setOnClickListener(listener: IOnClickListener<BasketballImmediateBean>) {
        mOnClickListener = listener
    }

    internal var mOnCollectListener: IOnClickListener<BasketballImmediateBean>? = null
    internal var mOnSetToTopListener: IOnClickListener<BasketballImmediateBean>? = null

    fun setOnCollectListener(listener: IOnClickListener<BasketballImmediateBean>) {
        mOnCollectListener = listener
    }
    fun setToTopListener(listener: IOnClickListener<BasketballImmediateBean>){
        mOnSetToTopListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<BasketballImmediateBean> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<BasketballImmediateBean>(viewGroup, R.layout.item_basketball_immediate) {
        val game_union_name: TextView   = `$`(R.id.game_union_name)
        val game_state: TextView        = `$`(R.id.game_state)
        val game_race_time: TextView    = `$`(R.id.game_race_time)

        val all_gap: TextView     = `$`(R.id.all_gap)
        val all_score: TextView     = `$`(R.id.all_score)

        val basketball_fact: TextView     = `$`(R.id.basketball_fact)

        val home_name: TextView = `$`(R.id.home_name)
        val home_first: TextView = `$`(R.id.home_first)
        val home_second: TextView = `$`(R.id.home_second)
        val home_third: TextView = `$`(R.id.home_third)
        val home_fourth: TextView = `$`(R.id.home_fourth)
        val home_total: TextView = `$`(R.id.home_total)

        val away_name: TextView = `$`(R.id.away_name)
        val away_first: TextView = `$`(R.id.away_first)
        val away_second: TextView = `$`(R.id.away_second)
        val away_third: TextView = `$`(R.id.away_third)
        val away_fourth: TextView = `$`(R.id.away_fourth)
        val away_total: TextView = `$`(R.id.away_total)

        val btnSetToTop: ImageView = `$`(R.id.btnSetToTop)
        val basketball_collection: ImageView = `$`(R.id.basketball_collection)

        override fun setData(data: BasketballImmediateBean?) {
            super.setData(data)
            val basketBallSettingModel = SPUtil.getValue(context, BasketballSettingModel::class.java.simpleName, BasketballSettingModel::class.java)
            data?.run {

                game_union_name.text = union_name?.get(0) ?: ""
                runCatching { Color.parseColor(union_color) }.getOrNull()?.let { game_union_name.setTextColor(it) }

                game_state.text = gtime?.toDate()

                when(status){
                    "0" -> { game_race_time.text = "未开"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.colorTextGray))}
                    "1" -> { game_race_time.text = "第一节"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.greenLight))}
                    "2" -> { game_race_time.text = "第二节"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.greenLight))}
                    "3" -> { game_race_time.text = "第三节"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.greenLight))}
                    "4" -> { game_race_time.text = "第四节"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.greenLight))}
                    "5" -> { game_race_time.text = "1'OT"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.greenLight))}
                    "6" -> { game_race_time.text = "2'OT"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.greenLight))}
                    "7" -> { game_race_time.text = "3'OT"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.greenLight))}
                    "50" -> { game_race_time.text = "中场"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.greenLight))}
                    "-10" -> { game_race_time.text = "取消"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.colorTextGray))}
                    "-12" -> { game_race_time.text = "腰斩"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.colorTextGray))}
                    "-13" -> { game_race_time.text = "中断"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.colorTextGray))}
                    "-14" -> { game_race_time.text = "推迟"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.colorTextGray))}
                    "-1" -> { game_race_time.text = "完场"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.colorRedText))}
                    "-2" -> { game_race_time.text = "待定"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.colorTextGray))}
                    "-5" -> { game_race_time.text = "未知"
                        game_race_time.setTextColor(ContextCompat.getColor(context,R.color.colorTextGray))}
                }

                all_gap.text = "分差：$quan_poor"
                all_score.text = "总分：$quan_zong"

                basketball_fact.text = baoliao

                if (home_team_name != null && home_team_name!!.isNotEmpty()) {

                    // Language setting 2 uses the second name when there is more than one
                    val homeName = home_team_name!![if (home_team_name!!.size != 1 && basketBallSettingModel != null &&  basketBallSettingModel.language == 2) 1 else 0]
                    if (homeName.contains("[")) {
                        home_name.text = homeName.split("[")[0]
                    } else {
                        home_name.text = homeName ?: "--"
                    }
                } else {
                    home_name.text = "--"
                }
                this@ViewHolder.home_first.text = home_first ?: "--"
                this@ViewHolder.home_second.text = home_second ?: "--"
                this@ViewHolder.home_third.text = home_third ?: "--"
                home_fourth.text = home_four ?: "--"
                home_total.text = home_score ?: "--"

                if (away_team_name != null && away_team_name!!.isNotEmpty()) {

                    val awayName = away_team_name!![if (away_team_name!!.size != 1 && basketBallSettingModel != null &&  basketBallSettingModel.language == 2) 1 else 0]
                    if (awayName.contains("[")) {
                        away_name.text = awayName.split("[")[0]
                    } else {
                        away_name.text = awayName ?: "--"
                    }
                } else {
                    away_name.text = "--"
                }
                this@ViewHolder.away_first.text = away_first ?: "--"
                this@ViewHolder.away_second.text = away_second ?: "--"
                this@ViewHolder.away_third.text = away_third ?: "--"
                away_fourth.text = away_four ?: "--"
                away_total.text = away_score ?: "--"

                Glide.with(App.context!!).load(if (top) R.mipmap.icon_up_yellow else R.mipmap.icon_up_grey).into(btnSetToTop)

                btnSetToTop.setOnClickListener {
                    mOnSetToTopListener?.onClick(this)
                }

                if (is_follow == "1") {
                    basketball_collection.setImageResource(R.mipmap.rating_bar_select)
                } else {
                    basketball_collection.setImageResource(R.mipmap.rating_bar_gray)
                }

                basketball_collection.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data) + headerCount)
                    mOnCollectListener?.onClick(this)
                }
            }
        }
    }
}
