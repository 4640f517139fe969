package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class TeamLeftAdapter(context: Context): RecyclerArrayAdapter<String>(context) {
    private var mOnClickListener: IOnClickListener<String>? = null

    var mSelect: Int? = 0

    fun setOnClickListener(listener: IOnClickListener<String>) {
        mOnClickListener = listener
    }


    init {
        setOnItemClickListener {
            position: Int ->
                if (mOnClickListener != null)
                    mOnClickListener!!.onClick(mObjects[position]!!)
                changeSelected(position)
        }
    }

    fun changeSelected(positon: Int) {
        if (mSelect == null || positon!= mSelect) {
            mSelect = positon
            notifyDataSetChanged()
        }
    }
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<String>(viewGroup, R.layout.item_super_team_left) {
        val text_tv: TextView = `$`(R.id.text_team)

        override fun setData(data: String?) {
            text_tv.text = data
            if (mSelect == null || !mSelect!!.equals(position)) {
                text_tv.setBackgroundResource(R.color.dfBgColor)
            } else {
                text_tv.setBackgroundResource(R.color.white)
            }
        }
    }
}
