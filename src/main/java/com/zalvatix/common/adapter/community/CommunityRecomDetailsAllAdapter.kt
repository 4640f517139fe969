package com.zalvatix.common.adapter.community

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.community.CommunityRecomDetailAllBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

// 社区推荐明细页面适配器
class CommunityRecomDetailsAllAdapter(context: Context) :
    RecyclerArrayAdapter<CommunityRecomDetailAllBean>(
        context
    ) {
    private var mOnClickListener: IOnClickListener<CommunityRecomDetailAllBean>? = null

    fun setOnClickListener(listener: IOnClickListener<CommunityRecomDetailAllBean>) {
        mOnClickListener = listener
    }

    fun setOnAllReplyListener(listener: IOnClickListener<CommunityRecomDetailAllBean>) {
        mOnAllReplyListener = listener
    }

    fun setOnPraiseListener(listener: IOnClickListener<CommunityRecomDetailAllBean>) {
        mOnPraiseListener = listener
    }

    private var mOnAllReplyListener: IOnClickListener<CommunityRecomDetailAllBean>? = null
    private var mOnPraiseListener: IOnClickListener<CommunityRecomDetailAllBean>? = null
    private var mOnShareListener: IOnClickListener<CommunityRecomDetailAllBean>? = null

    fun setOnShareListener(listener: IOnClickListener<CommunityRecomDetailAllBean>) {
        mOnShareListener = listener
    }

    init {
        setOnItemClickListener { mOnClickListener?.onClick(mObjects[it]) }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<CommunityRecomDetailAllBean?>(
        viewGroup, R.layout.item_community_recom_details_all
    ) {
        private val headerImg: ImageView
        private val headerName: TextView
        private val headerDate: TextView
        private val headerShare: ImageView
        private val headerPraise: ImageView
        private val centerContent: TextView
        private val praiseNum: TextView
        private val replyLayout: LinearLayout
        private val bottomOne: TextView
        private val bottomAllReply: TextView

        init {
            headerImg = `$`(R.id.all_head_img)
            headerName = `$`(R.id.all_head_name)
            headerDate = `$`(R.id.all_head_date)
            headerShare = `$`(R.id.all_head_share)
            headerPraise = `$`(R.id.all_head_praise)
            centerContent = `$`(R.id.all_center_content)
            praiseNum = `$`(R.id.praise_num)
            replyLayout = `$`(R.id.reply_layout)
            bottomOne = `$`(R.id.all_bottom_one)
            bottomAllReply = `$`(R.id.all_bottom_all_reply)
        }

        override fun setData(data: CommunityRecomDetailAllBean?) {

            data?.let {
                val manager = Glide.with(App.getContext()!!)
                manager.load(it.member_info?.head_image).apply(
                    RequestOptions().circleCrop().error(R.mipmap.user_default_icon)
                        .placeholder(R.mipmap.user_default_icon)
                ).into(headerImg)
                headerName.text = it.member_info?.username?:""
                headerDate.text = it.created_date?:""
                if ("1" == it.is_zan) {
                    headerPraise.setImageResource(R.mipmap.icon_praise_select)
                } else {
                    headerPraise.setImageResource(R.mipmap.icon_praise_unselect)
                }

                centerContent.text = it.content?:""
                praiseNum.text = it.zan_num.toString()
                if (it.reply_comment_num != 0) {
                    replyLayout.visibility = View.VISIBLE
                    bottomAllReply.visibility = View.VISIBLE
                    bottomAllReply.text = "全部${it.reply_comment_num}条回复 ＞"

                    replyLayout.setOnClickListener {
                        mOnAllReplyListener?.onClick(data)
                    }


                    val bottomOnehtml =
                        "<font color=\"#4CB23C\">${it.reply_comment?.member_info?.username}:</font>"
                    val bottomContent =
                        Html.fromHtml((bottomOnehtml + " " + it.reply_comment?.content))
                    bottomOne.text = bottomContent

                } else {
                    replyLayout.visibility = View.GONE
                }

                headerShare.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    mOnShareListener?.onClick(data)
                }
                headerPraise.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    mOnPraiseListener?.onClick(data)
                }

            }
        }

    }
}
