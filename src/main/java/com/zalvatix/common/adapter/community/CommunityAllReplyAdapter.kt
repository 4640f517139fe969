/*
 * Shows a list of community replies, each row with a round avatar, the author's name, a date, the
 * like count with its liked or unliked icon, and the reply text. Three optional callbacks are
 * stored: a row tap, a praise-icon tap and a share-icon tap. Each one does nothing until its
 * setter has been called. A tap on the praise or share icon first asks for that row to be redrawn,
 * then hands the reply bean to the matching callback.
 */
package com.zalvatix.common.adapter.community

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.community.CommunityAllReplyResponse
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class CommunityAllReplyAdapter constructor(context: Context) :
    RecyclerArrayAdapter<CommunityAllReplyResponse.CommunityAllReplyBean>(context) {

    /**
     * Row-tap callback, wired in init; it stays null, and row taps are ignored, until
     * setOnClickListener is called.
     */
    private var mOnClickListener: IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean>? = null
    private var mOnPraiseListener: IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean>? = null
    private var mOnShareListener: IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean>? = null

    /**
     * Registered once at construction, so the callback can be swapped later without registering
     * again; the bean is read from mObjects at the tapped position.
     */
    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean>) {
        mOnClickListener = listener
    }

    fun setOnPraiseListener(listener: IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean>) {
        mOnPraiseListener = listener
    }

    fun setOnShareListener(listener: IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean>) {
        mOnShareListener = listener
    }

    /**
     * The parent is assumed non-null, so a null parent throws here.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CommunityAllReplyResponse.CommunityAllReplyBean>(
            viewGroup,
            R.layout.item_community_all_reply
        ) {

        private val headerImg: ImageView = itemView.findViewById(R.id.all_head_img)
        private val headerName: TextView = itemView.findViewById(R.id.all_head_name)
        private val headerDate: TextView = itemView.findViewById(R.id.all_head_date)
        private val headerShare: ImageView = itemView.findViewById(R.id.all_head_share)
        private val headerPraise: ImageView = itemView.findViewById(R.id.all_head_praise)
        private val praiseNum: TextView = itemView.findViewById(R.id.praise_num)
        private val centerContent: TextView = itemView.findViewById(R.id.all_center_content)

        /**
         * When data is null nothing is rebound, so a reused row keeps the views and click handlers
         * from its previous bean.
         */
        override fun setData(data: CommunityAllReplyResponse.CommunityAllReplyBean?) {
            if (data != null) {
                // Glide circle-crops the avatar and shows the default icon while it loads and when
                // it fails; it is tied to the application context rather than to this row's view.
                Glide.with(App.context!!)
                    .load(data.member_info?.head_image)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.user_default_icon)
                            .placeholder(R.mipmap.user_default_icon)
                    )
                    .into(headerImg)
                // A missing member_info, username, date or content shows as empty text, not as
                // "null".
                headerName.text = data.member_info?.username ?: ""
                headerDate.text = data.created_date ?: ""
                praiseNum.text = data.zan_num.toString()
                // Only the exact string "1" shows the selected icon; any other value, including
                // null, shows the unselected one.
                if (data.is_zan == "1") {
                    headerPraise.setImageResource(R.mipmap.icon_praise_select)
                } else {
                    headerPraise.setImageResource(R.mipmap.icon_praise_unselect)
                }
                centerContent.text = data.content ?: ""

                // Handlers are set again on every bind, so each closure holds the bean this row
                // now shows.
                headerShare.setOnClickListener {
                    // indexOf compares with equals, so the first item equal to this bean is the
                    // one refreshed, even if it is at another position.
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
