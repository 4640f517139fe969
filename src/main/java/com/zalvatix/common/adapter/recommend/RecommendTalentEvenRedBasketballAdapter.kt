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
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedBasketballBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 篮球连红达人列表
 *
 */
class RecommendTalentEvenRedBasketballAdapter(context: Context):RecyclerArrayAdapter<RecommendTalentEvenRedBasketballBean>(context) {
    private var mOnClickListener: IOnClickListener<RecommendTalentEvenRedBasketballBean>? = null
    init {
        setOnItemClickListener {

            mOnClickListener?.onClick(mObjects[it])

        }
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendTalentEvenRedBasketballBean>){
        mOnClickListener = listener

    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return  ViewHolder(parent!!)
    }


    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendTalentEvenRedBasketballBean>(viewGroup, R.layout.item_recommend_talent_general_evenred) {

        private val rankingBg: View = `$`(R.id.ranking_bg)
        private val ranking: TextView = `$`(R.id.ranking)
        private val playersImg: ImageView = `$`(R.id.players_img)
        private val redDot: ImageView = `$`(R.id.red_dot)
        private val playersName: TextView = `$`(R.id.players_name)

        private val evenRed: TextView = `$`(R.id.even_red)
        private val rate: TextView = `$`(R.id.rate)


        override fun setData(data: RecommendTalentEvenRedBasketballBean?) {
            data?.let {
                when (it.ranking) {
                    "1" -> {
                        ranking.text = ""
                        rankingBg.background = ContextCompat.getDrawable(context,R.mipmap.icon_trophy1)
                    }
                    "2" -> {
                        ranking.text = ""
                        rankingBg.background = ContextCompat.getDrawable(context,R.mipmap.icon_trophy2)
                    }
                    "3" -> {
                        ranking.text = ""
                        rankingBg.background = ContextCompat.getDrawable(context,R.mipmap.icon_trophy3)
                    }
                    else -> {
                        ranking.text = data.ranking
                        rankingBg.setBackgroundColor( ContextCompat.getColor(context,R.color.white))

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
                        ).into(playersImg)
                    playersName.text = it.username
                } ?: run {
                    Glide.with(App.getContext()!!).clear(playersImg)
                    playersImg.setImageResource(R.mipmap.default_icon)
                    playersName.text = ""
                }

                evenRed.text = data.bk_now_win

            }
        }
    }


}
