package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.TeamAPlayerGoBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class TeamInfoRecommendsAdapter(context: Context) : RecyclerArrayAdapter<TeamAPlayerGoBean.GoItemBean>(context) {
    private var mOnClickListener: IOnClickListener<TeamAPlayerGoBean.GoItemBean>? = null

    fun setOnClickListener(listener: IOnClickListener<TeamAPlayerGoBean.GoItemBean>) {
        mOnClickListener = listener
    }

    init {
        setOnItemClickListener { position ->
            if (mOnClickListener != null)
                mOnClickListener!!.onClick(mObjects[position])
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeamAPlayerGoBean.GoItemBean> {
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<TeamAPlayerGoBean.GoItemBean>(viewGroup, R.layout.item_team_info_recommends) {
        val img: ImageView = `$`(R.id.go_player_img)
        val name: TextView = `$`(R.id.go_player_name)
        val date: TextView = `$`(R.id.go_player_date)
        val team: TextView = `$`(R.id.go_player_team)
        val type: TextView = `$`(R.id.go_player_type)
        val money: TextView = `$`(R.id.go_player_money)

        override fun setData(data: TeamAPlayerGoBean.GoItemBean?) {
            if (data == null)
                return
            Glide.with(App.getContext()!!)
                .load(data.player_img)
                .apply(RequestOptions()
                    .circleCrop()
                    .error(R.mipmap.default_icon)
                    .placeholder(R.mipmap.default_icon))
                .into(img)
            name.text = data.player_name ?: ""
            date.text = data.time ?: ""
            team.text = data.team_from ?: ""
            money.text = data.zh_type ?: ""
            val playerGo = SPUtil.getValue(context, "playerGo", Int::class.java)
            if (playerGo != null) {
                if (playerGo == 0)
                    type.text = " ↙"
                else if (playerGo == 1) {
                    type.text = " ↗"
                }
            }
        }
    }
}
