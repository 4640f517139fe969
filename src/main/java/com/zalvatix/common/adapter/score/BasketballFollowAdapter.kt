package com.zalvatix.common.adapter.score

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BasketballSettingModel
import com.zalvatix.common.network.responses.score.BasketballFollowBean
import com.zalvatix.common.network.responses.score.BasketballFollowResponse
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class BasketballFollowAdapter(context: Context) :
    RecyclerArrayAdapter<BasketballFollowResponse>(context) {

    //item单击点击事件
    private var mOnClickListener: IOnClickListener<BasketballFollowBean>? = null

    //收藏点击事件
    private var mOnCollectListener: IOnClickListener<BasketballFollowBean>? = null

    //置顶
    private var mOnSetToTopListener: IOnClickListener<BasketballFollowBean>? = null

    fun setOnClickListener(listener: IOnClickListener<BasketballFollowBean>) {
        mOnClickListener = listener
    }

    fun setOnCollectListener(listener: IOnClickListener<BasketballFollowBean>) {
        mOnCollectListener = listener
    }

    /**
     * 设置置顶监听
     */
    fun setToTopListener(listener: IOnClickListener<BasketballFollowBean>) {
        mOnSetToTopListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<BasketballFollowResponse> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<BasketballFollowResponse>(viewGroup,
        R.layout.item_basketball_follow
    ) {

        val follow_time: TextView = `$`(R.id.follow_time)
        val container: LinearLayout = `$`(R.id.item_container)

        override fun setData(data: BasketballFollowResponse?) {
            super.setData(data)
            val setting =
                SPUtil.getValue(context, BasketballSettingModel::class.java.simpleName, BasketballSettingModel::class.java)
            container.removeAllViews()
            data?.let {
                if (it.lists == null || it.lists!!.size == 0){
                    follow_time.visibility = View.GONE
                }else{
                    follow_time.visibility = View.VISIBLE
                    follow_time.text = it.date.toString()
                }
                it.lists?.forEachIndexed { index2, basketballFollowBean ->

                    val view = LayoutInflater.from(context).inflate(R.layout.layout_basketball_follow_item, null)
                    view.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            mOnClickListener?.onClick(it.lists!![index2])
                        }
                    })

                    //赛事联盟&比赛时间
                    view.findViewById<TextView>(R.id.game_union_name)?.setText(
                        it.lists!![index2].union_name?.get(0) ?: ""
                    )
                    it.lists!![index2].union_color?.takeIf { c -> c.isNotEmpty() }?.let { c ->
                        view.findViewById<TextView>(R.id.game_union_name)
                            ?.setTextColor(Color.parseColor(c))
                    }
                    view.findViewById<TextView>(R.id.game_race_time)?.setText(
                        it.lists!![index2].gtime?.toDate()
                    )

                    //比赛状态
                    val statusRound = it.lists!![index2].status

                    if (statusRound != null)
                        when (statusRound) {
                            "0" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("未开")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray))
                            }
                            "1" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("第一节")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.greenLight))
                            }
                            "2" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("第二节")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.greenLight))
                            }
                            "3" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("第三节")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.greenLight))
                            }
                            "4" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("第四节")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.greenLight))
                            }
                            "5" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("1'OT")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.greenLight))
                            }
                            "6" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("2'OT")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.greenLight))
                            }
                            "7" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("3'OT")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.greenLight))
                            }
                            "-1" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("完场")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorRedText))
                            }
                            "-2" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("待定")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray))
                            }
                            "-5" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("未知")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray))
                            }
                            "-10" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("取消")
                                view.findViewById<TextView>(R.id.game_state)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray))
                            }
                            "50" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("中场")
                            }
                            "-12" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("腰斩")
                                view.findViewById<TextView>(R.id.game_state)?.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorTextGray
                                    )
                                )
                            }
                            "-13" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("中断")
                                view.findViewById<TextView>(R.id.game_state)?.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorTextGray
                                    )
                                )
                            }
                            "-14" -> {
                                view.findViewById<TextView>(R.id.game_state)?.setText("推迟")
                                view.findViewById<TextView>(R.id.game_state)?.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorTextGray
                                    )
                                )
                            }
                        }

                    //分差&总分
                    view.findViewById<TextView>(R.id.all_gap)
                        ?.setText("分差：" + it.lists!![index2].quan_poor)
                    view.findViewById<TextView>(R.id.all_score)
                        ?.setText("总分：" + it.lists!![index2].quan_zong)


                    //主队名称（语言设置为2时取第二个名称）
                    val home_name = it.lists!![index2].home_team_name
                    if (home_name != null && home_name.isNotEmpty()) {
                        val nameIndex: Int

                        if (home_name.size == 1) {
                            nameIndex = 0
                        } else {
                            nameIndex = if (setting?.language == 2) {
                                1
                            } else {
                                0
                            }
                        }
                        if (home_name[nameIndex]?.indexOf("[") == -1) {
                            view.findViewById<TextView>(R.id.home_name)?.setText(home_name[nameIndex])
                        } else {
                            view.findViewById<TextView>(R.id.home_name)
                                ?.setText(home_name[nameIndex]!!.split("[")[0])
                        }
                    }

                    //主队4小节信息
                    val home_first = it.lists!![index2].home_first
                    view.findViewById<TextView>(R.id.home_first)?.setText(
                        if (home_first != null) {
                            "$home_first"
                        } else {
                            "--"
                        }
                    )

                    val home_second = it.lists!![index2].home_second
                    view.findViewById<TextView>(R.id.home_second)?.setText(
                        if (home_second != null) {
                            "$home_second"
                        } else {
                            "--"
                        }
                    )

                    val home_third = it.lists!![index2].home_third
                    view.findViewById<TextView>(R.id.home_third)?.setText(
                        if (home_third != null) {
                            "$home_third"
                        } else {
                            "--"
                        }
                    )

                    val home_fourth = it.lists!![index2].home_four
                    view.findViewById<TextView>(R.id.home_fourth)?.setText(
                        if (home_fourth != null) {
                            "$home_fourth"
                        } else {
                            "--"
                        }
                    )

                    //主队总分
                    val home_score = it.lists!![index2].home_score
                    view.findViewById<TextView>(R.id.home_total)?.setText(
                        if (home_score != null) {
                            "$home_score"
                        } else {
                            "--"
                        }
                    )

                    //客队名称
                    val away_name = it.lists!![index2].away_team_name
                    if (away_name != null && away_name.isNotEmpty()) {
                        val nameIndex: Int
                        if (away_name.size == 1) {
                            nameIndex = 0
                        } else {
                            nameIndex = if (setting?.language == 2) {
                                1
                            } else {
                                0
                            }
                        }
                        if (away_name!![nameIndex]?.indexOf("[") == -1) {
                            view.findViewById<TextView>(R.id.away_name)
                                ?.setText(away_name[nameIndex])
                        } else {
                            view.findViewById<TextView>(R.id.away_name)
                                ?.setText(away_name[nameIndex]!!.split("[")[0])
                        }
                    }

                    //客队4小节信息
                    val away_first = it.lists!![index2].away_first
                    view.findViewById<TextView>(R.id.away_first)?.setText(
                        if (away_first != null) {
                            "$away_first"
                        } else {
                            "--"
                        }
                    )

                    val away_second = it.lists!![index2].away_second
                    view.findViewById<TextView>(R.id.away_second)?.setText(
                        if (away_second != null) {
                            "$away_second"
                        } else {
                            "--"
                        }
                    )

                    val away_third = it.lists!![index2].away_third
                    view.findViewById<TextView>(R.id.away_third)?.setText(
                        if (away_third != null) {
                            "$away_third"
                        } else {
                            "--"
                        }
                    )

                    val away_fourth = it.lists!![index2].away_four
                    view.findViewById<TextView>(R.id.away_fourth)?.setText(
                        if (away_fourth != null) {
                            "$away_fourth"
                        } else {
                            "--"
                        }
                    )

                    //客队总分
                    val away_score = it.lists!![index2].away_score
                    view.findViewById<TextView>(R.id.away_total)?.setText(
                        if (away_score != null) {
                            "$away_score"
                        } else {
                            "--"
                        }
                    )

                    view.findViewById<ImageView>(R.id.bs_follow_collection)
                        ?.setImageResource(R.mipmap.rating_bar_select)

                    //收藏监听
                    view.findViewById<ImageView>(R.id.bs_follow_collection)
                        ?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mOnCollectListener?.onClick(it.lists!![index2])
                                notifyItemChanged(mObjects.indexOf(data))
                                view.findViewById<ImageView>(R.id.bs_follow_collection)?.setImageResource(R.mipmap.rating_bar_gray)
                                container.removeView(view)
                            }
                        })
                    //最后一项或只有一项时隐藏间隔
                    if ((it.lists != null && index2 + 1 == it.lists!!.size) || it.lists?.size == 1){
                        view.findViewById<View>(R.id.space)?.visibility = View.GONE
                    }else{
                        view.findViewById<View>(R.id.space)?.visibility = View.VISIBLE
                    }

                    container.addView(view)
                }
            }
        }
    }
}
