/*
 * Binds the hot-reply list on a community post detail screen. Each ComHotCommentsBean in the
 * adapter's mObjects becomes a row with the author's circular avatar, name, date, praise count and
 * state, the comment text and, when replies exist, a preview of one reply. A row tap goes to the
 * item-click listener; the reply area, share and praise icons fire their own listeners from inside
 * the ViewHolder. An unset listener stays null, so its clicks do nothing.
 */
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
import com.zalvatix.common.network.responses.community.ComHotCommentsBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 社区-推荐-详情-热门回复Adapter
 */
class CommunityRecomDetailsHotAdapter(context: Context) : RecyclerArrayAdapter<ComHotCommentsBean>(context) {
    private var mOnClickListener: IOnClickListener<ComHotCommentsBean>? = null
    private var mOnAllReplyListener: IOnClickListener<ComHotCommentsBean>? = null
    private var mOnShareListener: IOnClickListener<ComHotCommentsBean>? = null
    private var mOnPraiseListener: IOnClickListener<ComHotCommentsBean>? = null

    init {
        // The library reports a tap by position; the bean at that index in mObjects is passed on,
        // or dropped if no listener is set.
        this.setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    fun setOnClickListener(listener: IOnClickListener<ComHotCommentsBean>) {
        this.mOnClickListener = listener
    }

    fun setOnAllReplyListener(listener: IOnClickListener<ComHotCommentsBean>) {
        this.mOnAllReplyListener = listener
    }

    fun setOnShareListener(listener: IOnClickListener<ComHotCommentsBean>) {
        this.mOnShareListener = listener
    }

    fun setOnPraiseListener(listener: IOnClickListener<ComHotCommentsBean>) {
        this.mOnPraiseListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // Every view type gets the same holder; a null parent makes parent!! throw.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ComHotCommentsBean>(viewGroup, R.layout.item_community_recom_details_hot) {
        private val headerImg = itemView.findViewById<ImageView>(R.id.hot_head_img)
        private val headerName = itemView.findViewById<TextView>(R.id.hot_head_name)
        private val headerDate = itemView.findViewById<TextView>(R.id.hot_head_date)
        private val headerShare = itemView.findViewById<ImageView>(R.id.hot_head_share)
        private val headerPraise = itemView.findViewById<ImageView>(R.id.hot_head_praise)
        private val centerContent = itemView.findViewById<TextView>(R.id.hot_center_content)
        private val praiseNum = itemView.findViewById<TextView>(R.id.praise_num)
        private val replyLayout = itemView.findViewById<LinearLayout>(R.id.hot_reply_layout)
        private val bottomOne = itemView.findViewById<TextView>(R.id.hot_bottom_one)
        private val bottomAllReply = itemView.findViewById<TextView>(R.id.hot_bottom_all_reply)

        override fun setData(data: ComHotCommentsBean?) {
            data?.let {
                // Crops the avatar to a circle and shows the default user icon while loading and
                // on a failed or null URL; App.context must be non-null.
                Glide.with(App.context!!)
                        .load(data.member_info?.head_image)
                        .apply(RequestOptions().circleCrop().error(R.mipmap.user_default_icon).placeholder(R.mipmap.user_default_icon))
                        .into(headerImg)

                headerName.text = data.member_info?.username ?: ""
                headerDate.text = data.created_date ?: ""
                praiseNum.text = data.zan_num?.toString()

                // Only the string "1" counts as praised; any other value, null included, shows the
                // unselected icon.
                when (data.is_zan) {
                    "1" -> {
                        headerPraise.setImageResource(R.mipmap.icon_praise_select)
                    }
                    else -> {
                        headerPraise.setImageResource(R.mipmap.icon_praise_unselect)
                    }
                }

                centerContent.text = data.content ?: ""

                // A count of 0 hides the whole reply block. Any other count shows it: 3 gives the
                // label 全部3条回复 ＞, and the preview shows the reply author's name in green plus a
                // colon.
                if (data.reply_comment_num == 0) {
                    replyLayout.visibility = View.GONE
                } else {
                    replyLayout.visibility = View.VISIBLE
                    bottomAllReply.visibility = View.VISIBLE
                    bottomAllReply.text = "全部" + data.reply_comment_num.toString() + "条回复 ＞"
                    val ss = "<font color=\"#4CB23C\">" + data.reply_comment?.member_info?.username + ":" + "</font>"
                    bottomOne.text = Html.fromHtml(ss + " " + data.reply_comment?.content)
                    // Listeners are set again on every bind so that a recycled row reports the
                    // bean it now shows. While the block is hidden the old listener remains, but a
                    // GONE view takes no clicks.
                    replyLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mOnAllReplyListener?.onClick(data)
                        }

                    })
                }

                headerShare.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Schedules a rebind of this row, found by looking the bean up in
                        // mObjects, before the callback runs. The rebind happens on a later layout
                        // pass, so changes the listener makes to the bean right away are shown.
                        notifyItemChanged(mObjects.indexOf(data))
                        mOnShareListener?.onClick(data)
                    }
                })

                headerPraise.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Same order as for share, so a praise state the listener writes into the
                        // bean before it returns appears on rebind.
                        notifyItemChanged(mObjects.indexOf(data))
                        mOnPraiseListener?.onClick(data)
                    }
                })

            }
        }
    }
}
