/*
 * Shows football recommendation items as list rows with the author's avatar, name and tags, a
 * win-streak badge, league, match, date, price, buy and read counts, and a result icon.
 * OnCreateViewHolder makes a ViewHolder that looks up its child views once, and setData fills them
 * again each time a recycled row is bound. Row clicks go through the adapter's item click
 * listener, which looks up the item by position in mObjects and passes it to the IOnClickListener
 * given to setOnClickListener.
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
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.CUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PersonalCenterFootballAdapter(context: Context): RecyclerArrayAdapter<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse>(context ) {

    init {
        // The lambda reads mOnClickListener only when a click happens, so a listener set after
        // construction is still used; until one is set, the null-safe call drops the click.
        setOnItemClickListener { position -> mOnClickListener?.onClick(mObjects[position]) }
    }

    private var mOnClickListener : IOnClickListener<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse>?=null

    fun setOnClickListener(listener : IOnClickListener<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse>){
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }



    /**
     * The non-null assertion on viewGroup throws if the parent is null; the row layout is inflated
     * into that parent by BaseViewHolder.
     */
    inner class ViewHolder(viewGroup: ViewGroup?) : BaseViewHolder<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse>(viewGroup!!,
        R.layout.item_personal_page_ball
    ) {

        /**
         * These lookups run once per holder, and setData reuses the same views for every item
         * bound to it.
         */
        private val userHeadImage = itemView.findViewById<ImageView>(R.id.userHeadImage)
        private val userName = itemView.findViewById<TextView>(R.id.user_name)
        private val text01 = itemView.findViewById<TextView>(R.id.text01)
        private val tagsContainer = itemView.findViewById<LinearLayout>(R.id.tags_container)
        private val labelRate = itemView.findViewById<TextView>(R.id.labelRate)
        private val raceNumber = itemView.findViewById<TextView>(R.id.race_number)
        private val text06 = itemView.findViewById<TextView>(R.id.text06)
        private val leagueName = itemView.findViewById<TextView>(R.id.league_name)
        private val dateTv = itemView.findViewById<TextView>(R.id.dateTv)

        private val free = itemView.findViewById<TextView>(R.id.free)
        private val freeOrPay = itemView.findViewById<LinearLayout>(R.id.free_or_pay_layout)
        private val type = itemView.findViewById<TextView>(R.id.text011)
        private val word = itemView.findViewById<TextView>(R.id.text012)


        private val raceName = itemView.findViewById<TextView>(R.id.race_name)
        private val buyClickNum = itemView.findViewById<TextView>(R.id.buy_click_num)
        private val readTime = itemView.findViewById<TextView>(R.id.read_time)
        private val imState = itemView.findViewById<ImageView>(R.id.imState)

        override fun setData(data: PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse?) {
            data?.let {
                // Glide crops the avatar to a circle and shows the default user icon while loading
                // and when the load fails.
                Glide.with(context!!).load(data.member_info?.head_image)
                    .apply(RequestOptions().circleCrop()
                    .error(R.mipmap.user_default_icon).placeholder(R.mipmap.user_default_icon)).into(userHeadImage)

                userName.text = data.member_info?.username


                // A current streak of 5 or more takes precedence, so fb_now_win 6 shows "6连中" on
                // the red background; 4 falls through to the ten-game text, and a blank fb_ten_win
                // hides the badge as INVISIBLE so it keeps its space.
                if (data.game_record?.fb_now_win!= null && data.game_record?.fb_now_win >=5){
                    text01.visibility = View.VISIBLE
                    text01.text =   String.format(data.game_record?.fb_now_win.toString() + "连中")
                    text01.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                }else if (data.game_record?.fb_ten_win.isNullOrBlank()){
                    text01.visibility = View.INVISIBLE
                }else{
                    text01.visibility = View.VISIBLE
                    text01.text =  "近10中"+ data.game_record?.fb_ten_win
                    text01.background = ContextCompat.getDrawable(context, R.drawable.consulting_football_scoring_average)
                }

                // Holders are recycled, so the chips of the previous item must be removed here, or
                // tags would pile up across bindings.
                tagsContainer.removeAllViews()

                data.member_info?.tags?.forEach {
                    // Each tag string gets its own inflated chip with the football text colour and
                    // background before it is appended.
                    val view = LayoutInflater.from(context).inflate(R.layout.item_tags_layout, null)
                    view?.findViewById<TextView>(com.zalvatix.common.R.id.tagsText)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_football))
                    view?.findViewById<TextView>(com.zalvatix.common.R.id.tagsText)?.background = ContextCompat.getDrawable(context, R.drawable.drawable02)
                    view?.findViewById<TextView>(com.zalvatix.common.R.id.tagsText)?.text = it
                    tagsContainer.addView(view)
                }

                labelRate.text = data.game_record?.fb_ten_rate
                leagueName.text = data.u_name
                dateTv.text = data.gtime
                // For example, h_name "A" and a_name "B" give "A VS B".
                raceName.text = data.h_name + " VS " + data.a_name

                // The text colour is only changed when u_color is a valid colour such as "#1A2B3C".
                runCatching { Color.parseColor(data?.u_color) }.getOrNull()?.let { leagueName.setTextColor(it) }

                text06.text = data.play_str

                //是否有球币
                if(data?.money.isNullOrBlank() ||data?.money =="0.00"){
                    //无球币价格
                    if (data?.is_super == "1") {
                        // A blank money or "0.00" with is_super "1" shows the two-part layout and
                        // hides the single label.
                        free.visibility = View.GONE
                        freeOrPay.visibility = View.VISIBLE
                        type.text = "超级"
                        word.text = "免费"
                    } else if (data?.is_super == "0") {
                        // With is_super "0", only the single label is shown.
                        free.visibility = View.VISIBLE
                        freeOrPay.visibility = View.GONE
                        free.text = "免费"
                    }
                } else{
                    //有球币
                    if (data?.is_super == "1") {
                        free.visibility = View.GONE
                        freeOrPay.visibility = View.VISIBLE
                        type.text = "超级"

                        // APkUtils.isHideForChannel decides whether the price is shown as a bare
                        // number or with the "球币" suffix.
                        if (APkUtils.isHideForChannel(context!!)) {
                            // The last three characters are cut from money, so "12.00" becomes
                            // "12".
                            word.text = data?.money.toString().substring(0, data?.money!!.length - 3)
                        }else{
                            word.text = data?.money.toString().substring(0,data?.money!!.length - 3)+ "球币"
                        }
                    } else if (data?.is_super == "0") {
                        // A paid item with is_super "0" shows its price in the single label, with
                        // the same trimming and channel rule as above.
                        free.visibility = View.VISIBLE
                        freeOrPay.visibility = View.GONE

                        if (APkUtils.isHideForChannel(context!!)) {
                            free.text =   data?.money.toString().substring(0,data?.money!!.length - 3)
                        }else{
                            free.text =  data?.money.toString().substring(0, data?.money!!.length - 3) + "球币"
                        }
                    }
                }

                // 购买数 阅读数
                buyClickNum.text = "${data.pay_num}购买  ${data.click_num}阅读"
                readTime.text = data.created_date
                // The icon resource is chosen by CUtils.getResultRes from the item's result.
                imState.setImageResource(CUtils.getResultRes(it.result));

            }
        }
    }
}
