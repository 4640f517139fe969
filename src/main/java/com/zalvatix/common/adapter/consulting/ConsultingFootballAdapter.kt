/*
 * Shows a ranked list with one ConsultingFootballBean per row and hands the clicked bean to an
 * IOnClickListener. Each bind of a recycled row sets every view, so nothing carries over from the
 * row's previous item. Ranks "1" to "3" get a trophy background instead of text, and is_recommend
 * "1" shows a red dot. The member's avatar and name come from member_info, and the win, draw,
 * loss, count, win-rate and return fields are copied into text views.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingFootballBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 头条为你优选竞足球
 */
class ConsultingFootballAdapter(context: Context) : RecyclerArrayAdapter<ConsultingFootballBean>(context) {
    private var mOnClickListener: IOnClickListener<ConsultingFootballBean>? = null


    init {
        // The hook is installed once here, and the lambda looks up mOnClickListener on each click,
        // so a listener set later still takes effect. With no listener, a click does nothing. The
        // position indexes mObjects, the adapter's item list.
        onItemClickListener = OnItemClickListener { i ->
            if (null != mOnClickListener) {
                mOnClickListener?.onClick(mObjects[i])
            }
        }
    }

    fun setOnClickListener(onClickListener: IOnClickListener<ConsultingFootballBean>) {
        mOnClickListener = onClickListener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // viewType is ignored, so every row is the same ViewHolder with the same layout.
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingFootballBean>(viewGroup, R.layout.item_consulting_footketball) {
        /**
         * Each view is looked up once per holder and then reused for every bind as rows are
         * recycled.
         */
        private val ranking: TextView = itemView.findViewById(R.id.general_ranking)
        private val generalImg: ImageView = itemView.findViewById(R.id.general_img)
        private val redDot: ImageView = itemView.findViewById(R.id.red_dot)
        private val generalName: TextView = itemView.findViewById(R.id.general_name)
        private val generalWin: TextView = itemView.findViewById(R.id.general_win)  //胜
        private val generalFlat: TextView = itemView.findViewById(R.id.general_flat) //平
        private val generalLose: TextView = itemView.findViewById(R.id.general_lose) //负
        private val generalSession: TextView = itemView.findViewById(R.id.general_session) //总场数
        private val generalOdds: TextView = itemView.findViewById(R.id.general_odds) //获胜率
        private val generalProfit: TextView = itemView.findViewById(R.id.general_profit)//收益率

        override fun setData(data: ConsultingFootballBean?) {

            data?.let {
                // Ranking is compared as a string, so a value such as "01" falls to the text
                // branch. Each branch sets both the text and the background, which clears what a
                // recycled row showed before.
                when (it.ranking) {
                    "1" -> {
                        ranking.text = ""
                        ranking.background = ContextCompat.getDrawable(context, R.mipmap.icon_trophy1)
                    }
                    "2" -> {
                        ranking.text = ""
                        ranking.background =
                            ContextCompat.getDrawable(context, R.mipmap.icon_trophy2)
                    }
                    "3" -> {
                        ranking.text = ""
                        ranking.background =
                            ContextCompat.getDrawable(context, R.mipmap.icon_trophy3)
                    }
                    else -> {
                        // Any other rank is shown as text on a white background, which replaces a
                        // trophy drawable left from an earlier bind.
                        ranking.text = data.ranking
                        ranking.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                }

                this.redDot.visibility = View.INVISIBLE
                // Only the exact string "1" shows the red dot; any other value hides it.
                if (data.is_recommend == "1") {
                    redDot.visibility = View.VISIBLE
                } else {
                    redDot.visibility = View.INVISIBLE
                }
                // If member_info is null, the avatar is reset to default_icon and the name emptied.
                // The avatar is loaded with the application context. It is circle-cropped
                // and uses default_icon both while loading and on failure.
                it.member_info?.let { member ->
                    Glide.with(App.context!!)
                        .load(member.head_image)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .error(R.mipmap.default_icon)
                                .placeholder(R.mipmap.default_icon)
                        ).into(generalImg)
                    generalName.text = member.username
                } ?: run {
                    // Clearing first cancels an avatar load still pending for this holder's
                    // previous item, so that load cannot overwrite the default icon set next.
                    Glide.with(App.context!!).clear(generalImg)
                    generalImg.setImageResource(R.mipmap.default_icon)
                    generalName.text = ""
                }
                // Stat fields are copied as given, with no formatting.
                generalWin.text = data.win
                generalFlat.text = data.flat
                generalLose.text = data.lose
                generalSession.text = data.count
                // Win rate gets a percent sign appended: a winrate of "62.5" displays as "62.5%".
                generalOdds.text = "${data.winrate}%"
                // The return rate is shown as given, without the percent sign added to the win
                // rate.
                generalProfit.text = data.rate

            }
        }
    }
}
