/*
 * Shows a team's squad in sections. Each TeamAPlayerBean becomes a titled block, with one inflated
 * row per player showing an avatar, name, number and worth. The player rows are rebuilt on every
 * bind. A tap on a row passes that row's PlayersBean, not the section bean, to the stored
 * listener.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.TeamAPlayerBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class TeamInfoPlayerAdapter(context: Context) : RecyclerArrayAdapter<TeamAPlayerBean>(context) {
    /**
     * Typed to the nested player bean, because clicks come from the individual player rows rather
     * than from the adapter's items.
     */
    private var mOnClickListener: IOnClickListener<TeamAPlayerBean.PlayersBean>? = null
    fun setOnClickListener(listener: IOnClickListener<TeamAPlayerBean.PlayersBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeamAPlayerBean>? {
        // The parent is forced non-null, so a null parent throws here.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<TeamAPlayerBean>(viewGroup, R.layout.item_team_info_player) {

        val title_type = itemView?.findViewById(R.id.title_type) as TextView
        val container = itemView.findViewById(R.id.container) as LinearLayout

        override fun setData(data: TeamAPlayerBean?) {
            super.setData(data)
            // Cleared before the null check, so a recycled holder never keeps rows from its
            // previous item, even when the bean is null.
            container.removeAllViews()
            data?.run {
                title_type.text = name ?: ""
                players?.forEach {
                    val itemView = LayoutInflater.from(context).inflate(R.layout.item_team_info_player_bean, null)
                    // The avatar is cropped to a circle, and the default icon is shown while it
                    // loads and if the load fails.
                    Glide.with(App.context!!).load(it.player_img).apply(
                        RequestOptions().circleCrop().error(
                            R.mipmap.default_icon
                        ).placeholder(R.mipmap.default_icon)
                    ).into(itemView.findViewById<ImageView>(R.id.player_img))
                    itemView.findViewById<TextView>(R.id.player_name)?.text = it.player_name ?: ""
                    // The shirt number is shown only when worth is non-blank. For example, worth
                    // "500" with number 10 shows "[10]", while a blank worth leaves the number
                    // empty whatever it is.
                    if (it.worth.isNullOrBlank()) {
                        itemView.findViewById<TextView>(R.id.player_rank)?.text = ""
                    } else {
                        itemView.findViewById<TextView>(R.id.player_rank)?.text = "[${it.player_number}]"
                    }
                    itemView.findViewById<TextView>(R.id.player_money)?.text = it.worth ?: ""
                    // The click parameter is ignored; `it` is the player from forEach, captured
                    // separately for each row.
                    itemView.findViewById<LinearLayout>(R.id.bean_layout).setOnClickListener {_->
                        mOnClickListener?.onClick(it)
                    }
                    container.addView(itemView)
                }
            }
        }
    }
}
