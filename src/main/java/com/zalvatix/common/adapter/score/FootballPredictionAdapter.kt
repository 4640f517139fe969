/*
 * Renders a feed of football prediction cards, each with the author's avatar and name, a streak or
 * ten-match badge, tag chips, league, teams, play type, price, buy and read counts, and publish
 * time. Recycled ViewHolders rebind their views in setData, so any view a branch leaves untouched
 * keeps the previous row's state. Taps are passed as the row's FootballPredictionBean to a
 * listener set through setOnClickListener. Without a listener, taps do nothing.
 */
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.FootballPredictionBean
import com.zalvatix.common.utils.APkUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import kotlin.math.roundToInt

class FootballPredictionAdapter(context: Context) :
    RecyclerArrayAdapter<FootballPredictionBean>(context) {
    private var mOnClickListener: IOnClickListener<FootballPredictionBean>? = null
    fun setOnClickListener(listener: IOnClickListener<FootballPredictionBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<FootballPredictionBean>(viewGroup, R.layout.item_football_prediction) {
        private val tagsContainer: LinearLayout = itemView.findViewById(R.id.tags_container)
        private val userHeadImage: ImageView = itemView.findViewById(R.id.userHeadImage)
        private val userName: TextView = itemView.findViewById(R.id.user_name)
        private val text01: TextView = itemView.findViewById(R.id.text01)//多少连中
        private val labelRate: TextView = itemView.findViewById(R.id.labelRate)//胜率
        private val raceNumber: TextView = itemView.findViewById(R.id.race_number)//赛事编号
        private val leagueName: TextView = itemView.findViewById(R.id.league_name)//赛事名称
        private val dateTv: TextView = itemView.findViewById(R.id.dateTv)//时间
        private val raceNameHome: TextView = itemView.findViewById(R.id.race_name_home)//主队
        private val raceNameAway: TextView = itemView.findViewById(R.id.race_name_away)//客队
        private val playingMethod: TextView = itemView.findViewById(R.id.text06)//玩法
        private val free: TextView = itemView.findViewById(R.id.free)//免费、球币
        private val freeOrPay: LinearLayout = itemView.findViewById(R.id.free_or_pay_layout)
        private val type: TextView = itemView.findViewById(R.id.text011)//超级
        private val word: TextView = itemView.findViewById(R.id.text012)//免费、球币
        val buyClickNum = itemView.findViewById<TextView>(R.id.buy_click_num)//购买 阅读
        val read_time = itemView.findViewById<TextView>(R.id.read_time)//发布时间
        override fun setData(data: FootballPredictionBean?) {
            // A null bean skips all binding. The avatar is loaded circle-cropped, with
            // default_icon shown while loading and when head_image fails to load.
            data?.let {
                //加载头像图片
                Glide.with(context!!).load(data.head_image)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                    .into(userHeadImage)
                userName?.text= data.username?:""
                // The badge has three outcomes. A win streak of 5 or more, e.g. 7, shows "7连中" on
                // a red circle. Otherwise, a non-blank fb_ten_win such as "8" shows "近10中8" on a
                // different background. Otherwise, the badge is INVISIBLE and still keeps its
                // space in the layout.
                if (data.fb_now_win!=null&&data.fb_now_win!! >=5){
                    text01.visibility= View.VISIBLE
                    text01.text =data.fb_now_win.toString()+ "连中"
                    text01.background =  ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                } else {
                    if (data.fb_ten_win==null||data.fb_ten_win?.isBlank() == true) {
                        text01.visibility=View.INVISIBLE
                    } else {
                        text01.visibility= View.VISIBLE
                        text01.text="近10中"+data.fb_ten_win
                        text01.background=ContextCompat.getDrawable(context,R.drawable.consulting_football_scoring_average)
                    }
                }
                // Holders are reused, so the old chips must be cleared first, or tags from earlier
                // rows would pile up. One item_tags_layout chip is inflated per tag, and a null
                // tags list leaves the container empty.
                tagsContainer.removeAllViews()
                data.tags?.forEach { tagName ->
                    val tagView = LayoutInflater.from(context).inflate(R.layout.item_tags_layout, null)
                    tagView?.findViewById<TextView>(R.id.tagsText)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_football))
                    tagView?.findViewById<TextView>(R.id.tagsText)?.background = ContextCompat.getDrawable(context, R.drawable.drawable02)
                    tagView?.findViewById<TextView>(R.id.tagsText)?.text = tagName
                    tagsContainer.addView(tagView)
                }


                labelRate?.text = data.fb_ten_rate
                // These nullable fields fall back to "", so a recycled holder never keeps the
                // previous row's league, date or team names.
                leagueName?.text=data.u_name?:""
                dateTv?.text=data.gtime?:""
                raceNameHome?.text=data.h_name?:""
                raceNameAway?.text=data.a_name?:""
                // The text colour is only changed when u_color is a valid colour string such as
                // "#RRGGBB".
                runCatching { Color.parseColor(data.u_color) }.getOrNull()?.let { leagueName?.setTextColor(it) }
                playingMethod?.text=data.play_str?:""

                // A card counts as priced when money is non-blank and not exactly "0.00", so "0"
                // or "0.0" also take this branch. An is_super of "1" shows the super label with
                // the price inside freeOrPay, and "0" shows the price in the plain free view. No
                // other is_super value changes either view.
                if (!data?.money.isNullOrBlank() && data?.money != "0.00") {//有价格的
                    when(data?.is_super) {
                        "1" -> {//是超级
                            free?.visibility=View.GONE
                            freeOrPay?.visibility=View.VISIBLE
                            type?.text="超级"
                            if (APkUtils.isHideForChannel(context)) {
                                // The price string is parsed and rounded to a whole number, e.g.
                                // "12.50" becomes 13 and "12.40" becomes 12. When isHideForChannel
                                // is true, the "球币" unit is left off.
                                word?.text= data?.money.toString().toDouble().roundToInt().toString()
                            }else{
                                word?.text= data?.money.toString().toDouble().roundToInt().toString()+"球币"
                            }
                        }

                        "0" -> {
                            free?.visibility=View.VISIBLE
                            freeOrPay?.visibility=View.GONE
                            if (APkUtils.isHideForChannel(context)) {
                                free?.text = data?.money.toString().toDouble().roundToInt().toString()
                            }else{
                                free?.text = data?.money.toString().toDouble().roundToInt().toString()+"球币"
                            }
                        }
                    }
                }else{
                    // Free cards use the same two layouts as priced cards, with "免费" in place of a
                    // price.
                    when(data?.is_super) {
                        "1" -> {//是超级
                            free?.visibility=View.GONE
                            freeOrPay?.visibility=View.VISIBLE
                            type?.text="超级"
                            word?.text= "免费"
                        }

                        "0" -> {
                            free?.visibility=View.VISIBLE
                            freeOrPay?.visibility=View.GONE
                            free?.text = "免费"
                        }
                    }
                }

                // Both counts are inserted through string templates, e.g. 3 and 120 give "3购买
                // 120阅读".
                buyClickNum?.text=
                    "${data.pay_num}购买  ${data.click_num}阅读"  //购买 阅读
                read_time?.text= data.created_at?:""
            }

        }
    }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // This only reports the click. This adapter keeps no selection, so nothing is
                // rebound.
                mOnClickListener?.onClick(mObjects[position])

            }
        })
    }
}
