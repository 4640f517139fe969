/*
 * Lists CountryItemBean rows as text labels and highlights one selected row. mSelect holds the
 * selected position and starts at 0, so the first row is highlighted before any click. setData
 * compares each holder's position with mSelect to choose a white or dfBgColor background. A click
 * first tells the optional listener about the clicked item, then changeSelected moves the
 * highlight and redraws the list.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.DataItemBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * RecyclerView的适配器的国家列表adapter
 */

class InternationalLeftAdapter(context: Context) : RecyclerArrayAdapter<DataItemBean.CountryItemBean>(
    context
) {

    private var mOnClickListener: IOnClickListener<DataItemBean.CountryItemBean>? = null

    /**
     * Null means no row is highlighted, and so does any position outside the list.
     */
    var mSelect: Int? = 0

    /**
     * set条目监听器
     */
    fun setOnClickListener(listener: IOnClickListener<DataItemBean.CountryItemBean>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<DataItemBean.CountryItemBean> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        com.jude.easyrecyclerview.adapter.BaseViewHolder<DataItemBean.CountryItemBean>(viewGroup, R.layout.item_super_international_left) {
        val text_tv: TextView = itemView.findViewById(R.id.text_tv)

        override fun setData(data: DataItemBean.CountryItemBean?) {
            // Shows element 0 of country_name; if data or country_name is null, or country_name is
            // empty, this throws.
            text_tv.text = data?.country_name!![0]
            // Both branches set a background, so a recycled view never keeps a stale highlight.
            // For example, with mSelect at 2, only the holder at position 2 turns white.
            if(mSelect==null||mSelect!=position){
                text_tv.setBackgroundResource(R.color.dfBgColor)
            }else{
                text_tv.setBackgroundResource(R.color.white)
            }
        }
    }

    /**
     * recycleView条目的点击事件
     */
    init {
        this.setOnItemClickListener {
            if (null != mOnClickListener) {
                mOnClickListener!!.onClick(mObjects[it])
            }
            // Runs after the listener, so during onClick mSelect still holds the previous
            // selection.
            changeSelected(it)
        }
    }

//    监听左边的联赛
    fun changeSelected(positon:Int){
        //已经选择过了，不继续处理
        if(mSelect==null||positon!=mSelect){
            // Clicking the row that is already selected skips this, avoiding a full refresh.
            // Otherwise notifyDataSetChanged rebinds every row, so the old row loses its white
            // background.
            mSelect=positon
            notifyDataSetChanged()
        }
    }

}
