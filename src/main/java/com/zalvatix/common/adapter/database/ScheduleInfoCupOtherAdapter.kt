/*
 * Shows ScheduleItemCupResponse matches using item_schedule_info_rylist, the same row layout that
 * ScheduleInfoAdapter uses. Each row shows the date, the team names, circular team icons and the
 * score or VS label. Each row gets a ViewHolder that binds one item in setData. A row click is
 * resolved against the adapter's list and handed to the IOnClickListener set last, or ignored
 * while none is set.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.ScheduleItemCupResponse
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ScheduleInfoCupOtherAdapter(context: Context) :
    RecyclerArrayAdapter<ScheduleItemCupResponse>(context) {

    init {
        // Set up in init so clicks work without extra wiring; the listener field is read when the
        // click arrives, not when this is registered.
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
        // A null parent fails the !! check and throws.
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ScheduleItemCupResponse?>(viewGroup,
        R.layout.item_schedule_info_rylist
    ) {

        val data_and_time: TextView = itemView.findViewById(R.id.data_and_time)
        val left_team_name: TextView = itemView.findViewById(R.id.left_team_name)
        val left_team_icon: ImageView = itemView.findViewById(R.id.left_team_icon)
        val vs: TextView = itemView.findViewById(R.id.vs)
        val right_team_icon: ImageView = itemView.findViewById(R.id.right_team_icon)
        val right_team_name: TextView = itemView.findViewById(R.id.right_team_name)

        override fun setData(data: ScheduleItemCupResponse?) {
            // When data is null nothing is written, so a recycled holder keeps the previous item's
            // text and images.
            data?.let {
                data_and_time.text = it.date
                left_team_name.text = it.hname
                // Needs App.context to be non-null; default_icon is the placeholder during loading
                // and the fallback when the load fails.
                Glide.with(App.context!!)
                    .load(data.himg)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.default_icon)
                            .placeholder(R.mipmap.default_icon)
                    )
                    .into(left_team_icon)
                // A null, empty or whitespace score shows "VS".
                // A non-blank score is written to vs as it is.
                if (data.score.isNullOrBlank()) {
                    vs.text = "VS"
                } else {
                    vs.text = data.score
                }
                Glide.with(App.context!!)
                    .load(data.aimg)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                    .into(right_team_icon)
                right_team_name.text = it.aname
            }
        }
    }

    private var mOnClickListener: IOnClickListener<ScheduleItemCupResponse>? = null

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnClickListener(listener: IOnClickListener<ScheduleItemCupResponse>) {
        mOnClickListener = listener
    }
}
