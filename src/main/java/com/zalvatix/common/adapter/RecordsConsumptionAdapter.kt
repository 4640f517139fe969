package com.zalvatix.common.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.RecordsConsumptionResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RecordsConsumptionAdapter(context: Context?) : RecyclerArrayAdapter<RecordsConsumptionResponse>(context) {

    private var mOnClickListener: IOnClickListener<RecordsConsumptionResponse>? = null

    init {
        this.setOnItemClickListener {
           if (mOnClickListener != null) {
               mOnClickListener!!.onClick(mObjects[it]!!)
           }
        }
    }

    fun setOnClickListener(_onClickListener: IOnClickListener<RecordsConsumptionResponse>?) {
        this.mOnClickListener = _onClickListener
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup?)
        : BaseViewHolder<RecordsConsumptionResponse>(parent, R.layout.item_records_consunption) {

        var TvTitle: TextView = `$`(R.id.tvTitle)
        var tvDetails: TextView = `$`(R.id.tvDetails)
        var tvCreateDate: TextView = `$`(R.id.tvCreateDate)
        var tvCoin: TextView = `$`(R.id.TvCoin)

        override fun setData(data: RecordsConsumptionResponse?) {
            super.setData(data)
            data?.let {
                TvTitle.text = it.title
                tvDetails.text = it.content
                tvCreateDate.text = it.created_at

                tvCoin.text = if (it.account_type == "1") {
                    "+${it.coin}"
                }
                else {
                    "-${it.coin}"
                }
            }
        }
    }
}
