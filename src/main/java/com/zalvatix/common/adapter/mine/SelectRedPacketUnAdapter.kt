/*
 * Shows the unusable red packets as read-only rows of amount, explanation and validity dates, with
 * no selection state. A row tap only sends its bean to the optional click listener, which is
 * registered through the library hook at construction.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.SelectRedPacketResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 选择不可用红包适配器
 */
class SelectRedPacketUnAdapter(context: Context) : RecyclerArrayAdapter<SelectRedPacketResponse.SelectRedPacketBean>(context) {

    private var mOnClickListener: IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Sends the bean at the tapped adapter position, and does nothing if no listener
                // has been set.
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // Needs a non-null parent, because the !! throws if it is null.
        return ViewHolder(parent!!)
    }

    /**
     * Uses its own item_select_un_redpacket layout, which has no select area or checkbox.
     */
    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<SelectRedPacketResponse.SelectRedPacketBean>(viewGroup, R.layout.item_select_un_redpacket) {

        val redPacketCoin: TextView = itemView.findViewById(R.id.red_packet_coin)

        val redPacketExplain: TextView = itemView.findViewById(R.id.red_packet_explain)

        val redPacketDate: TextView = itemView.findViewById(R.id.red_packet_date)


        /**
         * A null bean leaves the row as it was. Missing coin or explain values show as empty text.
         */
        override fun setData(data: SelectRedPacketResponse.SelectRedPacketBean?) {
            data?.let {
                // 红包金额
                redPacketCoin.text = data.coin ?: ""
                // 红包说明
                redPacketExplain.text = data.explain ?: ""
                // 红包有效期
                redPacketDate.text = "有效期 ${data.start_date} - ${data.end_date}"
            }
        }
    }
}
