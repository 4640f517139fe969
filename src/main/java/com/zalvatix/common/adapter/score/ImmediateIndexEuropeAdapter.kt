package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ImmediateIndexEuropeAdapter(context: Context) : RecyclerArrayAdapter<ImmediateIndexEuropeBean>(context) {


    private var mOnClickListener: IOnClickListener<ImmediateIndexEuropeBean>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position]!!)
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<ImmediateIndexEuropeBean>) {
        mOnClickListener = listener
    }


    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }


    inner class ViewHolder(viewGroup: ViewGroup) :
            BaseViewHolder<ImmediateIndexEuropeBean>(viewGroup, R.layout.item_immediate_index_europe) {

        private val europeRoot: LinearLayout = `$`(R.id.europe_root)
        private val time: TextView = `$`(R.id.europe_time)
        private val score: TextView = `$`(R.id.europe_score)
        private val home: TextView = `$`(R.id.europe_home)
        private val handcp: TextView = `$`(R.id.europe_handcp)
        private val away: TextView = `$`(R.id.europe_away)
        private val changeTime: TextView = `$`(R.id.europe_change_time)

        override fun setData(data: ImmediateIndexEuropeBean?) {
            data?.let {

                if (position % 2 == 0) {
                    europeRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    europeRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.defaultBg))
                }

                if (data.time.isNullOrBlank()) {
                    time.text = "--"
                } else {
                    time.text = data.time + "′"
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
