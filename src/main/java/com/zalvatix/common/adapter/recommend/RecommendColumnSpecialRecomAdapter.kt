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
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialRecomBean
import com.zalvatix.common.utils.APkUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import kotlin.math.roundToInt

//专线页面推荐列表
class RecommendColumnSpecialRecomAdapter(context: Context) : RecyclerArrayAdapter<RecommendColumnSpecialRecomBean>(context) {
    private var mOnClickListener: IOnClickListener<RecommendColumnSpecialRecomBean>? = null

    init {
        setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendColumnSpecialRecomBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<RecommendColumnSpecialRecomBean> {
        return ViewHolder(parent!!)
    }


    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendColumnSpecialRecomBean>(viewGroup, R.layout.item_recommend_column_special_recom) {
        private val headImage: ImageView = `$`(R.id.userHeadImage)//头像
        private val starsLevel: TextView = `$`(R.id.stars_level)//星级

        private val username: TextView = `$`(R.id.user_name)//用户名
        private val label: TextView = `$`(R.id.text01)//标签
        private val labelRate: TextView = `$`(R.id.labelRate)//标签百分比
        private val aboutTenReturn: TextView = `$`(R.id.about_ten_return)//10回报率
        private val tagsContainer: LinearLayout = `$`(R.id.tags_container)//标签容器
        private val leagueName: TextView = `$`(R.id.text04)
        private val raceName: TextView = `$`(R.id.union_name)// h_name VS a_name
        private val text06: TextView = `$`(R.id.text06)//投注玩法
        private val dateTv: TextView = `$`(R.id.dateTv)//比赛时间
        private val dateTv1: TextView = `$`(R.id.dateTv1)//创建时间
        private val free: TextView = `$`(R.id.special_free)//免费
        private val freeOrPay: LinearLayout = `$`(R.id.special_free_or_pay_layout)
        private val type: TextView = `$`(R.id.special_text011)//普通或者超级
        private val word: TextView = `$`(R.id.special_text012)//免费或者价格
        private val gameType: TextView = `$`(R.id.text07)//比赛类型
        private val buyCountTv: TextView = `$`(R.id.buyCountTv)//购买数与阅读数

        //联赛信息
        private var homeName = ""//主队
        private var awayName = ""//客队

        @SuppressLint("SetTextI18n")
        override fun setData(itemData: RecommendColumnSpecialRecomBean?) {
            super.setData(itemData)
            itemData?.let { data ->
                Glide.with(context!!).load(data.member_info?.head_image).apply(RequestOptions().circleCrop().error(R.mipmap.default_icon)).into(
                        headImage)

                username.text = data.member_info?.username//账户名
                tagsContainer.removeAllViews() //清除前面所有存在的标签
                data.tags?.forEach { tagText ->
                    val view = LayoutInflater.from(context).inflate(R.layout.item_tags_layout, null)
                    //足球为蓝色样式 篮球为橘色
                    when (data.recommend?.game_type) { //Int
                        1 -> { //蓝色样式
                            view?.findViewById<TextView>(R.id.tagsText)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.text_color_football))
                            view?.findViewById<TextView>(R.id.tagsText)
                                    ?.background = ContextCompat.getDrawable(context, R.drawable.drawable02)
                        }
                        2 -> { //橘色样式
                            view?.findViewById<TextView>(R.id.tagsText)
                                    ?.setTextColor(ContextCompat.getColor(context, R.color.text_color_basketball))
                            view?.findViewById<TextView>(R.id.tagsText)
                                    ?.background = ContextCompat.getDrawable(context, R.drawable.drawable05)
                        }
                    }
                    view?.findViewById<TextView>(R.id.tagsText)?.text = tagText
                    tagsContainer.addView(view)
                }
                leagueName.text = data.recommend?.u_name
                runCatching { Color.parseColor(data.recommend?.u_color) }.getOrNull()?.let { leagueName.setTextColor(it) }

                text06.text = data.recommend?.play_str //玩法
                dateTv.text = data.recommend?.gtime//比赛时间

                dateTv1.text = data.recommend?.created_at //创建时间
                buyCountTv?.text = "${data.recommend?.pay_num}购买  ${data.recommend?.click_num}阅读数"
                //免费还是价格
                if (data.recommend?.money?.isNullOrBlank() == false && data.recommend?.money != "0.00") {
                    when (data.recommend?.is_super) {
                        "0" -> { //普通票
                            free?.visibility = View.VISIBLE
                            freeOrPay?.visibility = View.GONE
                            if (APkUtils.isHideForChannel(context)) {//是否隐藏球币
                                free?.text = data.recommend?.money?.toDouble()?.roundToInt().toString()
                            } else {
                                //显示球币
                                free?.text = "${data.recommend?.money?.toDouble()?.roundToInt()}球币"
                            }
                        }
                        "1" -> { //超级票直接显
                            free?.visibility = View.GONE
                            freeOrPay?.visibility = View.VISIBLE
                            type?.text = "超级"
                            if (APkUtils.isHideForChannel(context)) {
                                word?.text = data.recommend?.money?.toDouble()?.roundToInt().toString()
                            } else {
                                word?.text = "${data.recommend?.money?.toDouble()?.roundToInt()}球币"
                            }
                        }
                    }

                } else {
                    when (data.recommend?.is_super) {
                        "0" -> {
                            freeOrPay?.visibility = View.GONE
                            free?.visibility = View.VISIBLE
                            free?.text = "免费"
                        }
                        "1" -> {
                            free?.visibility = View.GONE
                            freeOrPay?.visibility = View.VISIBLE
                            type?.text = "超级"
                            word?.text = "免费"
                        }
                    }
                }
                when (data.recommend?.game_type) {//赛事类型
                    1 -> {//足球
                        labelRate.text = if (data.winrate?.isBlank() == false) data.winrate else ""
                        aboutTenReturn.text = "超级联赛胜率"
                        starsLevel.text = 'V' + data.member_info?.star_fb.toString()
                        gameType.text = "足球"
                        //足球是3连
                        if (data.fb_now_win ?: 0 >= 3) {
                            label.text = (String.format(data.fb_now_win.toString() + "连中"))
                            label.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                        } else {
                            label.text = (String.format("近10中" + data.fb_ten_win))
                            label.background = ContextCompat.getDrawable(context, R.drawable.consulting_football_scoring_average)

                        }
                        gameType.setTextColor(ContextCompat.getColor(context, R.color.text_color_football))
                        raceName.text = "${data.recommend?.h_name} VS ${data.recommend?.a_name}"//名称

                    }
                    2 -> { //篮球 内部字段不同所以要单独写
                        aboutTenReturn.text = "近10场回报率"
                        labelRate.text = data.bk_ten_rate
                        starsLevel.text = 'V' + data.member_info?.star_bk.toString()
                        gameType.text = "篮球"
                        //篮球是5连
                        if (data.bk_now_win ?: 0 >= 5) {
                            label?.text = (String.format(data.bk_now_win.toString() + "连中"))
                            label?.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                        } else {
                            label?.text = (String.format("近10中" + data.bk_ten_win))
                            label?.background = ContextCompat.getDrawable(context, R.drawable.drawable01)
                        }
                        gameType.setTextColor(ContextCompat.getColor(context, R.color.text_color_basketball))

                        homeName = if ((data.recommend?.h_name?.indexOf("[") ?: -1) == -1) {//主队
                            data.recommend?.h_name ?: ""
                        } else {
                            //主队
                            data.recommend?.h_name!!.split("[").get(0)
                        }
                        awayName = if ((data.recommend?.a_name?.indexOf("[") ?: -1) == -1) {
                            data.recommend?.a_name ?: ""
                        } else {
                            //客队
                            data.recommend?.a_name!!.split("[").get(0)
                        }
                        raceName?.text = homeName + " VS " + awayName
                    }
                }
            }
        }
    }

}
