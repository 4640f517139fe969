package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.utils.CUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class DateAdapter(context: Context) :
    RecyclerArrayAdapter<CUtils.WeekUtil.WeekDay>(context) {


    // 外部点击事件监听
    private var mOnClickListener: IOnClickListener<CUtils.WeekUtil.WeekDay>? = null

    init {
        setOnItemClickListener {
            val iOnClickListener = mOnClickListener
            if (iOnClickListener != null) {
                iOnClickListener.onClick(mObjects[it])
            }
        }
    }

    fun setOnClickListener(_listener: IOnClickListener<CUtils.WeekUtil.WeekDay>) {
        this.mOnClickListener = _listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<CUtils.WeekUtil.WeekDay> {

        return ViewHolder(parent!!)

    }

    class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CUtils.WeekUtil.WeekDay>(viewGroup, R.layout.layout_item_date) {
        val mMonthDay: TextView = `$`(R.id.tv_m_d)
        val mWeek: TextView = `$`(R.id.tv_week)
        override fun setData(data: CUtils.WeekUtil.WeekDay?) {
            super.setData(data)

            mMonthDay.text = data?.day
            mWeek.text = data?.week

        }
    }

}
