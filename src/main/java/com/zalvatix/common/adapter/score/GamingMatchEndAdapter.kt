package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.GameMatchEndBean
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class GamingMatchEndAdapter(context: Context) :
        RecyclerArrayAdapter<GameMatchEndBean>(context) {

    private var mOnClickListener: IOnClickListener<GameMatchEndBean>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {

                if (mOnClickListener != null) {
                    val item = mObjects[position]
                    mOnClickListener!!.onClick(item)
                }
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<GameMatchEndBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder

    (viewGroup: ViewGroup) :
            BaseViewHolder<GameMatchEndBean>(viewGroup,
                    R.layout.item_gaming_matchend_fragment) {

        /* 赛事信息 */
        val gameraceimg: ImageView = `$`(R.id.game_race_img)
        val gameracename: TextView = `$`(R.id.game_race_name)
        val game_race_name: TextView = `$`(R.id.game_race_name)
        val game_race_time: TextView = `$`(R.id.game_race_time)
        val game_race_type: TextView = `$`(R.id.game_race_type)

        /* 主队信息 */
        val game_home_name: TextView = `$`(R.id.game_home_name)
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

        /* 客队信息 */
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

        override fun setData(data: GameMatchEndBean?) {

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

            if (data != null) {
                val options: RequestOptions = RequestOptions().circleCrop()
                Glide.with(context!!).load(
                        when (data.type) {
                            "csgo" -> R.mipmap.icon_cs
                            "lol" -> R.mipmap.icon_lol
                            "kog" -> R.mipmap.icon_wangzhe
                            else -> R.mipmap.icon_dot
                        }
                ).apply(options).into(gameraceimg)

                when (data.type) {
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


                game_race_name.setText(data.u_name + "    " + data.bo)
                game_race_time.setText(data.gtime?.toLong()?.toDate())
                game_race_type.setText("完场")

                game_home_name.setText(data.h_name)
                game_away_name.setText(data.a_name)

                if (data.stats != null) {
                    game_home_stats1.setText(data.stats.home?.get(0) ?: "")
                    game_home_stats2.setText(data.stats.home?.get(1) ?: "")
                    game_home_stats3.setText(data.stats.home?.get(2) ?: "")
                    game_home_stats4.setText(data.stats.home?.get(3) ?: "")
                    game_home_stats5.setText(data.stats.home?.get(4) ?: "")

                    game_away_stats1.setText(data.stats.away?.get(0) ?: "")
                    game_away_stats2.setText(data.stats.away?.get(1) ?: "")
                    game_away_stats3.setText(data.stats.away?.get(2) ?: "")
                    game_away_stats4.setText(data.stats.away?.get(3) ?: "")
                    game_away_stats5.setText(data.stats.away?.get(4) ?: "")
                }


                game_home_score.setText(data.h_score)
                game_away_score.setText(data.a_score)
            }
        }
    }
}
