package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ImmediateIndexCornerAdapter(context: Context) : RecyclerArrayAdapter<ImmediateIndexCornerBean>(context) {


    private var mOnClickListener: IOnClickListener<ImmediateIndexCornerBean>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position]!!)
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<ImmediateIndexCornerBean>) {
        mOnClickListener = listener
    }


    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }


    inner class ViewHolder(viewGroup: ViewGroup) :
            BaseViewHolder<ImmediateIndexCornerBean>(viewGroup, R.layout.item_immediate_index_corner) {

        private val cornerRoot: LinearLayout = `$`(R.id.corner_root)
        private val score: TextView = `$`(R.id.corner_score)
        private val home: TextView = `$`(R.id.corner_home)
        private val handcp: TextView = `$`(R.id.corner_handcp)
        private val away: TextView = `$`(R.id.corner_away)
        private val changeTime: TextView = `$`(R.id.corner_change_time)

        override fun setData(data: ImmediateIndexCornerBean?) {
            data?.let {
                if (position % 2 == 0) {
                    cornerRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    cornerRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.defaultBg))
                }

                if (data.score.isNullOrBlank()) {
                    score.text = "--"
                } else {
                    score.text = data.score
                }

                if (data.home.isNullOrBlank()) {
                    home.text = "--"
                } else {
                    home.text = data.home
                }

                if (data.handcp.isNullOrBlank()) {
                    handcp.text = "--"
                } else {
                    handcp.text = data.handcp
                }

                if (data.away.isNullOrBlank()) {
                    away.text = "--"
                } else {
                    away.text = data.away
                }

                if (data.change_time.isNullOrBlank()) {
                    changeTime.text = "--"
                } else {
                    changeTime.text = data.change_time
                }
            }
        }

    }
}
