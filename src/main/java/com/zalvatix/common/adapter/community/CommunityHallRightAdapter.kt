/*
 * Shows a list of hall entries, each row with a rounded background picture, a round icon, a name
 * and the counts of posts and fans. A row tap passes that row's bean to a callback that is set
 * once through setOnClickListener. Until it is set, taps are ignored.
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
import com.zalvatix.common.network.responses.community.CommunityHallBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CornerTransform
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class CommunityHallRightAdapter constructor(context: Context) :
    RecyclerArrayAdapter<CommunityHallBean>(context) {

    private var mOnClickListener: IOnClickListener<CommunityHallBean>? = null

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The element at the tapped position is asserted non-null before it reaches the
                // callback.
                mOnClickListener?.onClick(mObjects[position]!!)
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<CommunityHallBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // The parent is assumed non-null, so a null parent throws here.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CommunityHallBean>(
            viewGroup,
            R.layout.item_community_hall_right
        ) {

        val img: ImageView = itemView.findViewById(R.id.img)
        val bgImg: ImageView = itemView.findViewById(R.id.bg_img)
        val name: TextView = itemView.findViewById(R.id.team_name)
        val careData: TextView = itemView.findViewById(R.id.care_data)

        override fun setData(data: CommunityHallBean?) {
            // A new transform with a 6dp corner radius, converted to pixels, is built on every
            // bind.
            val transform = CornerTransform(
                context,
                CornerTransform.dip2px(
                    context,
                    6f
                )
            )
            transform.setExceptCorner(false, false, false, false)
            // When data is null nothing is rebound, so a reused row keeps the content of its
            // previous bean.
            if (data != null) {
                Glide.with(App.context!!).load(data.background).transform(transform).into(bgImg)

                // The icon is circle-cropped and shows default_icon while it loads and when it
                // fails.
                Glide.with(App.context!!).load(data.image)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.default_icon)
                            .placeholder(R.mipmap.default_icon)
                    )
                    .into(img)

                // A null name shows as "--".
                name.text = data.name ?: "--"
                // Two labelled counts, post_num and fans_num, are joined by a tab; string
                // templates show a null count as "null".
                careData.text = "帖子：${data.post_num}\t 粉丝：${data.fans_num}"
            }
        }
    }
}
