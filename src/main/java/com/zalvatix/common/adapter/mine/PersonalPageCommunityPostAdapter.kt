/*
 * Shows a user's community posts as rows in a RecyclerArrayAdapter list, binding each
 * PersonalPageCommunityPostBean to one row view. The adapter creates a ViewHolder that looks up
 * its child views once, and setData fills them with the author avatar, name, date, channel name,
 * title, up to three image thumbnails, comment/share/praise counts and the praise icon. Callbacks
 * are set through the setters into nullable fields that are read only when a tap happens, so they
 * can be set before or after data is added. Every tap inside a row first asks the adapter to
 * redraw that row, then passes the bean to the matching callback if one is set.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.callbacks.IOnImgClickListener
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CornerTransform
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PersonalPageCommunityPostAdapter(context: Context) :
    RecyclerArrayAdapter<PersonalPageCommunityPostBean>(context) {
    /**
     * Whole-row tap callback, called from the item-click wrapper registered in init rather than
     * from the ViewHolder.
     */
    private var mOnClickListener: IOnClickListener<PersonalPageCommunityPostBean>? = null
    /**
     * Shared by all four thumbnails; the callback gets the bean plus the ImageView that was
     * tapped, so the caller can tell which thumbnail it was.
     */
    internal var mOnImgListener: IOnImgClickListener<PersonalPageCommunityPostBean, ImageView>? =
        null
    private var mOnHeadImgListener: IOnClickListener<PersonalPageCommunityPostBean>? = null
    internal var mOnMsgListener: IOnClickListener<PersonalPageCommunityPostBean>? = null
    internal var mOnShareListener: IOnClickListener<PersonalPageCommunityPostBean>? = null
    internal var mOnPraiseListener: IOnClickListener<PersonalPageCommunityPostBean>? = null

    /**
     * The wrapper reads mOnClickListener on each tap, so setOnClickListener may come after
     * construction; with no listener set, row taps are ignored.
     */
    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (null != mOnClickListener) {
                    mOnClickListener!!.onClick(mObjects!![position])
                }
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<PersonalPageCommunityPostBean>) {
        mOnClickListener = listener
    }

    fun setOnImgListener(listener: IOnImgClickListener<PersonalPageCommunityPostBean, ImageView>) {
        mOnImgListener = listener
    }

    fun setOnHeadImgListener(listener: IOnClickListener<PersonalPageCommunityPostBean>) {
        mOnHeadImgListener = listener
    }

    fun setOnMsgListener(listener: IOnClickListener<PersonalPageCommunityPostBean>) {
        mOnMsgListener = listener
    }

    fun setOnShareListener(listener: IOnClickListener<PersonalPageCommunityPostBean>) {
        mOnShareListener = listener
    }

    fun setOnPraiseListener(listener: IOnClickListener<PersonalPageCommunityPostBean>) {
        mOnPraiseListener = listener
    }

    /**
     * Every row uses the same layout whatever viewType is; a null parent throws here through the
     * !! operator.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<PersonalPageCommunityPostBean?>(
            viewGroup,
            R.layout.item_personal_page_community_post
        ) {
        val headerImg: ImageView
        val headerName: TextView
        val headerDate: TextView
        val community: TextView
        val title: TextView
        val imgLayout: LinearLayout
        val centerImg0: ImageView
        val centerImg1: ImageView
        val centerImg2: ImageView
        val centerImg3: ImageView
        val bottomMsg: TextView
        val bottomShare: TextView
        val bottomGood: TextView
        val bottomMsgImg: ImageView
        val bottomShareImg: ImageView
        val bottomGoodImg: ImageView
        val msg_layout: LinearLayout
        val share_layout: LinearLayout
        val praise_layout: LinearLayout
        /**
         * A null bean leaves the recycled views and their old click handlers exactly as the
         * previous bind left them.
         */
        override fun setData(data: PersonalPageCommunityPostBean?) {
            if (data != null) {

                // One transform built per bind and shared by every thumbnail load below, with an
                // 8dp value converted to pixels.
                val cornerTransform =
                    CornerTransform(context, CornerTransform.dip2px(context, 8f))
                cornerTransform.setExceptCorner(false, false, false, false)
                // The circle-cropped avatar falls back to the default icon both while loading and
                // when the URL is null or fails.
                Glide.with(App.context!!).load(data.member_info?.head_image)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.user_default_icon)
                            .placeholder(R.mipmap.user_default_icon)
                    )
                    .into(headerImg)
                // Null fields become empty strings so that text from a previously bound row is
                // cleared when the view is recycled.
                headerName.let {
                    it.text = data.member_info?.username ?: ""
                }
                headerDate.let {
                    it.text = data.created_date ?: ""
                }
                community.text = data.channel_info?.name ?: ""
                title.let {
                    it.text = data.title ?: ""
                }

                // Image cases, for example: null or 0 images hide both the single view and the
                // grid; 1 image shows only centerImg0; 2 images fill centerImg1 and centerImg2; 5
                // images fill the three grid slots with images 0 to 2 and ignore the rest.
                if (data.images.isNullOrEmpty()) {
                    imgLayout.visibility = View.GONE
                    centerImg0.visibility = View.GONE
                } else {
                    val imgs = data.images
                    imgLayout.visibility = View.VISIBLE
                    centerImg0.visibility = View.VISIBLE
                    // The !! cannot fail here, since the else branch is reached only for a
                    // non-empty list.
                    if (imgs!!.size > 1) {
                        imgLayout.visibility = View.VISIBLE
                        centerImg0.visibility = View.GONE
                        //两张图片时隐藏第三张，多于两张时显示前三张
                        if (imgs.size != 2) {


                            // Reaching this branch means size is above 1 and not 2, so at least
                            // three images exist and imgs[2] is in range.
                            Glide.with(App.context!!).load(imgs[0]).transform(cornerTransform)
                                .into(centerImg1)
                            Glide.with(App.context!!).load(imgs[1]).transform(cornerTransform)
                                .into(centerImg2)
                            Glide.with(App.context!!).load(imgs[2]).transform(cornerTransform)
                                .into(centerImg3)
                            // Set explicitly because a recycled row that last showed two images
                            // left centerImg3 hidden; the visibility of centerImg1 and centerImg2
                            // is never changed here and stays as the layout defines it.
                            centerImg3.visibility = View.VISIBLE
                        } else {
                            Glide.with(App.context!!).load(imgs[0]).transform(cornerTransform)
                                .into(centerImg1)
                            Glide.with(App.context!!).load(imgs[1]).transform(cornerTransform)
                                .into(centerImg2)
                            centerImg3.visibility = View.GONE
                        }
                    } else {
                        // Single image: the grid is hidden and the picture goes into the
                        // standalone centerImg0.
                        imgLayout.visibility = View.GONE
                        centerImg0.visibility = View.VISIBLE

                        Glide.with(App.context!!).load(imgs[0]).transform(cornerTransform)
                            .into(centerImg0)
                    }
                }
                bottomMsg.let {
                    it.text = data.comment_num.toString()
                }
                bottomShare.let {
                    it.text = data.share_num.toString()
                }
                bottomGood.let {
                    it.text = data.zan_num.toString()
                }
                // Only the exact string "1" counts as praised; any other value, null included,
                // shows the unselected icon.
                if (data.is_zan == "1") {
                    bottomGoodImg.setImageResource(R.mipmap.icon_praise_select)
                } else {
                    bottomGoodImg.setImageResource(R.mipmap.icon_praise_unselect)
                }
                // Handlers are set again on every bind so each lambda captures the bean now shown
                // in this row. notifyItemChanged only schedules a rebind for a later layout pass,
                // so changes the callback makes to the bean before returning, such as a new count,
                // appear in the redrawn row. indexOf uses equality and returns the first match, so
                // among equal beans the earliest row is refreshed.
                praise_layout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    if (null != mOnPraiseListener) {
                        mOnPraiseListener!!.onClick(data)
                    }
                }
                // Same pattern as the praise handler: refresh the row, then notify the share
                // callback with this bean.
                share_layout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    if (null != mOnShareListener) {
                        mOnShareListener!!.onClick(data)
                    }
                }
                // Same pattern for the comment area, sending the bean to the message callback.
                msg_layout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    if (null != mOnMsgListener) {
                        mOnMsgListener!!.onClick(data)
                    }
                }

                // All four thumbnail handlers send the same bean, differing only in the ImageView
                // passed along.
                centerImg0.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    if (null != mOnImgListener) {
                        mOnImgListener!!.onClick(data, centerImg0)
                    }
                }
                centerImg1.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    if (null != mOnImgListener) {
                        mOnImgListener!!.onClick(data, centerImg1)
                    }
                }
                centerImg2.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    if (null != mOnImgListener) {
                        mOnImgListener!!.onClick(data, centerImg2)
                    }
                }
                centerImg3.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    if (null != mOnImgListener) {
                        mOnImgListener!!.onClick(data, centerImg3)
                    }
                }
            }
        }

        /**
         * The views are found once per holder so that setData, which runs on every recycle, does
         * not search the view tree again.
         */
        init {
            headerImg = itemView.findViewById(R.id.recommend_img)
            headerName = itemView.findViewById(R.id.recommend_name)
            headerDate = itemView.findViewById(R.id.recommend_date)
            community = itemView.findViewById(R.id.community)
            title = itemView.findViewById(R.id.recommend_title)
            imgLayout = itemView.findViewById(R.id.recommend_img_layout)
            centerImg0 = itemView.findViewById(R.id.recommend_img0)
            centerImg1 = itemView.findViewById(R.id.recommend_img1)
            centerImg2 = itemView.findViewById(R.id.recommend_img2)
            centerImg3 = itemView.findViewById(R.id.recommend_img3)
            bottomMsg = itemView.findViewById(R.id.recommend_msg)
            bottomShare = itemView.findViewById(R.id.recommend_share)
            bottomGood = itemView.findViewById(R.id.recommend_praise_)
            bottomMsgImg = itemView.findViewById(R.id.recommend_msg_img)
            bottomShareImg = itemView.findViewById(R.id.recommend_share_img)
            bottomGoodImg = itemView.findViewById(R.id.recommend_praise_img)

            msg_layout = itemView.findViewById(R.id.msg_layout)
            share_layout = itemView.findViewById(R.id.share_layout)
            praise_layout = itemView.findViewById(R.id.praise_layout)
        }
    }
}
