/*
 * Left-hand list of string labels in which the row whose index is in mSelect has a white
 * background and the others use dfBgColor. A tap first reports the label to the listener, then
 * moves the selection and redraws the list.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PlayerLeftAdapter(context: Context) : RecyclerArrayAdapter<String>(context) {
    private var mOnClickListener: IOnClickListener<String>? = null
    /**
     * Starts at 0, so the first row is highlighted before any tap; null highlights no row.
     */
    var mSelect: Int? = 0

    init {
        setOnItemClickListener {
            mOnClickListener?.onClick(mObjects[it]!!)
            changeSelected(it)
        }
    }

    fun setOnClickListener(listener: IOnClickListener<String>) {
        mOnClickListener = listener
    }

    fun changeSelected(positon: Int) {
        // Redraws only when the selection moves. Tapping row 2 while row 0 is selected sets 2 and
        // rebinds every row; tapping row 2 again does nothing.
        if (mSelect == null || positon != mSelect) {
            mSelect = positon
            notifyDataSetChanged()
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    internal inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<String>(viewGroup, R.layout.item_super_player_left) {
        val text_tv = itemView.findViewById<TextView>(R.id.text_player)
        override fun setData(data: String?) {
            text_tv.text = data
            if (mSelect == null || mSelect != position) {
                text_tv.setBackgroundResource(R.color.dfBgColor)
            } else {
                text_tv.setBackgroundResource(R.color.white)
            }
        }

    }
}
