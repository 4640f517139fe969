/*
 * Lists PersonalPageCommunityReplyBean items in rows built from
 * item_personal_page_community_reply, showing the avatar, name, date, channel, post title, reply
 * text and a like count with a selected or unselected like icon. A tap on the row goes through the
 * item-click handler registered at construction to mOnClickListener. A tap on the like area asks
 * the adapter to redraw that row and then passes the bean to mOnPraiseListener. The ViewHolder's
 * setData does all binding and re-registers the like click handler on each bind, so the handler
 * refers to the bean currently shown.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityReplyBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PersonalPageCommunityReplyAdapter(context: Context) : RecyclerArrayAdapter<PersonalPageCommunityReplyBean>(context) {

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The listener is read at tap time, so setting it after construction still takes
                // effect.
                if (mOnClickListener != null) {
                    mOnClickListener!!.onClick(mObjects[position])
                }
            }
        })
    }

    /**
     * 点击
     */
    private var mOnClickListener: IOnClickListener<PersonalPageCommunityReplyBean>? = null
    fun setOnClickListener(listener: IOnClickListener<PersonalPageCommunityReplyBean>) {
        mOnClickListener = listener
    }

    /**
     * 点赞
     */
    private var mOnPraiseListener: IOnClickListener<PersonalPageCommunityReplyBean>? = null
    fun setOnPraiseListener(listener: IOnClickListener<PersonalPageCommunityReplyBean>) {
        mOnPraiseListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }


    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PersonalPageCommunityReplyBean>(viewGroup, R.layout.item_personal_page_community_reply) {
        val headerImg = itemView.findViewById<ImageView>(R.id.all_head_img)
        val headerName = itemView.findViewById<TextView>(R.id.all_head_name)
        val headerDate = itemView.findViewById<TextView>(R.id.all_head_date)
        val community = itemView.findViewById<TextView>(R.id.community)
        val praiseLayout = itemView.findViewById<LinearLayout>(R.id.praise_layout)
        val praiseImg = itemView.findViewById<ImageView>(R.id.praise_img)
        val praiseNum = itemView.findViewById<TextView>(R.id.praise_num)
        val centerContent = itemView.findViewById<TextView>(R.id.all_center_content)
        val allBottomOne = itemView.findViewById<TextView>(R.id.all_bottom_one)

        override fun setData(data: PersonalPageCommunityReplyBean?) {
            if (data == null) return
            // Same avatar loading as the comments list: a circle crop, with the default icon while
            // loading and on failure.
            Glide.with(App.context!!).load(data.member_info?.head_image)
                .apply(
                    RequestOptions().circleCrop()
                        .error(R.mipmap.user_default_icon)
                        .placeholder(R.mipmap.user_default_icon)
                )
                .into(headerImg)
            headerName.text = data.member_info?.username?:""
            headerDate.text = data.created_date?:""
            community.text = data.post_info?.channel_info?.name?:""
            centerContent.text = data.post_info?.title?:""
            allBottomOne.text = data.content?:""
            // zan_num is shown as its decimal string, so 12 becomes "12".
            praiseNum.text = data.zan_num.toString()

            // Only is_zan equal to 1 shows the selected icon; 0 or any other value shows the
            // unselected one.
            if (data.is_zan != 1) {
                praiseImg.setImageResource(R.mipmap.icon_praise_unselect)
            }else{
                praiseImg.setImageResource(R.mipmap.icon_praise_select)
            }
            //点赞
            praiseLayout.setOnClickListener {
                // notifyItemChanged only schedules a rebind, so changes the praise listener makes
                // to this bean's is_zan or zan_num during the same click are shown when setData
                // runs again for the row; indexOf finds the row by the bean's equality within
                // mObjects.
                notifyItemChanged(mObjects.indexOf(data))
                if (mOnPraiseListener != null) {
                    mOnPraiseListener!!.onClick(data)
                }
            }
        }
    }
}
