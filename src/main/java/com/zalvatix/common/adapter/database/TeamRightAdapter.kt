package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.TaemItemBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class TeamRightAdapter(context: Context) : RecyclerArrayAdapter<TaemItemBean>(context) {
    private var mOnClickListener: IOnClickListener<TaemItemBean>? = null

    fun setOnClickListener(listener: IOnClickListener<TaemItemBean>) {
        mOnClickListener = listener
    }

    init {
        setOnItemClickListener { position ->
            if (mOnClickListener != null)
                mOnClickListener!!.onClick(mObjects[position]!!)
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    override fun addAll(items: Array<out TaemItemBean>?) {
        super.addAll(items)
        if (items!!.size >= 3) {
            items[0].additional = TaemItemBean.AdditionalBean(R.drawable.circle_shpe_red_bg, R.color.white)
            items[1].additional = TaemItemBean.AdditionalBean(R.drawable.circle_shpe_orange_bg, R.color.white)
            items[2].additional = TaemItemBean.AdditionalBean(R.drawable.circle_shpe_yellow_bg, R.color.white)
        }
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<TaemItemBean>(viewGroup, R.layout.item_super_team_right) {
        val team_ranking: TextView = `$`(R.id.team_ranking)
        val team_icon: ImageView = `$`(R.id.team_icon)
        val team_name: TextView = `$`(R.id.team_name)
        val team_total: TextView = `$`(R.id.team_total)

        override fun setData(data: TaemItemBean?) {
            if (data == null)
                return
            team_ranking.text = "${position + 1}"
            team_name.text = data.team_name
            team_total.text = data.number
            Glide.with(App.getContext()!!).load(data.team_img)
                .apply(RequestOptions().circleCrop()
                    .error(R.mipmap.default_icon)
                    .placeholder(R.mipmap.default_icon)).into(team_icon)
            if (data.additional != null) {
                team_ranking.background = ContextCompat.getDrawable(context, data.additional?.drawableId ?: 0)
                team_ranking.setTextColor(ContextCompat.getColor(context, data.additional?.textColorId ?: 0))
            } else {
                team_ranking.background = ContextCompat.getDrawable(context, R.color.white)
                team_ranking.setTextColor(ContextCompat.getColor(context, data.additional?.textColorId?:R.color.black))
            }
        }
    }
}
