package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.View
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

class FollowAdapter(context: Context) : RecyclerArrayAdapter<FollowItemBean>(context) {

    var mOnClickListener: IOnClickListener<FollowItemBean>? = null

    fun setOnBtnClickListener(listener: IOnClickListener<FollowItemBean>) {
        this.mOnClickListener = listener
    }

    fun setOnClickListener(listener: IOnClickListener<FollowItemBean>) {
        setOnItemClickListener {
            listener.onClick(mObjects[it])
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }


    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<FollowItemBean>(viewGroup, R.layout.layout_follow_item) {

        val headIv: ImageView = `$`(R.id.head_iv)
        val nicknameTv: TextView = `$`(R.id.nickname_tv)
        val introlTv: TextView = `$`(R.id.introl_tv)
        val btnFollow: View = `$`(R.id.btn_follow)

        override fun setData(data: FollowItemBean?) {
            if (null != data) {
                Glide.with(context)
                    .load(data.head_image)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.user_default_icon)
                            .placeholder(R.mipmap.user_default_icon)
                    )
                    .into(headIv)

                nicknameTv.text = data.username
                introlTv.text = data.intro

                btnFollow.setOnClickListener {
                    mOnClickListener?.onClick(data)
                }

            }
        }
    }
}
