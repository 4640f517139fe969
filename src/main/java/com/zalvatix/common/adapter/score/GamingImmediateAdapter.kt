package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.GameImmediateBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 *  赛事信息 即时赛事
 */
@Suppress("DEPRECATION")
class GamingImmediateAdapter(context: Context) :
    RecyclerArrayAdapter<GameImmediateBean>(context) {

    private var mOnClickListener: IOnClickListener<GameImmediateBean>? = null
     var mOnCollectListener: IOnClickListener<GameImmediateBean>? = null
     var mOnSetToTopListener: IOnClickListener<GameImmediateBean>? = null

    init {
        this.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<GameImmediateBean>) {
        mOnClickListener = listener
    }

    fun setOnCollectListener(listener: IOnClickListener<GameImmediateBean>) {
        mOnCollectListener = listener
    }

    fun setToTopListener(listener: IOnClickListener<GameImmediateBean>) {
        mOnSetToTopListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<GameImmediateBean>(viewGroup, R.layout.item_gaming_immdiate_fragment) {

        val game_race_img: ImageView = `$`(R.id.game_race_img)
        val game_race_name: TextView = `$`(R.id.game_race_name) // 赛事信息

        val game_race_time: TextView = `$`(R.id.game_race_time) // 赛事信息
        val game_race_type: TextView = `$`(R.id.game_race_type) // 赛事信息

        val game_home_name: TextView = `$`(R.id.game_home_name) // 主队名字
        val game_home_stats1: TextView = `$`(R.id.game_home_stats1)
        val game_home_stats2: TextView = `$`(R.id.game_home_stats2)
        val game_home_stats3: TextView = `$`(R.id.game_home_stats3)
        val game_home_stats4: TextView = `$`(R.id.game_home_stats4)
        val game_home_stats5: TextView = `$`(R.id.game_home_stats5)
        val game_home_score: TextView = `$`(R.id.game_home_score)
        val homeGeneral1: ImageView = `$`(R.id.home_general_1)
        val homeGeneral2: ImageView = `$`(R.id.home_general_2)
        val homeGeneral3: ImageView = `$`(R.id.home_general_3)
        val homeGeneral4: ImageView = `$`(R.id.home_general_4)
        val homeGeneral5: ImageView = `$`(R.id.home_general_5)

        val game_away_name: TextView = `$`(R.id.game_away_name)
        val game_away_stats1: TextView = `$`(R.id.game_away_stats1)
        val game_away_stats2: TextView = `$`(R.id.game_away_stats2)
        val game_away_stats3: TextView = `$`(R.id.game_away_stats3)
        val game_away_stats4: TextView = `$`(R.id.game_away_stats4)
        val game_away_stats5: TextView = `$`(R.id.game_away_stats5)
        val game_away_score: TextView = `$`(R.id.game_away_score)
        val awayGeneral1: ImageView = `$`(R.id.away_general_1)
        val awayGeneral2: ImageView = `$`(R.id.away_general_2)
        val awayGeneral3: ImageView = `$`(R.id.away_general_3)
        val awayGeneral4: ImageView = `$`(R.id.away_general_4)
        val awayGeneral5: ImageView = `$`(R.id.away_general_5)
        val game_fact_number: TextView = `$`(R.id.game_fact_number)
        val game_collection_container: LinearLayout = `$`(R.id.game_collection_container)
        val game_collection: ImageView = `$`(R.id.game_collection)
        val btnSetToTop: ImageView = `$`(R.id.btnSetToTop)
        val game_fact_img: View = `$`(R.id.game_fact_img)

        override fun setData(data: GameImmediateBean?) {
            game_home_stats1.setText(R.string.default_text)
            game_home_stats2.setText(R.string.default_text)
            game_home_stats3.setText(R.string.default_text)
            game_home_stats4.setText(R.string.default_text)
            game_home_stats5.setText(R.string.default_text)
            game_away_stats1.setText(R.string.default_text)
            game_away_stats2.setText(R.string.default_text)
            game_away_stats3.setText(R.string.default_text)
            game_away_stats4.setText(R.string.default_text)
            game_away_stats5.setText(R.string.default_text)
            data?.let {
                val requestOptions = RequestOptions().circleCrop()
                Glide.with(context!!)
                    .load(
                        when (it.type) {
                            "lol" -> R.mipmap.icon_lol
                            "csgo" -> R.mipmap.icon_cs
                            "kog" -> R.mipmap.icon_wangzhe
                            else -> R.mipmap.icon_dot
                        }
                    )
                    .apply(requestOptions)
                    .into(game_race_img)
                game_race_name.text = "${it.u_name}    ${it.bo}"
                game_race_time.text = it.gtime?.toLong()?.let {it1 -> toDate(it1) }
                when (it.type) {
                    "dota" -> {
                        homeGeneral1.setImageResource(R.mipmap.dota_1)
                        homeGeneral2.setImageResource(R.mipmap.dota_2)
                        homeGeneral3.setImageResource(R.mipmap.dota_3)
                        homeGeneral4.setImageResource(R.mipmap.dota_4)
                        homeGeneral5.setImageResource(R.mipmap.dota_5)

                        awayGeneral1.setImageResource(R.mipmap.dota_1)
                        awayGeneral2.setImageResource(R.mipmap.dota_2)
                        awayGeneral3.setImageResource(R.mipmap.dota_3)
                        awayGeneral4.setImageResource(R.mipmap.dota_4)
                        awayGeneral5.setImageResource(R.mipmap.dota_5)
                    }
                    "csgo" -> {

                        homeGeneral1.setImageResource(R.mipmap.csgo_1)
                        homeGeneral2.setImageResource(R.mipmap.csgo_2)
                        homeGeneral3.setImageResource(R.mipmap.csgo_3)
                        homeGeneral4.setImageResource(R.mipmap.csgo_4)
                        homeGeneral5.setImageResource(R.mipmap.csgo_5)

                        awayGeneral1.setImageResource(R.mipmap.csgo_1)
                        awayGeneral2.setImageResource(R.mipmap.csgo_2)
                        awayGeneral3.setImageResource(R.mipmap.csgo_3)
                        awayGeneral4.setImageResource(R.mipmap.csgo_4)
                        awayGeneral5.setImageResource(R.mipmap.csgo_5)
                    }
                    else -> {
                        homeGeneral1.setImageResource(R.mipmap.icon_knife)
                        homeGeneral2.setImageResource(R.mipmap.icon_tower)
                        homeGeneral3.setImageResource(R.mipmap.icon_coin)
                        homeGeneral4.setImageResource(R.mipmap.icon_tiger)
                        homeGeneral5.setImageResource(R.mipmap.icon_lobster)

                        awayGeneral1.setImageResource(R.mipmap.icon_knife)
                        awayGeneral2.setImageResource(R.mipmap.icon_tower)
                        awayGeneral3.setImageResource(R.mipmap.icon_coin)
                        awayGeneral4.setImageResource(R.mipmap.icon_tiger)
                        awayGeneral5.setImageResource(R.mipmap.icon_lobster)
                    }
                }
                when (it.status) {
                    "0" -> game_race_type.text = "未开"

                    "1" -> game_race_type.text = "进行中"

                    "2" -> game_race_type.text = "完场"
                }


                game_home_name.text = it.h_name
                game_away_name.text = it.a_name

                it.stats?.let {
                    game_home_stats1.text = it.home?.get(0)?:""
                    game_home_stats2.text = it.home?.get(1)?:""
                    game_home_stats3.text = it.home?.get(2)?:""
                    game_home_stats4.text = it.home?.get(3)?:""
                    game_home_stats5.text = it.home?.get(4)?:""

                    game_away_stats1.text = it.away?.get(0)?:""
                    game_away_stats2.text = it.away?.get(1)?:""
                    game_away_stats3.text = it.away?.get(2)?:""
                    game_away_stats4.text = it.away?.get(3)?:""
                    game_away_stats5.text = it.away?.get(4)?:""
                }

                game_home_score.text = it.h_score
                game_away_score.text = it.a_score
                game_fact_number.text = it.baoliao
                game_fact_img.visibility = if (it.is_video=="1") View.VISIBLE else View.GONE
                Glide.with(App.context!!)
                    .load(if (it.top) R.mipmap.icon_up_yellow else R.mipmap.icon_up_grey)
                    .into(btnSetToTop)
                btnSetToTop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mOnSetToTopListener?.onClick(it)
                    }
                })

                if (it.follow=="1") {
                    game_collection.setImageResource(R.mipmap.rating_bar_select)
                } else {
                    game_collection.setImageResource(R.mipmap.rating_bar_gray)
                }
                game_collection_container.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        notifyItemChanged(mObjects.indexOf(it) + headerCount)
                        mOnCollectListener?.onClick(it)
                    }
                })
            }

        }
    }
}
