package com.zalvatix.common.adapter.community

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.community.CommunitySortBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

// 社区发贴页面点击分类适配器
class CommunityPushPostSortAdapter(context: Context) :
    RecyclerArrayAdapter<CommunitySortBean>(context) {
    private var mOnClickListener: IOnClickListener<CommunitySortBean>? = null

    fun setOnClickListener(listener: IOnClickListener<CommunitySortBean>) {
        mOnClickListener = listener
    }
    var mSelect: Int? = 0

    init {
        setOnItemClickListener {
            mOnClickListener?.onClick(mObjects[it]!!)
            changeSelected(it)
        }
    }

    private fun changeSelected(positon: Int) {
        if (mSelect == null || (positon != mSelect)) {
            mSelect = positon
            notifyDataSetChanged()
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<CommunitySortBean>(
        viewGroup, R.layout.item_community_push_post_sort
    ) {
        private val textTv: TextView

        init {
            textTv = `$`(R.id.text_player)
        }

        override fun setData(data: CommunitySortBean?) {
            data?.let {
                if (mSelect == null || (mSelect != adapterPosition)) {
                    textTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrayText))
                    textTv.background = ContextCompat.getDrawable(context, R.drawable.default_bg )
                } else {
                    textTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                    textTv.background = ContextCompat.getDrawable(
                        context, R.drawable.bg_circle_five_green_shape
                    )
                }
                textTv.text = "#" + data.name
            }
        }

    }
}
