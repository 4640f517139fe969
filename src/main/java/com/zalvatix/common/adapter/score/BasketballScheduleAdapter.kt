package com.zalvatix.common.adapter.score

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BasketballSettingModel
import com.zalvatix.common.network.responses.score.BasketballScheduleBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class BasketballScheduleAdapter(context: Context) :
    RecyclerArrayAdapter<BasketballScheduleBean?>(context) {
    private var mOnClickListener: IOnClickListener<BasketballScheduleBean>? = null
    internal var mOnCollectListener: IOnClickListener<BasketballScheduleBean>? = null
    internal var mOnSetToTopListener: IOnClickListener<BasketballScheduleBean>? = null
    fun setOnClickListener(listener: IOnClickListener<BasketballScheduleBean>) {
        mOnClickListener = listener
    }

    fun setOnCollectListener(listener: IOnClickListener<BasketballScheduleBean>) {
        mOnCollectListener = listener
    }

    fun setToTopListener(listener: IOnClickListener<BasketballScheduleBean>) {
        mOnSetToTopListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<BasketballScheduleBean?>(viewGroup, R.layout.item_basketball_schedule) {
        val game_union_name: TextView = `$`(R.id.game_union_name)
        val game_state: TextView = `$`(R.id.game_state)
        val game_race_time: TextView = `$`(R.id.game_race_time)
        val home_name: TextView = `$`(R.id.home_name)
        val away_name: TextView = `$`(R.id.away_name)
        val btnSetToTop: ImageView = `$`(R.id.bs_schedule_top);
        val basketball_collection: ImageView = `$`(R.id.bs_schedule_collection)

        @SuppressLint("SetTextI18n")
        override fun setData(data: BasketballScheduleBean?) {
            super.setData(data)
            val settingModel = SPUtil.getValue(
                context,
                BasketballSettingModel::class.java.simpleName,
                BasketballSettingModel::class.java
            )
            data?.run {
                if (game_union_name != null) game_union_name!!.text =
                    union_name?.get(0) ?: ""
                runCatching { Color.parseColor(union_color) }.getOrNull()?.let { game_union_name.setTextColor(it) }
                game_state.text = gtime?.toInt()?.let { toDate(it) }
                when (data?.status) {
                    "-1" -> {
                        game_race_time?.text = "完场"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorRedText
                            )
                        )
                    }
                    "0" -> {
                        game_race_time?.text = "未开"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextGray
                            )
                        )
                    }
                    "1" -> {
                        game_race_time?.text = "第一节"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.greenLight
                            )
                        )
                    }
                    "2" -> {
                        game_race_time?.text = "第二节"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.greenLight
                            )
                        )
                    }
                    "3" -> {
                        game_race_time?.text = "第三节"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.greenLight
                            )
                        )
                    }
                    "4" -> {
                        game_race_time?.text = "第四节"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.greenLight
                            )
                        )
                    }
                    "5" -> {
                        game_race_time?.text = "1'OT"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.greenLight
                            )
                        )
                    }
                    "6" -> {
                        game_race_time?.text = "2'OT"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.greenLight
                            )
                        )
                    }
                    "7" -> {
                        game_race_time?.text = "3'OT"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.greenLight
                            )
                        )
                    }
                    "-2" -> {
                        game_race_time?.text = "待定"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextGray
                            )
                        )
                    }
                    "-5" -> {
                        game_race_time.text = "未知"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextGray
                            )
                        )
                    }
                    "-10" -> {
                        game_race_time.text = "取消"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextGray
                            )
                        )
                    }
                    "-12" -> {
                        game_race_time?.text = "腰斩"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextGray
                            )
                        )
                    }
                    "-14" -> {
                        game_race_time?.text = "推迟"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextGray
                            )
                        )
                    }
                    "50" -> {
                        game_race_time?.text = "中场"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.greenLight
                            )
                        )
                    }
                    "-13" -> {
                        game_race_time?.text = "中断"
                        game_race_time!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextGray
                            )
                        )
                    }
                }
                // Language setting 2 shows the second team name; any "[...]" suffix is cut off
                if (data?.home_team_name != null && data?.home_team_name?.isNotEmpty()!!) {
                    if (data?.home_team_name?.size != 1) {
                        if (settingModel != null && settingModel.language == 2) {
                            if (data?.home_team_name?.get(1)?.indexOf("[") != -1) {
                                home_name?.text = data?.home_team_name?.get(1)?.split("[")!![0]
                            } else {
                                home_name?.text = if (data?.home_team_name?.get(1) != null) {
                                    data?.home_team_name!![1]
                                } else {
                                    "--"
                                }
                            }
                        } else {
                            if (data?.home_team_name?.get(0)?.indexOf("[") != -1) {
                                home_name?.text = data?.home_team_name?.get(0)?.split("[")!![0]
                            } else {
                                home_name?.text = if (data?.home_team_name?.get(0) != null) {
                                    data?.home_team_name!![0]
                                } else {
                                    "--"
                                }
                            }
                        }
                    } else {
                        if (data?.home_team_name?.get(0)?.indexOf("[") != -1) {
                            home_name?.text = data?.home_team_name?.get(0)?.split("[")!![0]
                        } else {
                            home_name?.text = if (data?.home_team_name?.get(0) != null) {
                                data?.home_team_name!![0]
                            } else {
                                "--"
                            }
                        }
                    }
                }
                if (data?.away_team_name != null && data?.away_team_name?.isNotEmpty()!!) {
                    if (data?.away_team_name?.size != 1) {
                        if (settingModel != null && settingModel.language == 2) {
                            if (data?.away_team_name?.get(1)?.indexOf("[") != -1) {
                                away_name?.text = data?.away_team_name?.get(1)?.split("[")!![0]
                            } else {
                                away_name?.text = if (data?.away_team_name?.get(1) != null) {
                                    data?.away_team_name!![1]
                                } else {
                                    "--"
                                }
                            }
                        } else {
                            if (data?.away_team_name?.get(0)?.indexOf("[") != -1) {
                                away_name?.text = data?.away_team_name?.get(0)?.split("[")!![0]
                            } else {
                                away_name?.text = if (data?.away_team_name?.get(0) != null) {
                                    data?.away_team_name!![0]
                                } else {
                                    "--"
                                }
                            }
                        }
                    } else {
                        if (data?.away_team_name?.get(0)?.indexOf("[") != -1) {
                            away_name?.text = data?.away_team_name?.get(0)?.split("[")!![0]
                        } else {
                            away_name?.text = if (data?.away_team_name?.get(0) != null) {
                                data?.away_team_name!![0]
                            } else {
                                "--"
                            }
                        }
                    }
                }
                Glide.with(App.context!!)
                    .load(if (data?.top!!) R.mipmap.icon_up_yellow else R.mipmap.icon_up_grey)
                    .into(btnSetToTop)
                btnSetToTop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mOnSetToTopListener?.onClick(data!!)
                    }
                })
                if (data?.is_follow == "1") {
                    basketball_collection.setImageResource(R.mipmap.rating_bar_select)
                } else {
                    basketball_collection.setImageResource(R.mipmap.rating_bar_gray)
                }

                basketball_collection.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    mOnCollectListener?.onClick(data!!)
                }
            }

        }

    }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position]!!)
            }
        })
    }
}
