/*
 * Shows a player's transfer history as a list in which each TransferBean becomes one row with a
 * circular team logo and text for the team, time, cost and type. OnCreateViewHolder builds a
 * ViewHolder per row, and the list library calls setData to fill it. The item click registered in
 * init passes the tapped row's bean to whatever listener setOnClickListener stored.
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
import com.zalvatix.common.network.responses.data.PlayerAInfoBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PlayerInfoDataHistoryAdapter(context: Context) :
    RecyclerArrayAdapter<PlayerAInfoBean.TransferBean?>(
        context
    ) {
    /**
     * Stays null until setOnClickListener is called, and taps made before then do nothing.
     */
    private var mOnClickListener: IOnClickListener<PlayerAInfoBean.TransferBean?>? = null
    fun setOnClickListener(listener: IOnClickListener<PlayerAInfoBean.TransferBean?>) {
        mOnClickListener = listener
    }

    class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<PlayerAInfoBean.TransferBean?>(
            viewGroup,
            R.layout.item_player_info_information_history
        ) {
        val team_img:ImageView=itemView.findViewById(R.id.team_img)
        val team_from:TextView=itemView.findViewById(R.id.team_from)
        val time:TextView=itemView.findViewById(R.id.time)
        val cost:TextView=itemView.findViewById(R.id.cost)
        val type:TextView=itemView.findViewById(R.id.type)

        override fun setData(data: PlayerAInfoBean.TransferBean?) {
            if (data != null){
                // Glide is bound to the application context held by App rather than to the row's
                // view. The default icon shows while the image loads and also when loading fails.
                Glide.with(App.context!!)
                    .load(data.team_img)
                    .apply(
                        RequestOptions().circleCrop()
                            .placeholder(R.mipmap.default_icon)
                            .error(R.mipmap.default_icon)
                    )
                    .into(team_img)

                // Null fields are shown as empty strings rather than the text "null".
                team_from.text=data.team_from?:""
                time.text=data.time?:""
                cost.text=data.cost?:""
                type.text=data.zh_type?:""
            }

        }
    }

    override fun OnCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<PlayerAInfoBean.TransferBean?> {
        return ViewHolder(parent!!)
    }



    init {

        // The listener field is read at tap time, so a listener set after construction still
        // receives taps. The position indexes mObjects, the adapter's item list.
        setOnItemClickListener { position ->
            if (mOnClickListener != null) mOnClickListener!!.onClick(
                mObjects[position]
            )
        }
    }
}
