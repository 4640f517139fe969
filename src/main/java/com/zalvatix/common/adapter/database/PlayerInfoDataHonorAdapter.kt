/*
 * Lists a player's honors. Each HonorBean row shows a title, a count in parentheses and one
 * inflated sub-view per year inside a LinearLayout container. Rows are created by
 * OnCreateViewHolder and filled by setData, which rebuilds the year views on every bind.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.PlayerAInfoBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PlayerInfoDataHonorAdapter(context: Context) :
    RecyclerArrayAdapter<PlayerAInfoBean.HonorBean?>(
        context
    ) {
    private var mOnClickListener: IOnClickListener<PlayerAInfoBean.HonorBean?>? = null
    fun setOnClickListener(listener: IOnClickListener<PlayerAInfoBean.HonorBean?>) {
        mOnClickListener = listener
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PlayerAInfoBean.HonorBean?>(
        viewGroup,
        R.layout.item_player_info_information_honor
    ) {
        val title_type: TextView = itemView.findViewById(R.id.race_type)
        val champion_num: TextView = itemView.findViewById(R.id.champion_num)
        val container:LinearLayout = itemView.findViewById(R.id.container)
        override fun setData(data: PlayerAInfoBean.HonorBean?) {
            super.setData(data)
            // Clearing must come before the null check because a recycled holder still holds its
            // previous item's year views. Without it, years would pile up across binds, and a null
            // item would show stale years.
            container.removeAllViews()
            if (data != null){


                title_type.text=data.title?:""
                // A count of 3, for example, is shown as "(3个)".
                champion_num.text="("+data.honor_num+"个)"
                data.year?.forEach {
                    // Because the view is inflated with a null parent, the layout_* attributes on
                    // its root are not applied, and addView gives it the container's default
                    // layout params.
                    val view = LayoutInflater.from(context).inflate(R.layout.item_team_info_data_bean, null)
                    // A null year entry shows as empty text.
                    view.findViewById<TextView>(R.id.honor_year)?.text = it?:""
                    container.addView(view)
                }
            }

        }
    }


    override fun OnCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<PlayerAInfoBean.HonorBean?> {
        return ViewHolder(parent!!)
    }


}
