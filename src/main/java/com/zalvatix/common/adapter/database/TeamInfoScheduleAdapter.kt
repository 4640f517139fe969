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
import com.zalvatix.common.network.responses.data.TeamAScheduleBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class TeamInfoScheduleAdapter(context: Context) : RecyclerArrayAdapter<TeamAScheduleBean>(context) {
    var mOnClickListener: IOnClickListener<TeamAScheduleBean.GameListBean>? = null

    fun setOnClickListener(listener: IOnClickListener<TeamAScheduleBean.GameListBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeamAScheduleBean> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<TeamAScheduleBean>(viewGroup, R.layout.item_team_info_schedule) {
        val schedule_date: TextView = `$`(R.id.schedule_date)
        val container: LinearLayout = `$`(R.id.container)

        override fun setData(data: TeamAScheduleBean?) {
            super.setData(data)
            container.removeAllViews()
            if (data == null)
                return
            schedule_date?.text = data!!.date ?: ""
            var game_list = data!!.game_list
            if (game_list == null)
                return
            for (bean in game_list) {
                val childView = LayoutInflater.from(context)
                    .inflate(R.layout.item_team_info_schedule_bean, null)
                childView?.findViewById<TextView>(R.id.time)?.text = bean.gtime
                childView.findViewById<TextView>(R.id.home_name)?.text = bean.h_name ?: ""
                var score = bean.score

                if (score != null && !score.isBlank())
                    childView.findViewById<TextView>(R.id.score)?.text = score
                childView.findViewById<TextView>(R.id.away_name)?.text = bean.a_name ?: ""
                childView.findViewById<TextView>(R.id.round)?.text = bean.union ?: ""

                Glide.with(App.getContext()!!).load(bean.h_team_img)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_zhu)
                        .placeholder(R.mipmap.icon_default_zhu))
                    .into(childView.findViewById<ImageView>(R.id.home_img))
                Glide.with(App.getContext()!!).load(bean.a_team_img)
                    .apply(RequestOptions().circleCrop()
                        .error(R.mipmap.icon_default_ke)
                        .placeholder(R.mipmap.icon_default_ke))
                    .into(childView.findViewById<ImageView>(R.id.away_img))
                childView.findViewById<LinearLayout>(R.id.bean_layout).setOnClickListener {
                    if (mOnClickListener != null)
                        mOnClickListener!!.onClick(bean)
                }
                container.addView(childView)
            }
        }
    }
}
