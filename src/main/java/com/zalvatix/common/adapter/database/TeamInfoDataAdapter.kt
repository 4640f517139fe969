/*
 * Lists a team's honours, turning each GloryBean into one row with a title, a count and one
 * inflated line per entry in its year list. The year lines are rebuilt from scratch on every bind,
 * so recycled holders never keep old entries.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.TeamADataBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class TeamInfoDataAdapter(context: Context) : RecyclerArrayAdapter<TeamADataBean.GloryBean>(context) {

    private lateinit var mOnClickListener: IOnClickListener<TeamADataBean.GloryBean>

    fun setOnClickListener(listener: IOnClickListener<TeamADataBean.GloryBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeamADataBean.GloryBean>? {
        // The parent is forced non-null, so a null parent throws here.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<TeamADataBean.GloryBean>(viewGroup, R.layout.item_team_info_data) {

        val title_type = itemView?.findViewById(R.id.race_type) as TextView
        val champion_num = itemView?.findViewById(R.id.champion_num) as TextView
        val container = itemView.findViewById(R.id.container) as LinearLayout

        override fun setData(data: TeamADataBean.GloryBean?) {
            super.setData(data)
            // Cleared before the null check, so a null bean leaves no years from the previous
            // item.
            container.removeAllViews()
            data?.run {
                title_type.text = title ?: ""
                // Shows the count in brackets; for example, honor_num 3 shows as "(3个)".
                champion_num.text = "($honor_num" + "个)"
                year?.forEach {
                    val itemView = LayoutInflater.from(context).inflate(R.layout.item_team_info_data_bean, null)
                    // A null year entry shows as an empty line instead of being skipped.
                    itemView.findViewById<TextView>(R.id.honor_year)?.text = it ?: ""
                    container.addView(itemView)
                }
            }
        }
    }
}
