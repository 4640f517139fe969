package com.zalvatix.common.adapter.mine

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.MyRecommendResponse

/**
 * The user's own recommendations: title, time, reads and likes.
 */
class MyRecommendAdapter(context: Context) : RecyclerArrayAdapter<MyRecommendResponse>(context) {

    private var mOnClickListener: IOnClickListener<MyRecommendResponse>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<MyRecommendResponse>?) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!.context)
    }

    class ViewHolder(context: Context) : BaseViewHolder<MyRecommendResponse>(LinearLayout(context)) {

        private val title = TextView(context).apply {
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        private val detail = TextView(context).apply {
            setTextColor(Color.parseColor("#999999"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }

        init {
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
                addView(title)
                addView(detail)
            }
        }

        override fun setData(data: MyRecommendResponse?) {
            title.text = data?.title
            detail.text = "${data?.time ?: ""}  阅读 ${data?.read_num ?: 0}  赞 ${data?.praise_num ?: 0}"
        }
    }
}
