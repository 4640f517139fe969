package com.zalvatix.common.adapter.recommend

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
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 综合达人列表
 *
 */
class RecommendTalentGeneralAdapter(context: Context) :
    RecyclerArrayAdapter<RecommendTalentGeneralBean>(context) {
    private var mOnClickListener: IOnClickListener<RecommendTalentGeneralBean>? = null

    init {
        setOnItemClickListener {

                mOnClickListener?.onClick(mObjects[it])
        }
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendTalentGeneralBean>) {
        mOnClickListener = listener

    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }
    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendTalentGeneralBean>(viewGroup, R.layout.item_recommend_talent_general) {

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

        override fun setData(data: RecommendTalentGeneralBean?) {
            data?.let {
                when (it.ranking) {
                    "1" -> {

                        ranking.text = ""
                        generalRankingBg.background = ContextCompat.getDrawable(context,R.mipmap.icon_trophy1)
                    }
                    "2" -> {

                        ranking.text = ""

                        generalRankingBg.background = ContextCompat.getDrawable(context,R.mipmap.icon_trophy2)
                    }
                    "3" -> {

                        ranking.text = ""

                        generalRankingBg.background = ContextCompat.getDrawable(context, R.mipmap.icon_trophy3)
                    }
                    else -> {
                        ranking.text = data.ranking
                        generalRankingBg.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
                    }
                }

                redDot.visibility = View.INVISIBLE
                if (data.is_recommend == "1") {
                    redDot.visibility = View.VISIBLE
                } else {
                    redDot.visibility = View.INVISIBLE
                }
                data.member_info?.let {
                    Glide.with(App.getContext()!!).load(it.head_image)
                        .apply(
                            RequestOptions().circleCrop()
                                .error(R.mipmap.default_icon)
                                .placeholder(R.mipmap.default_icon)
                        ).into(generalImg)
                    generalName.text = it.username
                } ?: run {
                    Glide.with(App.getContext()!!).clear(generalImg)
                    generalImg.setImageResource(R.mipmap.default_icon)
                    generalName.text = ""
                }

                generalWin.text = data.win
                generalFlat.text = data.flat
                generalLose.text = data.lose
                generalSession.text = data.count
                generalOdds.text = data.winrate + "%"
                generalProfit.text = data.rate

            }
        }
    }
}
