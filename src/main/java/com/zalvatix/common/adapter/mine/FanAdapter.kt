package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.FollowItemBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class FanAdapter(context: Context) : RecyclerArrayAdapter<FollowItemBean>(context) {

    private var mOnClickListener: IOnClickListener<FollowItemBean>? = null
    fun setOnBtnClickListener(listener: IOnClickListener<FollowItemBean>) {
        mOnClickListener = listener
    }

    fun setOnClickListener(listener: IOnClickListener<FollowItemBean>) {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val followItemBean = mObjects[position]
                listener.onClick(followItemBean)
            }
        })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<FollowItemBean>(viewGroup, R.layout.layout_fan_item) {
        val headIv: ImageView = `$`(R.id.head_iv)
        val nicknameTv: TextView = `$`(R.id.nickname_tv)
        val introlTv: TextView = `$`(R.id.introl_tv)
        val btnFollow: TextView = `$`(R.id.btn_follow)

        override fun setData(data: FollowItemBean?) {
            if (data != null) {
                Glide
                    .with(context)
                    .load(data.head_image)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.default_icon)
                            .placeholder(R.mipmap.default_icon)
                    )
                    .into(headIv)
                nicknameTv.text = data.username
                introlTv.text = data.intro
                btnFollow.text = if (data.is_follow == "1") "已关注" else "关注"
                btnFollow.setOnClickListener {
                    mOnClickListener?.onClick(data)
                }


            }
        }
    }
}
