/*
 * Ranked list of players, each row showing a rank, a circular avatar, a name, a team and a total.
 * addAll passes the batch to the base adapter, then gives the first three beans red, orange and
 * yellow badges with white text. setData draws the badge when a bean has one, and otherwise a
 * white background with black text.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.PlayerItemBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 球员
 */
class PlayerRightAdapter(context: Context) : RecyclerArrayAdapter<PlayerItemBean?>(context) {
    private var mOnClickListener: IOnClickListener<PlayerItemBean>? = null

    init {
        setOnItemClickListener {
            // The backing list holds nullable beans; a null entry at the tapped position throws
            // here.
            mOnClickListener?.onClick(mObjects[it]!!)
        }
    }

    fun setOnClickListener(listener: IOnClickListener<PlayerItemBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    override fun addAll(items: Array<PlayerItemBean?>?) {
        super.addAll(items)
        // A null array throws; an array shorter than three gets no badges.
        items!!.run {
            if (items.size >= 3) {
                // Badges are written onto the bean objects themselves after they were passed to
                // super.addAll; a null among the first three entries throws.
                items[0]!!.apply {
                    additional = PlayerItemBean.AdditionalBean(
                            R.drawable.circle_shpe_red_bg,
                            R.color.white
                    )
                }
                items[1]!!.apply {
                    additional = PlayerItemBean.AdditionalBean(
                            R.drawable.circle_shpe_orange_bg,
                            R.color.white
                    )
                }
                items[2]!!.apply {
                    additional = PlayerItemBean.AdditionalBean(
                            R.drawable.circle_shpe_yellow_bg,
                            R.color.white
                    )
                }
            }
        }
    }


    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PlayerItemBean?>(viewGroup, R.layout.item_super_player_right) {
        val player_ranking: TextView = itemView.findViewById(R.id.player_ranking)
        val player_icon: ImageView = itemView.findViewById(R.id.player_icon)
        val palyer_name: TextView = itemView.findViewById(R.id.player_name)
        val team_name: TextView = itemView.findViewById(R.id.team_name)
        val player_total: TextView = itemView.findViewById(R.id.player_total)
        override fun setData(data: PlayerItemBean?) {
            data?.run {
                // The rank comes from the holder's position, not the bean: the row at position 0
                // shows 1, and the row at position 4 shows 5.
                player_ranking.text = (position + 1).toString()
                palyer_name.text = player_name
                // Inside run, the bare name team_name means the bean's field, so the receiver is
                // qualified to reach the TextView.
                this@ViewHolder.team_name.text = team_name
                player_total.text = number
                // Loads the avatar through the application context, cropped to a circle, with the
                // default player icon shown while loading and on failure.
                Glide.with(App.context!!).load(player_img).apply(
                        RequestOptions().circleCrop()
                                .error(R.mipmap.icon_default_player)
                                .placeholder(R.mipmap.icon_default_player)
                ).into(player_icon)
                if (additional != null) {
                    player_ranking.background = ContextCompat.getDrawable(context, additional?.drawableId
                            ?: 0)
                    player_ranking.setTextColor(ContextCompat.getColor(context, additional?.textColorId
                            ?: 0))
                } else {
                    // Resetting is needed because views are recycled: otherwise an unbadged row
                    // could keep a badge from an earlier binding. additional is null here, so the
                    // text is black.
                    player_ranking.background = ContextCompat.getDrawable(context, R.color.white)
                    player_ranking.setTextColor(ContextCompat.getColor(context, additional?.textColorId
                            ?: R.color.black))
                }

            }
        }
    }
}
