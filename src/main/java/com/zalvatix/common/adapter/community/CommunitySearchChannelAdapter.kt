package com.zalvatix.common.adapter.community

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.community.CommunitySearchChannelBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class CommunitySearchChannelAdapter(context: Context) : RecyclerArrayAdapter<CommunitySearchChannelBean>(context) {

    private var mOnPraiseListener: IOnClickListener<CommunitySearchChannelBean>? = null

    private var mOnClickListener: IOnClickListener<CommunitySearchChannelBean>? = null

    private var mOnMsgListener: IOnClickListener<CommunitySearchChannelBean>? = null

    private var mOnShareListener: IOnClickListener<CommunitySearchChannelBean>? = null

    init {
        setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener {
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(mObjects[it])
            }
        })

    }

    fun setOnClickListener(listener: IOnClickListener<CommunitySearchChannelBean>) {
        mOnClickListener = listener
    }
    fun setOnMsgListener(listener: IOnClickListener<CommunitySearchChannelBean>) {
        mOnMsgListener = listener
    }

    fun setOnShareListener(listener: IOnClickListener<CommunitySearchChannelBean>) {
        mOnShareListener = listener
    }
    fun setOnPraiseListener(listener: IOnClickListener<CommunitySearchChannelBean>) {
        mOnPraiseListener = listener
    }
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CommunitySearchChannelBean>(viewGroup, R.layout.item_community_search_channel) {
        val headerImg: ImageView

        val headerName:TextView

        val centerPostNum: TextView

        val centerFansNum: TextView

        val buttomIntro:TextView

        init {
            headerImg = `$`(R.id.recommend_img)
            headerName = `$`(R.id.recommend_name)
            centerPostNum = `$`(R.id.recommend_post_num)
            centerFansNum = `$`(R.id.recommend_fans_num)
            buttomIntro = `$`(R.id.recommend_intro)
        }

        override fun setData(data: CommunitySearchChannelBean?) {
            if (data != null) {
                Glide.with(App.getContext()!!).load(data.head_image).apply(
                    RequestOptions().circleCrop().error(R.mipmap.default_icon)).into(headerImg)
                headerName?.text = (data?.username ?: "")
                centerPostNum?.text = (data?.posts_count)
                centerFansNum?.text = (data?.fans_num)
                buttomIntro?.text = (data?.intro ?: "")
            }
        }
    }
}
