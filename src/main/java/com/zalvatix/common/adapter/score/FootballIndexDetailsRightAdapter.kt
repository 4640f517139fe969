/*
 * Lists ArrayDBean rows as four text columns (home, handcp, away, change_time) and passes a tapped
 * row's bean to an optional listener. Unlike the left adapter, it keeps no selection and never
 * rebinds on a tap.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.widget.TextView
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.ArrayDBean
import com.zalvatix.common.utils.setIndexTextColor
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class FootballIndexDetailsRightAdapter(context: Context):
    RecyclerArrayAdapter<ArrayDBean>(context) {
    private var mOnClickListener: IOnClickListener<ArrayDBean>? = null
    fun setOnClickListener(listener: IOnClickListener<ArrayDBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<ArrayDBean>(viewGroup, R.layout.item_index_asia_size_details) {
        val textView1: TextView
        val textView2: TextView
        val textView3: TextView
        val textView4: TextView

        override fun setData(data: ArrayDBean?) {
            // After the texts are set, setIndexTextColor receives the home view, which already
            // holds this row's value, together with the home value of the last item in the list
            // (getItem(count-1)), not a neighbouring row. The same is done for away. With a single
            // item, a row is paired with its own values. handcp and change_time get no colouring.
            data?.let {
                textView1.text = data.home
                textView2.text = data.handcp
                textView3.text = data.away
                textView4.text = data.change_time
                //判断升降
                var before = getItem(count-1)
                //1、初始盘赔
                setIndexTextColor(textView1,before.home)
                setIndexTextColor(textView3,before.away )

            }
        }

        init {
            textView1 = itemView.findViewById(R.id.textView1)
            textView2 = itemView.findViewById(R.id.textView2)
            textView3 = itemView.findViewById(R.id.textView3)
            textView4 = itemView.findViewById(R.id.textView4)
        }


    }

    init {
        setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(position: Int) {
                // This only reports the click. No state in this adapter changes, so nothing is
                // rebound.
                mOnClickListener?.onClick(mObjects[position]!!)

            }
        })

    }
}
