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
import com.zalvatix.common.network.responses.score.GameMatchScheduleBean
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 赛程Adapter
 *
 */
class GameMatchScheduleAdapter(context: Context) :
    RecyclerArrayAdapter<GameMatchScheduleBean>(context) {

    private var mOnClickListener : IOnClickListener<GameMatchScheduleBean>? = null
    internal var mOnCollectListener : IOnClickListener<GameMatchScheduleBean>? = null //收藏监听

    init {
        setOnItemClickListener { position -> mOnClickListener?.onClick(mObjects[position])}
    }
    fun setOnClickListener(listener : IOnClickListener<GameMatchScheduleBean>){
        mOnClickListener = listener
    }
    fun setOnCollectListener(listener : IOnClickListener<GameMatchScheduleBean>) {
        mOnCollectListener = listener
    }
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }
    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<GameMatchScheduleBean>(viewGroup, R.layout.item_gaming_schedule_fragment) {
        val gameraceimg : ImageView = `$`(R.id.game_race_img)
        val gameracename : TextView = `$`(R.id.game_race_name)
        val game_race_name : TextView = `$`(R.id.game_race_name)
        val game_race_time : TextView = `$`(R.id.game_race_time)
        val game_race_type : TextView = `$`(R.id.game_race_type)
        val game_home_name : TextView = `$`(R.id.game_home_name)
        val game_home_score : TextView = `$`(R.id.game_home_score)
        val game_away_name : TextView = `$`(R.id.game_away_name)
        val game_away_score : TextView = `$`(R.id.game_away_score)
        val game_fact_number : TextView = `$`(R.id.game_fact_number)
        val game_fact_img : View = `$`(R.id.game_fact_img)
        val gameCollectionLayout : LinearLayout = `$`(R.id.game_collection_layout)
        val game_collection : ImageView = `$`(R.id.game_collection)
        override fun setData(data: GameMatchScheduleBean?) {
            data?.run {
                val options = RequestOptions().circleCrop()
                Glide.with(context!!)
                    .load(
                        when (data.type) {
                            "kog" -> R.mipmap.icon_wangzhe
                            "lol" -> R.mipmap.icon_lol
                            "csgo" -> R.mipmap.icon_cs
                            else -> R.mipmap.icon_dot
                        }
                    )
                    .apply(options)
                    .into(gameraceimg)
                game_race_name.text = "$u_name    $bo"
                game_race_time.text = gtime?.toLong()?.toDate()
                status?.run {
                    when(status){
                        "0" -> game_race_type.text = "未开"
                        "1" -> game_race_type.text = "进行中"
                        "2" ->game_race_type.text = "完场"
                    }
                }
                game_home_name.text = h_name
                game_away_name.text = a_name
                game_home_score.text = h_score
                game_away_score.text = a_score
                game_fact_number.text = baoliao
                if(is_video == "1"){
                    game_fact_img.visibility = View.VISIBLE
                }else{
                    game_fact_img.visibility = View.GONE
                }
                if(follow == "1"){
                    game_collection.setImageResource(R.mipmap.rating_bar_select)
                }else{
                    game_collection.setImageResource(R.mipmap.rating_bar_gray)
                }
                gameCollectionLayout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    mOnCollectListener?.onClick(data)
                }

            }

        }

    }
}
