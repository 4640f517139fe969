/*
 * Binds a list of followed match items into rows. Each row shows an event name, start time,
 * status, two teams with five stat cells and five icons per side, the scores and a follow count.
 * The adapter holds two listener slots. Row taps look up the tapped position in the adapter's
 * backing list and pass that item on, while taps on a row's collection area pass the item bound to
 * that row. Each ViewHolder finds its views once when it is built, and setData resets the ten stat
 * cells before binding so a recycled row does not keep an earlier item's numbers.
 */
package com.zalvatix.common.adapter.score

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.GameFollowItem
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class GamingFollowAdapter(context: Context) : RecyclerArrayAdapter<GameFollowItem>(context) {
    /**
     * Called on row taps. It stays null until setOnClickListener runs, and while it is null, taps
     * do nothing.
     */
    private var mOnClickListener: IOnClickListener<GameFollowItem>? = null
    /**
     * Called when a row's collection container is tapped. While it is null, those taps are
     * ignored.
     */
    private var mOnCollectListener: IOnClickListener<GameFollowItem>? = null

    init {
        // The library's item click gives only a position, so the item is read from mObjects when
        // the tap happens. This uses the list as it is at that moment, not as it was when the row
        // was bound.
        setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    /**
     * Replaces any earlier listener, because only one row-click listener is kept. Listeners are
     * read only when a click happens, so they can be set before or after rows are bound.
     */
    fun setOnClickListener(listener: IOnClickListener<GameFollowItem>) {
        mOnClickListener = listener
    }

    fun setOnCollectListener(listener: IOnClickListener<GameFollowItem>) {
        mOnCollectListener = listener
    }

    /**
     * Every view type gets the same holder, so all rows use one layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // The base signature declares parent as nullable, but it is asserted non-null here, so a
        // null parent would throw.
        return ViewHolder(parent!!)
    }

    /**
     * Declared inner so that rows can reach the adapter's listener fields when clicked.
     */
    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<GameFollowItem>(viewGroup, R.layout.item_gaming_follow_fragment) {
        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        val game_race_name: TextView = itemView.findViewById(R.id.game_race_name)
        val game_race_time: TextView = itemView.findViewById(R.id.game_race_time)
        val game_race_type: TextView = itemView.findViewById(R.id.game_race_type)
        
        val game_home_name: TextView = itemView.findViewById(R.id.game_home_name)
        val game_home_stats1: TextView = itemView.findViewById(R.id.game_home_stats1)
        val game_home_stats2: TextView = itemView.findViewById(R.id.game_home_stats2)
        val game_home_stats3: TextView = itemView.findViewById(R.id.game_home_stats3)
        val game_home_stats4: TextView = itemView.findViewById(R.id.game_home_stats4)
        val game_home_stats5: TextView = itemView.findViewById(R.id.game_home_stats5)
        val game_home_score: TextView = itemView.findViewById(R.id.game_home_score)
        /**
         * These icon slots get their images from data.type in setData.
         */
        val homeGeneral1: ImageView = itemView.findViewById(R.id.home_general_1)
        val homeGeneral2: ImageView = itemView.findViewById(R.id.home_general_2)
        val homeGeneral3: ImageView = itemView.findViewById(R.id.home_general_3)
        val homeGeneral4: ImageView = itemView.findViewById(R.id.home_general_4)
        val homeGeneral5: ImageView = itemView.findViewById(R.id.home_general_5)
        
        val game_away_name: TextView = itemView.findViewById(R.id.game_away_name)
        val game_away_stats1: TextView = itemView.findViewById(R.id.game_away_stats1)
        val game_away_stats2: TextView = itemView.findViewById(R.id.game_away_stats2)
        val game_away_stats3: TextView = itemView.findViewById(R.id.game_away_stats3)
        val game_away_stats4: TextView = itemView.findViewById(R.id.game_away_stats4)
        val game_away_stats5: TextView = itemView.findViewById(R.id.game_away_stats5)
        val game_away_score: TextView = itemView.findViewById(R.id.game_away_score)
        val awayGeneral1: ImageView = itemView.findViewById(R.id.away_general_1)
        val awayGeneral2: ImageView = itemView.findViewById(R.id.away_general_2)
        val awayGeneral3: ImageView = itemView.findViewById(R.id.away_general_3)
        val awayGeneral4: ImageView = itemView.findViewById(R.id.away_general_4)
        val awayGeneral5: ImageView = itemView.findViewById(R.id.away_general_5)
        
        val game_fact_number: TextView = itemView.findViewById(R.id.game_fact_number)
        val game_collection: ImageView = itemView.findViewById(R.id.game_collection)
        val game_collection_container: LinearLayout = itemView.findViewById(R.id.game_collection_container)

        @SuppressLint("SetTextI18n")
        override fun setData(data: GameFollowItem?) {
            // The reset comes first. If data is null or data.stats is null, the stat cells show
            // the default text instead of numbers left over from the row's previous item.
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
            // When data is null, only the stat reset above takes effect, and every other view
            // keeps what it showed before.
            if (data != null) {
                // Both parts depend on data.follow, not on u_name or bo. When follow is null the
                // row shows "--    --" even if those fields are set, and four spaces separate the
                // two parts.
                game_race_name.text = "${if (data.follow == null) "--" else data.u_name}    ${if (data.follow == null) "--" else data.bo}"
                // gtime is a string that is converted to Long and then formatted by toDate. A null
                // gtime sets the text to null, which leaves the TextView empty.
                game_race_time.text = data.gtime?.let { it.toLong().toDate() }
                // Only the codes "0", "1" and "2" set a label. Any other status, or a null status,
                // leaves the previous text in place.
                data.status?.let {
                    when (it) {
                        "0" -> game_race_type.text = "未开"
                        "1" -> game_race_type.text = "进行中"
                        "2" -> game_race_type.text = "完场"
                    }
                }
                
                // The type picks one of three icon sets, and the same set goes to both sides, so
                // the home and away slots always match. Any type other than "dota" or "csgo",
                // including null, gets the generic icons.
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

                game_home_name.text = data.h_name
                game_away_name.text = data.a_name
                
                // Cells are filled from indices 0 to 4 of each side's list. A null home or away
                // list gives empty strings for that side, which differs from the default text
                // shown when stats itself is null.
                data.stats?.let {
                    // For example, home = [a, b, c, d, e] puts a in the first home cell and e in
                    // the fifth.
                    game_home_stats1.text = it.home?.get(0) ?: ""
                    game_home_stats2.text = it.home?.get(1) ?: ""
                    game_home_stats3.text = it.home?.get(2) ?: ""
                    game_home_stats4.text = it.home?.get(3) ?: ""
                    game_home_stats5.text = it.home?.get(4) ?: ""
                    
                    game_away_stats1.text = it.away?.get(0) ?: ""
                    game_away_stats2.text = it.away?.get(1) ?: ""
                    game_away_stats3.text = it.away?.get(2) ?: ""
                    game_away_stats4.text = it.away?.get(3) ?: ""
                    game_away_stats5.text = it.away?.get(4) ?: ""
                }
                
                // Scores are shown as received, with no formatting.
                game_home_score.text = data.h_score
                game_away_score.text = data.a_score
                
                // For example, follow = 3 puts 3 inside the fixed label text, while a null follow
                // shows "--".
                game_fact_number.text = if (data.follow == null) "--" else "爆料 ${data.follow} 单"
                // The collection icon gets the same image on every row, whatever the data holds.
                game_collection.setImageResource(R.mipmap.rating_bar_select)
                // A new listener is attached on every bind and captures this data. A recycled row
                // therefore reports its current item, not the one it showed before.
                game_collection_container.setOnClickListener {
                    // The listener is read when the tap happens, so one set after binding still
                    // receives taps.
                    mOnCollectListener?.onClick(data)
                }
            }
        }
    }
}
