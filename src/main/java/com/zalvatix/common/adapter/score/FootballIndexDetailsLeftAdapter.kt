/*
 * Shows a list of company names with exactly one row, tracked by index, drawn white and the rest
 * drawn with dfBgColor. A tap first passes the tapped CompanyDBean to the registered listener. It
 * then moves the highlight to that index, which rebinds every row so that both the old and the new
 * row repaint.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.widget.TextView
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.CompanyDBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class FootballIndexDetailsLeftAdapter(context: Context):
    RecyclerArrayAdapter<CompanyDBean>(context) {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is white before any tap. When
     * it is null, no row is white.
     */
    var mSelect:Int? =0
    private var mOnClickListener: IOnClickListener<CompanyDBean>? = null

    fun setOnClickListener(listener: IOnClickListener<CompanyDBean>) {
        mOnClickListener = listener
    }

    fun changeSelected(positon: Int) {
        // Tapping the row that is already selected, e.g. index 2 while mSelect is 2, skips the
        // full rebind.
        if (mSelect ==null||positon!=mSelect) {
            mSelect = positon
            notifyDataSetChanged()
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CompanyDBean>(viewGroup, R.layout.item_index_asia_size_details_1) {
        val text_tv: TextView

        override fun setData(data: CompanyDBean?) {
            text_tv.text = data?.company_name
            if(mSelect==null||mSelect!=position){
                text_tv.setBackgroundResource(R.color.dfBgColor)
            }else{
                text_tv.setBackgroundResource(R.color.white)
            }

        }

        init {
            text_tv = itemView.findViewById(R.id.name)
        }




    }

    init {
        setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(position: Int) {
               mOnClickListener?.onClick(mObjects[position]!!)
                changeSelected(position)

            }
        })
    }
}
