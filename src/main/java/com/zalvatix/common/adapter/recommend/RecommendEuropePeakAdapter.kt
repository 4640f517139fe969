package com.zalvatix.common.adapter.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendEuropePeakBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 描述：推荐页面 欧洲巅峰
 */
class RecommendEuropePeakAdapter(context: Context) : RecyclerArrayAdapter<RecommendEuropePeakBean>(
    context
) {
    private var mOnClickListener: IOnClickListener<RecommendEuropePeakBean>? = null
    fun setOnClickListener(listener: IOnClickListener<RecommendEuropePeakBean>) {
        mOnClickListener = listener
    }

    init {
        onItemClickListener = OnItemClickListener {
            mOnClickListener?.onClick(
                mObjects[it]
            )
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendEuropePeakBean>(viewGroup, R.layout.item_recommend_europe_peak) {
        private val generalRankingBg: View = `$`(R.id.general_ranking_bg)
        private val ranking: TextView = `$`(R.id.general_ranking)
        private val generalImg: ImageView = `$`(R.id.general_img)
        private val redDot: ImageView = `$`(R.id.red_dot)
        private val generalName: TextView = `$`(R.id.general_name)
        private val generalWin: TextView = `$`(R.id.general_win)
        private val generalFlat: TextView = `$`(R.id.general_flat)
        private val generalLose: TextView = `$`(R.id.general_lose)
        private val generalSession: TextView = `$`(R.id.general_session)
        private val generalOdds: TextView = `$`(R.id.general_odds)
        private val generalProfit: TextView = `$`(R.id.general_profit)
        @SuppressLint("SetTextI18n")
        override fun setData(data: RecommendEuropePeakBean?) {
            data?.let {
                if (it.ranking == "1") {
                    ranking.text = ""
                    generalRankingBg.background =
                        ContextCompat.getDrawable(context, R.mipmap.icon_trophy1)
                } else if (it.ranking == "2") {
                    ranking.text = ""
                    generalRankingBg.background =
                        ContextCompat.getDrawable(context, R.mipmap.icon_trophy2)
                } else if (it.ranking == "3") {
                    ranking.text = ""
                    generalRankingBg.background =
                        ContextCompat.getDrawable(context, R.mipmap.icon_trophy3)
                } else {
                    ranking.text = it.ranking
                    generalRankingBg.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.white))
                }

                redDot.visibility = View.INVISIBLE
                if (it.is_recommend == "1") {
                    redDot.visibility = View.VISIBLE
                } else {
                    redDot.visibility = View.INVISIBLE
                }

                Glide.with(App.context!!).clear(generalImg)
                generalImg.setImageResource(R.mipmap.default_icon)
                generalName.text = ""
                it.member_info?.let { info ->
                    Glide.with(App.context!!)
                        .load(info.head_image)
                        .apply(RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.default_icon)
                            .placeholder(R.mipmap.default_icon))
                        .into(generalImg)

                    generalName.text = info.username
                }


                generalWin.text = it.win
                generalFlat.text = it.flat
                generalLose.text = it.lose
                generalSession.text = it.count
                generalOdds.text = "${it.winrate}%"
                generalProfit.text = it.rate
            }
        }
    }
}
