package com.zalvatix.common.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.SubscribRecordResponse

/**
 * Subscription records: the plan's title, its kind and the date it ends.
 */
class SubscribRecordAdapter(context: Context) : RecyclerArrayAdapter<SubscribRecordResponse>(context) {

    private var mOnClickListener: IOnClickListener<SubscribRecordResponse>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<SubscribRecordResponse>?) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!.context)
    }

    class ViewHolder(context: Context) : BaseViewHolder<SubscribRecordResponse>(LinearLayout(context)) {

        private val title = TextView(context).apply {
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        private val detail = TextView(context).apply {
            setTextColor(Color.parseColor("#999999"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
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

        override fun setData(data: SubscribRecordResponse?) {
            title.text = data?.vipTitle
            detail.text = listOfNotNull(data?.vipTime, data?.stopTime).joinToString("  ")
        }
    }
}
