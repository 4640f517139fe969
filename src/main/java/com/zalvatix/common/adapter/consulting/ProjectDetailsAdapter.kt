/*
 * Binds ProjectDetailsBean rows into the item_channel layout and passes row clicks to one optional
 * IOnClickListener. The base RecyclerArrayAdapter owns the item list, mObjects, and
 * OnCreateViewHolder builds a ViewHolder for each row. The ViewHolder's setData fills in the text,
 * loads two images through Glide and colors the channel label. The init block links the adapter's
 * item click to mOnClickListener, which is read only when a click happens, so it can be set any
 * time after construction.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ProjectDetailsResponse
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * RecyclerView的适配器的资讯详情列表adapter
 */

class ProjectDetailsAdapter(context: Context) :
    RecyclerArrayAdapter<ProjectDetailsResponse.ProjectDetailsBean>(context) {

    /**
     * Stays null until setOnClickListener is called, and while it is null a row click does
     * nothing.
     */
    private var mOnClickListener: IOnClickListener<ProjectDetailsResponse.ProjectDetailsBean>? =
        null

    /**
     * set条目监听器
     */
    fun setOnClickListener(listener: IOnClickListener<ProjectDetailsResponse.ProjectDetailsBean>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // The parent must be non-null, or the !! throws.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        com.jude.easyrecyclerview.adapter.BaseViewHolder<ProjectDetailsResponse.ProjectDetailsBean>(
            viewGroup,
            R.layout.item_channel
        ) {
        private val detailTitle: TextView = itemView.findViewById(R.id.detail_title)
        private val detailIcon: ImageView = itemView.findViewById(R.id.detail_icon)
        private val ballType: TextView = itemView.findViewById(R.id.ball_type)
        private val detailData: TextView = itemView.findViewById(R.id.detail_data)
        private val detailClickNum: TextView = itemView.findViewById(R.id.detail_click_num)
        private val detailPicture: ImageView = itemView.findViewById(R.id.detail_picture)

        override fun setData(bean: ProjectDetailsResponse.ProjectDetailsBean?) {
            // A null bean skips binding entirely, so the views keep whatever they showed before.
            if (bean != null) {
                detailTitle.text = bean.title
                detailData.text = bean.create_date
                detailClickNum.text = bean.click_num
                ballType.text = bean.channel_info?.name
                // Loads member_info's head_image cropped to a circle, showing user_default_icon
                // while loading and on failure; App.context must be non-null here.
                Glide.with(App.context!!).load(bean.member_info?.head_image).apply(
                    RequestOptions().circleCrop()
                        .error(R.mipmap.user_default_icon)
                        .placeholder(R.mipmap.user_default_icon)
                )
                    .into(detailIcon)
                Glide.with(App.context!!).load(bean.image).into(detailPicture)
                // Both branches set a color, so a recycled row never keeps the previous item's
                // color. Only an exact match on the fixed channel name gets the basketball color;
                // any other name, including a null channel_info, gets the football color.
                when (bean.channel_info?.name) {
                    "篮球" -> {
                        ballType.setTextColor(ContextCompat.getColor(context, R.color.text_color_basketball))
                    }
                    else -> {
                        ballType.setTextColor(ContextCompat.getColor(context, R.color.text_color_football))
                    }
                }
            }
        }
    }

    /**
     * recycleView条目的点击事件
     */
    init {
        this.setOnItemClickListener {
            if (null != mOnClickListener) {
                // it is the clicked adapter position, used directly as an index into the backing
                // list mObjects.
                mOnClickListener!!.onClick(mObjects[it])
            }
        }
    }

}
