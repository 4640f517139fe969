/*
 * Shows cup groups, one row per ScheduleCupResponse, each with a header and a collapsible
 * container holding one inflated sub-row per match in the group's lists. setData labels the
 * header, rebuilds the container's children from scratch and wires the header to toggle the
 * container. The header click also starts the arrow animation that matches the new state. Row
 * clicks go through the adapter's list to the IOnClickListener last given to setOnClickListener.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.ScheduleCupResponse
import com.zalvatix.common.utils.AnimationUtils
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ScheduleInfoCupAdapter(context: Context) :
    RecyclerArrayAdapter<ScheduleCupResponse>(context) {

    init {
        setOnItemClickListener(object: RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.let {
                    val imatch = mObjects[position]
                    it.onClick(imatch)
                }
            }
        })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ScheduleCupResponse?>(viewGroup,
        R.layout.item_schedule_info_cup_rylist
    ) {

        val groupName: LinearLayout = itemView.findViewById<LinearLayout>(R.id.group_name)
        val data_and_time: TextView = itemView.findViewById(R.id.data_and_time)
        val group_match_arrow: ImageView = itemView.findViewById(R.id.group_match_arrow)
        val cup_container: LinearLayout = itemView.findViewById(R.id.cup_container)

        override fun setData(data: ScheduleCupResponse?) {
            data?.let {
                data_and_time.text = data.group.plus("组")
                // Each binding reopens the group and replays the opening arrow animation, so a
                // group the user collapsed shows expanded again once its row is rebound.
                cup_container.visibility = View.VISIBLE
                AnimationUtils.startAnimation(group_match_arrow)
                // A new listener replaces the old one on every bind and reads the container's
                // visibility at click time. VISIBLE leads to startReAnimation and GONE; any other
                // state leads to startAnimation and VISIBLE.
                groupName.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (cup_container.visibility == View.VISIBLE) {
                            AnimationUtils.startReAnimation(group_match_arrow)
                            cup_container.visibility = View.GONE
                        } else {
                            AnimationUtils.startAnimation(group_match_arrow)
                            cup_container.visibility = View.VISIBLE
                        }
                    }
                })
                // Holders are recycled, so earlier sub-rows must be cleared here, or they would
                // pile up above the new group's matches.
                cup_container.removeAllViews()
                // A null lists leaves the container empty. If the list holds any null element,
                // requireNoNulls throws IllegalArgumentException before any sub-row is added.
                data.lists?.requireNoNulls()?.forEach {
                    // The sub-layout is inflated with no parent, so its root's own layout_
                    // attributes are not applied; addView below gives it the container's default
                    // params.
                    val cupLayout = LayoutInflater.from(context).inflate(R.layout.item_schedule_info_cup_bean, null)
                    cupLayout.findViewById<TextView>(R.id.data_and_time).text = it.date
                    cupLayout.findViewById<TextView>(R.id.left_team_name).text = it.hname
                    Glide.with(App.context!!)
                        .load(it.himg)
                        .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                        .into(cupLayout.findViewById<ImageView>(R.id.left_team_icon))
                    if (it.score.isNullOrBlank()) {
                        cupLayout.findViewById<TextView>(R.id.vs).text = "VS"
                    } else {
                        // Same rule as ScheduleInfoAdapter: the score is shown whole, so "10-2"
                        // stays "10-2".
                        cupLayout.findViewById<TextView>(R.id.vs).text = it.score
                    }
                    Glide.with(App.context!!)
                        .load(it.aimg)
                        .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                        .into(cupLayout.findViewById<ImageView>(R.id.right_team_icon))
                    cupLayout.findViewById<TextView>(R.id.right_team_name).text = it.aname
                    cup_container.addView(cupLayout)
                }
            }
        }
    }

    private var mOnClickListener: IOnClickListener<ScheduleCupResponse>? = null

    fun setOnClickListener(listener: IOnClickListener<ScheduleCupResponse>) {
        mOnClickListener = listener
    }

}
