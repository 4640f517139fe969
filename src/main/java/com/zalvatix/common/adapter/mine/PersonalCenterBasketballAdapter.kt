/*
 * Binds basketball recommendation items into item_personal_page_ball rows, showing the author's
 * avatar, name, recent record and tags, plus the match teams, league colour, price, buy and read
 * counts, and a result icon. A tap on a row is forwarded to the IOnClickListener given to
 * setOnClickListener, together with the item at the tapped position. Each bind rebuilds the tag
 * row from scratch and sets the visibility of the toggled views in every branch, so recycled rows
 * do not carry over old tags or states. homeName and awayName are held on the holder and show the
 * names from the last bind.
 */
package com.zalvatix.common.adapter.mine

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
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.mine.PersonalCenterBasketballResponse
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.CUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PersonalCenterBasketballAdapter(context: Context) : RecyclerArrayAdapter<PersonalCenterBasketballResponse.RecommendListResponse.RecommendListItemResponse>(
    context
) {
    private var mOnClickListener: IOnClickListener<PersonalCenterBasketballResponse.RecommendListResponse.RecommendListItemResponse>? =
        null

    fun setOnClickListener(mOnClickListener: IOnClickListener<PersonalCenterBasketballResponse.RecommendListResponse.RecommendListItemResponse>) {
        this.mOnClickListener = mOnClickListener
    }

    /**
     * The lambda reads mOnClickListener when the tap happens, so it can be set after construction.
     * With no listener set, a tap is ignored.
     */
    init {
        setOnItemClickListener {
            mOnClickListener?.onClick(mObjects[it])
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // The parent is taken as non-null, and the !! throws if it is null.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(parent: ViewGroup) :
        BaseViewHolder<PersonalCenterBasketballResponse.RecommendListResponse.RecommendListItemResponse>(
            parent, R.layout.item_personal_page_ball
        ) {
        private val userHeadImage: ImageView = itemView.findViewById(R.id.userHeadImage)
        private val userName: TextView = itemView.findViewById(R.id.user_name)
        private val text01: TextView = itemView.findViewById(R.id.text01)
        private val tagsContainer: LinearLayout = itemView.findViewById(R.id.tags_container)
        private val labelRate: TextView = itemView.findViewById(R.id.labelRate)
        private val raceNumber: TextView = itemView.findViewById(R.id.race_number)
        private val text06: TextView = itemView.findViewById(R.id.text06)
        private val leagueName: TextView = itemView.findViewById(R.id.league_name)
        private val dateTv: TextView = itemView.findViewById(R.id.dateTv)
        private val free: TextView = itemView.findViewById(R.id.free)
        private val freeOrPay: LinearLayout = itemView.findViewById(R.id.free_or_pay_layout)
        private val type: TextView = itemView.findViewById(R.id.text011)
        private val word: TextView = itemView.findViewById(R.id.text012)
         val raceName: TextView = itemView.findViewById(R.id.race_name)
         val buyClickNum: TextView = itemView.findViewById(R.id.buy_click_num)
         val readTime: TextView = itemView.findViewById(R.id.read_time)
         var homeName: String = ""
         var awayName: String = ""
        private val imState: ImageView = itemView.findViewById(R.id.imState)

        override fun setData(data: PersonalCenterBasketballResponse.RecommendListResponse.RecommendListItemResponse?) {
            data?.let {
                // The avatar is circle-cropped. user_default_icon shows while the image loads and
                // also when the load fails.
                Glide.with(context!!)
                    .load(it.member_info?.head_image).apply(RequestOptions().circleCrop().error(R.mipmap.user_default_icon).placeholder(R.mipmap.user_default_icon))
                    .into(userHeadImage)
                userName.text = it.member_info?.username
                // A null or blank bk_ten_win uses INVISIBLE rather than GONE, so text01 keeps its
                // space and the row layout does not shift.
                if (it.game_record?.bk_ten_win.isNullOrBlank()) {
                    text01.visibility = View.INVISIBLE
                } else {
                    text01.visibility = View.VISIBLE
                    text01.text = "近10中" + it.game_record?.bk_ten_win

                }

                //标签
                tagsContainer.removeAllViews()
                // The container is cleared above because holders are reused. Each tag is inflated
                // with a null parent, so the root layout params of item_tags_layout are not
                // applied, and it is styled with the basketball text colour and the drawable05
                // background.
                it.member_info?.tags?.forEach { txt->
                    val tagView = LayoutInflater.from(context).inflate(R.layout.item_tags_layout, null)
                    tagView?.findViewById<TextView>(R.id.tagsText)?.setTextColor(
                        ContextCompat.getColor(context,R.color.text_color_basketball))
                    tagView?.findViewById<TextView>(R.id.tagsText)?.background=
                        ContextCompat.getDrawable(context,R.drawable.drawable05)
                    tagView?.findViewById<TextView>(R.id.tagsText)?.text =txt
                    tagsContainer.addView(tagView)
                }

                labelRate.text = it.game_record?.bk_ten_rate
                leagueName.text = it.u_name
                dateTv.text = it.gtime
                // Everything from the first "[" onward is dropped. For example, "Lakers[3]"
                // becomes "Lakers", a name without a bracket is kept whole, and a null name gives
                // "".
                homeName = if (
                    (it.h_name?.indexOf("[") ?: -1) == -1
                ) it.h_name ?: ""
                else it.h_name!!.split("[")[0]

                awayName = if (
                    (it.a_name?.indexOf("[") ?: -1) == -1
                ) it.a_name ?: ""
                else it.a_name!!.split("[")[0]
                raceName.text = homeName + " VS " + awayName
                // The text colour is only changed when u_color is a colour string such as "#RRGGBB".
                runCatching { Color.parseColor(it.u_color) }.getOrNull()?.let { c -> leagueName.setTextColor(c) }
                text06.text = it.play_str
                //收费或免费
                DLog.e("个人中心篮球","${it.money}")
                // An item counts as paid when money is non-blank and not exactly "0.00", so "0"
                // also counts as paid. The display drops the last three characters, so "12.50"
                // becomes "12". The "球币" suffix is added only when APkUtils.isHideForChannel
                // returns false. Both branches show free and hide freeOrPay.
                if (!it.money.isNullOrBlank()&&it.money != "0.00") {
                    free.visibility = View.VISIBLE
                    freeOrPay.visibility=View.GONE
                    free.text = if (APkUtils.isHideForChannel(context)) it.money.toString().substring(0, it.money.length - 3) else it.money.toString().substring(0, it.money.length - 3) + "球币"
                } else {
                    free.visibility = View.VISIBLE
                    freeOrPay.visibility=View.GONE
                    free.text = "免费"
                }
                //购买数和点击数
                buyClickNum.text = "${it.pay_num}购买  ${it.click_num}阅读"
                readTime.text = it.created_date
                //红／黑
                imState.setImageResource(CUtils.getResultRes(it.result))

            }

        }
    }
}
