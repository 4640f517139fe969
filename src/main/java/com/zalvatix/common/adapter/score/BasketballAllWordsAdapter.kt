package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.BasketballShowAllWordsBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class BasketballAllWordsAdapter(context: Context) :
    RecyclerArrayAdapter<BasketballShowAllWordsBean>(context) {

    private var mOnClickListener: IOnClickListener<BasketballShowAllWordsBean>? = null
    private var mOnCollectListener: IOnClickListener<BasketballShowAllWordsBean>? = null

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(i: Int) {
                mOnClickListener?.onClick(mObjects[i])
            }

        })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    fun setOnClickListener(listener: IOnClickListener<BasketballShowAllWordsBean>) {
        this.mOnClickListener = listener
    }

    fun setOnCollectListener(listener: IOnClickListener<BasketballShowAllWordsBean>) {
        this.mOnCollectListener = listener
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<BasketballShowAllWordsBean>(
            viewGroup, R.layout.item_basketball_show_all_words
        ) {


        val session: TextView = `$`(R.id.session)
        val time: TextView = `$`(R.id.time)
        val team_name: TextView = `$`(R.id.team_name)
        val event_details: TextView = `$`(R.id.event_details)


        override fun setData(data: BasketballShowAllWordsBean?) {
            data?.let {
                session.text = "第${it.section}节"
                time.text = it.time ?: ""
                team_name.text = it.team_name ?: ""
                event_details.text = "${it.score}${it.event}"

                when (it.team_type) {
                    "1" -> {
                        team_name?.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.colorRedText
                            )
                        )
                    }
                    "2" -> {
                        team_name?.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.colorRedBlue
                            )
                        )
                    }
                    else -> {
                        team_name?.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.colorGrayText
                            )
                        )
                    }
                }
            }
        }
    }
}
