/*
 * Shows the usable red packets as rows with a single-choice checkbox. mSelect holds the chosen row
 * index. A tap on a row's select area updates it through changeSelected, which rebinds every row
 * so that only the matching row's box is checked, and then passes the bean to the select listener.
 * A tap on the row itself goes only to the plain click listener.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.SelectRedPacketResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 选择可用红包适配器
 */
class SelectRedPacketAdapter(context: Context) : RecyclerArrayAdapter<SelectRedPacketResponse.SelectRedPacketBean>(context) {

    private var mOnClickListener: IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean>? = null
    /** 选择红包点击  */
    private var mOnSelectClickListener: IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean>? = null

    /**
     * -1 means nothing is selected, because no row position equals it. Null is handled the same
     * way in the bind check.
     */
    var mSelect: Int? = -1

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Row taps go to this listener only, so they do not change the selection.
                mOnClickListener?.onClick(mObjects[position]!!)
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean>) {
        mOnClickListener = listener
    }

    fun setOnSelectClickListener(listener: IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean>) {
        mOnSelectClickListener = listener
    }

    /**
     * For example, with mSelect = 2, tapping row 5 sets it to 5 and refreshes every row, so row 2
     * unchecks and row 5 checks. Tapping row 5 again skips the refresh.
     */
    private fun changeSelected(position: Int) {
        if (mSelect == null || position != mSelect) {
            mSelect = position
            notifyDataSetChanged()
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<SelectRedPacketResponse.SelectRedPacketBean>(viewGroup, R.layout.item_select_redpacket) {

        /**
         * Lookups run once per holder, and each bind only rewrites the text and the check state.
         */
        private val redPacketCoin: TextView = itemView.findViewById(R.id.red_packet_coin)

        private val redPacketExplain: TextView = itemView.findViewById(R.id.red_packet_explain)

        private val redPacketDate: TextView = itemView.findViewById(R.id.red_packet_date)

        private val redPacketSelect: LinearLayout = itemView.findViewById(R.id.red_packet_select)

        private val redPacketBox: CheckBox = itemView.findViewById(R.id.red_packet_box)


        override fun setData(data: SelectRedPacketResponse.SelectRedPacketBean?) {
            data?.let {
                // 红包金额
                redPacketCoin.text = data.coin ?: ""
                // 红包说明
                redPacketExplain.text = data.explain ?: ""
                // 红包有效期
                redPacketDate.text = "有效期 ${data.start_date} - ${data.end_date}"

                // The listener is set again on every bind, so the lambda holds the bean for the
                // row's current data. The holder's position is read when the tap happens.
                redPacketSelect.setOnClickListener {
                    changeSelected(position)
                    // This runs even when the selection did not change, so tapping the selected
                    // row again still notifies the listener.
                    mOnSelectClickListener?.onClick(data)
                }

                // The box is set on every bind so that a recycled view does not keep a stale check
                // mark from its previous row.
                redPacketBox.isChecked = (mSelect != null && mSelect!! == position)
            }
        }
    }

}
