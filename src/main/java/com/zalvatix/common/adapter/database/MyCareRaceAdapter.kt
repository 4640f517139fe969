package com.zalvatix.common.adapter.database

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.zalvatix.common.callbacks.IOnClickListener

/**
 * The leagues the user follows, one name per cell.
 */
class MyCareRaceAdapter(context: Context) : RecyclerArrayAdapter<String>(context) {

    private var mOnClickListener: IOnClickListener<String>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<String>?) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!.context)
    }

    class ViewHolder(context: Context) : BaseViewHolder<String>(TextView(context)) {

        init {
            val padding = (10 * context.resources.displayMetrics.density).toInt()
            (itemView as TextView).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }

        override fun setData(data: String?) {
            (itemView as TextView).text = data
        }
    }
}
