/*
 * Shows GameRecommendBean items as a list, building each row from the item_game_recommend layout
 * and passing a tapped row's bean to the listener given to setOnClickListener.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.GameRecommendBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 赛程推荐Adapter
 *
 */
class GameRecommendAdapter(context: Context) :
    RecyclerArrayAdapter<GameRecommendBean>(context) {
    /**
     * Stays null until setOnClickListener is called, and the safe call in the item-click handler
     * then ignores taps.
     */
    private var mOnClickListener : IOnClickListener<GameRecommendBean>? = null
    init {
        // Looks up the tapped bean by adapter position in mObjects, the list of items this adapter
        // holds.
        setOnItemClickListener { position -> mOnClickListener?.onClick(mObjects[position])}
    }
    fun setOnClickListener(listener : IOnClickListener<GameRecommendBean>){
        mOnClickListener = listener
    }
    /**
     * Asserts a non-null parent, so a null parent throws instead of building a row.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }
    /**
     * Declared as a nested class rather than inner, so it cannot reach the adapter's members. Each
     * view is looked up once, when the holder is created.
     */
    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<GameRecommendBean>(viewGroup, R.layout.item_game_recommend){
        val userHeadImage : ImageView = itemView.findViewById(R.id.userHeadImage)
        val user_name : TextView = itemView.findViewById(R.id.user_name)
        val text01 : TextView = itemView.findViewById(R.id.text01)
        val labelRate : TextView = itemView.findViewById(R.id.labelRate)
        val race_number : TextView = itemView.findViewById(R.id.race_number)
        val text02 : TextView = itemView.findViewById(R.id.text02)
        val text03 : TextView = itemView.findViewById(R.id.text03)
        val league_name : TextView = itemView.findViewById(R.id.league_name)
        val dateTv : TextView = itemView.findViewById(R.id.dateTv)
        val race_name : TextView = itemView.findViewById(R.id.race_name)
        val playing_method : TextView = itemView.findViewById(R.id.playing_method)
        val ball_type : TextView = itemView.findViewById(R.id.ball_type)
        val buyClickNum : TextView = itemView.findViewById(R.id.buy_click_num)
        val read_time : TextView = itemView.findViewById(R.id.read_time)
        override fun setData(data: GameRecommendBean?) {

        }
    }
}
