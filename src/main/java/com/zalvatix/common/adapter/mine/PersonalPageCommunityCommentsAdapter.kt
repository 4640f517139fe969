/*
 * Shows a list of PersonalPageCommunityCommentsBean items in rows built from
 * item_personal_page_community_comments, with a circular avatar, name, date, channel name, post
 * title and comment text. At construction the adapter registers one item-click handler with the
 * RecyclerArrayAdapter base. That handler reads mOnClickListener only when a row is tapped, so
 * setOnClickListener can be called at any time after creation. All binding happens in the inner
 * ViewHolder, whose setData maps the bean's nested member_info and post_info fields onto the
 * views.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityCommentsBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PersonalPageCommunityCommentsAdapter(context: Context) : RecyclerArrayAdapter<PersonalPageCommunityCommentsBean>(context) {

    init {
        // The base adapter supplies the position, which indexes mObjects, the same list the rows
        // were bound from, so the listener receives the tapped bean; a tap does nothing while no
        // listener is set.
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mOnClickListener != null) {
                    mOnClickListener!!.onClick(mObjects[position])
                }
            }
        })
    }

    /**
     * 点击
     */
    private var mOnClickListener: IOnClickListener<PersonalPageCommunityCommentsBean>? = null
    fun setOnClickListener(listener: IOnClickListener<PersonalPageCommunityCommentsBean>) {
        mOnClickListener = listener
    }

    /**
     * 点击查看全部回复
     */
    private var mOnAllReplyListener: IOnClickListener<PersonalPageCommunityCommentsBean>? = null
    fun setOnAllReplyListener(listener: IOnClickListener<PersonalPageCommunityCommentsBean>) {
        mOnAllReplyListener = listener
    }

    /**
     * 点赞
     */
    private var mOnPraiseListener: IOnClickListener<PersonalPageCommunityCommentsBean>? = null
    fun setOnPraiseListener(listener: IOnClickListener<PersonalPageCommunityCommentsBean>) {
        mOnPraiseListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }


    /**
     * The view lookups run once for each created holder and are reused for every bean later bound
     * to it.
     */
    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PersonalPageCommunityCommentsBean>(viewGroup,R.layout.item_personal_page_community_comments) {
        val headerImg = itemView.findViewById<ImageView>(R.id.all_head_img)
        val headerName = itemView.findViewById<TextView>(R.id.all_head_name)
        val headerDate = itemView.findViewById<TextView>(R.id.all_head_date)
        val community = itemView.findViewById<TextView>(R.id.community)
        val centerContent = itemView.findViewById<TextView>(R.id.all_center_content)
        val commentContent = itemView.findViewById<TextView>(R.id.all_bottom_one)

        override fun setData(data: PersonalPageCommunityCommentsBean?) {
            if (data == null) return
            // Glide loads the avatar through the application context and crops it to a circle,
            // showing the default user icon while loading and when the load fails.
            Glide.with(App.context!!).load(data.member_info?.head_image)
                .apply(
                    RequestOptions().circleCrop()
                        .error(R.mipmap.user_default_icon)
                        .placeholder(R.mipmap.user_default_icon)
                )
                .into(headerImg)
            // Each missing field becomes an empty string so a recycled row does not keep the
            // previous bean's text.
            headerName.text = data.member_info?.username?:""
            headerDate.text = data.created_date?:""
            community.text = data.post_info?.channel_info?.name?:""
            centerContent.text = data.post_info?.title?:""
            commentContent.text = data.content?:""
        }
    }
}
