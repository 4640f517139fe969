/*
 * Shows a list of hall categories in which one row is highlighted. mSelect holds the highlighted
 * position and starts at 0, so the first row is highlighted at first. A row tap first passes the
 * bean to the callback, then moves the highlight and refreshes the list. setData compares mSelect
 * with the row's adapter position to pick the image and the text colour.
 */
package com.zalvatix.common.adapter.community

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.community.CommunityHallLeftBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CornerTransform
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class CommunityHallLeftAdapter constructor(context: Context) :
    RecyclerArrayAdapter<CommunityHallLeftBean>(context) {

    private var mOnClickListener: IOnClickListener<CommunityHallLeftBean>? = null
    /**
     * Public and nullable; setData treats null as "no row highlighted", and changeSelected accepts
     * any tap while it is null.
     */
    var mSelect: Int? = 0

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The callback runs before changeSelected, so it still sees the old mSelect value.
                mOnClickListener?.onClick(mObjects[position]!!)
                changeSelected(position)
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<CommunityHallLeftBean>) {
        mOnClickListener = listener
    }

    /**
     * Example: mSelect is 0 and row 2 is tapped, so mSelect becomes 2 and every row is rebound;
     * tapping row 2 again changes nothing.
     */
    private fun changeSelected(position: Int) {
        if (mSelect == null || position != mSelect) {
            mSelect = position
            // A full refresh redraws both the old and the new highlighted row in one call.
            notifyDataSetChanged()
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CommunityHallLeftBean>(
            viewGroup,
            R.layout.item_community_hall_left
        ) {

        val text_tv: TextView = itemView.findViewById(R.id.text_player)
        val bgImg: ImageView = itemView.findViewById(R.id.bg_img)

        override fun setData(data: CommunityHallLeftBean?) {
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
            if (data != null) {
                text_tv.text = data.name
                // Rows that are not highlighted load background with grey text; the highlighted
                // row loads image with white text.
                if (mSelect == null || mSelect!! != adapterPosition) {
                    Glide.with(App.context!!).load(data.background).transform(transform).into(bgImg)
                    text_tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray))
                } else {
                    Glide.with(App.context!!).load(data.image).transform(transform).into(bgImg)
                    text_tv.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            }
        }
    }
}
