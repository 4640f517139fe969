/*
 * Shows a list of DataScheduleItemBean matches, one row per item, with the date, both team names,
 * both team icons and a centre label holding either the score or "VS". The adapter creates a
 * ViewHolder per row and setData fills it. A row click is looked up in the adapter's list and
 * passed to the IOnClickListener last given to setOnClickListener; until one is set, clicks do
 * nothing.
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
import com.zalvatix.common.network.responses.DataScheduleItemBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ScheduleInfoAdapter(context: Context) :
    RecyclerArrayAdapter<DataScheduleItemBean>(context) {

    init {
        // Registered once at construction, but the listener field is read at click time, so
        // setOnClickListener works whether it is called before or after this.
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
        // parent is forced non-null, so a null parent throws here.
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<DataScheduleItemBean?>(viewGroup,
        R.layout.item_schedule_info_rylist
    ) {

        val data_and_time: TextView = itemView.findViewById(R.id.data_and_time)
        val left_team_name: TextView = itemView.findViewById(R.id.left_team_name)
        val left_team_icon: ImageView = itemView.findViewById(R.id.left_team_icon)
        val vs: TextView = itemView.findViewById(R.id.vs)
        val right_team_icon: ImageView = itemView.findViewById(R.id.right_team_icon)
        val right_team_name: TextView = itemView.findViewById(R.id.right_team_name)

        override fun setData(data: DataScheduleItemBean?) {
            // A null item skips the whole body, so a recycled holder keeps the previous item's
            // text and images.
            data?.let {
                data_and_time.text = it.date
                left_team_name.text = it.hname
                // Needs App.context to be non-null or this throws; default_icon shows while
                // loading and on failure, and the loaded image is cropped to a circle.
                Glide.with(App.context!!)
                    .load(data.himg)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.default_icon)
                            .placeholder(R.mipmap.default_icon)
                    )
                    .into(left_team_icon)
                // isNullOrBlank treats null, "" and "  " alike, and all of them show "VS".
                if (data.score.isNullOrBlank()) {
                    vs.text = "VS"
                } else {
                    // Any other score is shown whole, so "2-1" stays "2-1" and "10-2" stays "10-2".
                    vs.text = it.score
                }
                Glide.with(App.context!!)
                    .load(data.aimg)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                    .into(right_team_icon)
                right_team_name.text = it.aname
            }
        }
    }

    private var mOnClickListener: IOnClickListener<DataScheduleItemBean>? = null

    fun setOnClickListener(listener: IOnClickListener<DataScheduleItemBean>) {
        mOnClickListener = listener
    }

}
