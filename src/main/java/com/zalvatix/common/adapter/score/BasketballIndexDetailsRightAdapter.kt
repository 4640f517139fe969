package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.BsArrayDBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class BasketballIndexDetailsRightAdapter(context: Context) :
    RecyclerArrayAdapter<BsArrayDBean>(context) {
    private var mOnClickListener: IOnClickListener<BsArrayDBean>? = null

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(i: Int) {
                mOnClickListener?.onClick(mObjects[i]!!)
            }
        })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }


     fun setOnClickListener(listener:IOnClickListener<BsArrayDBean>){
         this.mOnClickListener = listener
     }
    /*
     * 自定义ViewHolder类
     *
     * */
    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<BsArrayDBean>(viewGroup, R.layout.item_bsindex_asia_size_details) {
        val textView1: TextView = `$`(R.id.textView1)
        val textView2: TextView = `$`(R.id.textView2)
        val textView3: TextView = `$`(R.id.textView3)
        val textView4: TextView = `$`(R.id.textView4)
        override fun setData(data: BsArrayDBean?) {
            data?.let {
                textView1.text = it.home
                textView2.text = it.handcp
                textView3.text = it.away
                textView4.text = it.change_time

            }

        }

    }
}
