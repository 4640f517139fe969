/*
 * Shows a player's schedule grouped by date. Each PlayerAScheduleBean is one row with a date
 * header and a LinearLayout, and setData inflates one match view per ScheduleItemBean into that
 * layout. A match view shows the kickoff time, competition, team names, score, both team logos and
 * a rating badge whose color depends on its value. Taps are handled per match view rather than per
 * row, so the listener from setOnClickListener receives the tapped match's ScheduleItemBean, not
 * the date group.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.PlayerAScheduleBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 球员赛程数据
 */

class PlayerInfoMatchAdapter(context: Context) :
    RecyclerArrayAdapter<PlayerAScheduleBean?>(
        context
    ) {
    /**
     * This is typed on the inner match bean rather than on the adapter's item type because clicks
     * come from individual match views inside a date row.
     */
    private var mOnClickListener: IOnClickListener<PlayerAScheduleBean.ScheduleItemBean?>? = null
    fun setOnClickListener(listener: IOnClickListener<PlayerAScheduleBean.ScheduleItemBean?>) {
        mOnClickListener = listener
    }

    /**
     * It is an inner class so that setData can read the adapter's mOnClickListener when a match is
     * tapped.
     */
    inner  class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PlayerAScheduleBean>(viewGroup, R.layout.item_player_info_race_date) {
        val date: TextView=itemView.findViewById(R.id.date)
        val container:LinearLayout=itemView.findViewById(R.id.race_bean)
        override fun setData(data: PlayerAScheduleBean?) {
            // The container is cleared first so that a recycled row does not keep match views from
            // the date group it showed before.
            container.removeAllViews()
            if (data != null){
                date.text=data.date?:""
                data.lists?.forEach { bean ->
                    val view = LayoutInflater.from(context).inflate(R.layout.item_player_info_race_bean, null)
                    // The listener is read when the tap happens, so one set after binding still
                    // works, and a tap while it is null does nothing.
                    view.findViewById<LinearLayout>(R.id.root_item)?.setOnClickListener {
                        mOnClickListener?.onClick(bean)
                    }
                    view.findViewById<TextView>(R.id.time)?.text=bean.gtime?:""
                    view.findViewById<TextView>(R.id.race_name)?.text=bean.union_name?:""
                    view.findViewById<TextView>(R.id.home_name)?.text=bean.home_name?:""
                    view.findViewById<TextView>(R.id.race_state)?.text=bean.score?:""
                    view.findViewById<TextView>(R.id.away_name)?.text=bean.away_name?:""
                    // The badge appears only when points has non-blank text, and the shown text is
                    // that string unchanged.
                    if (!bean.points.isNullOrBlank()){
                        view.findViewById<TextView>(R.id.race_point)?.visibility=View.VISIBLE
                        view.findViewById<TextView>(R.id.race_point)?.text=bean.points.toString()
                        // Points are parsed as a Double. Below 7 gives yellow (for example 6.5),
                        // from 7 up to below 9 gives green (for example 8.0), and 9 or more gives
                        // red (for example 9.2).
                        if (bean.points.toDouble()<7){
                            view.findViewById<TextView>(R.id.race_point).background=ContextCompat.getDrawable(context,R.drawable.bg_circle_two_yellow_shape)
                        }else if (bean.points.toDouble()<9){
                            view.findViewById<TextView>(R.id.race_point).background=ContextCompat.getDrawable(context,R.drawable.bg_circle_two_green_shape)
                        }else{
                            view.findViewById<TextView>(R.id.race_point).background=ContextCompat.getDrawable(context,R.drawable.bg_circle_two_red_shape)
                        }
                    }else{
                        // INVISIBLE rather than GONE keeps the badge's space, so match rows with
                        // and without a rating keep the same layout.
                        view.findViewById<TextView>(R.id.race_point)?.visibility=View.INVISIBLE
                    }

                    // The home and away logos each use their own default icon as both the
                    // placeholder and the error image, so a missing logo still shows which side it
                    // belongs to.
                    Glide.with(App.context!!)
                        .load(bean.home_team_img)
                        .apply(
                            RequestOptions().circleCrop()
                                .placeholder(R.mipmap.icon_default_zhu)
                                .error(R.mipmap.icon_default_zhu)
                        )
                        .into(view.findViewById<ImageView>(R.id.home_img))
                    Glide.with(App.context!!)
                        .load(bean.away_team_img)
                        .apply(
                            RequestOptions().circleCrop()
                                .placeholder(R.mipmap.icon_default_ke)
                                .error(R.mipmap.icon_default_ke)
                        )
                        .into(view.findViewById<ImageView>(R.id.away_img))

                    // Views are added in list order, so matches appear in the same order as
                    // data.lists.
                    container.addView(view)
                }
            }

        }
    }
    /**
     * The star-projected return type allows the ViewHolder, which is typed on the non-null
     * PlayerAScheduleBean, to be returned for an adapter whose items are nullable.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

}
