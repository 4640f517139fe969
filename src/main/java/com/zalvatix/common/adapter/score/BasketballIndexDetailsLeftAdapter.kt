package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.score.BsCompanyDBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class BasketballIndexDetailsLeftAdapter(context: Context) :
    RecyclerArrayAdapter<BsCompanyDBean>(context) {
    private var mOnClickListener: IOnClickListener<BsCompanyDBean>? = null
    var mSelect: Int? = 0

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(i: Int) {
                mOnClickListener?.onClick(mObjects[i]!!)
                changeSelected(i)
            }
        })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    fun setOnClickListener(listener: IOnClickListener<BsCompanyDBean>) {
       this.mOnClickListener = listener
   }

   fun changeSelected(positon : Int){
       if(mSelect==null||(positon != mSelect)){
           mSelect = positon
           this@BasketballIndexDetailsLeftAdapter.notifyDataSetChanged()
       }
   }
    /*
     * 自定义ViewHolder类
     *
     * */
    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<BsCompanyDBean>(viewGroup, R.layout.item_bsindex_asia_size_details_1) {

        val text_tv: TextView = `$`(R.id.name)
        override fun setData(data: BsCompanyDBean?) {
            text_tv.text = data?.company_name


            if (mSelect==null||(mSelect != position)) {
                text_tv.setBackgroundResource(R.color.dfBgColor)
            } else {
                text_tv.setBackgroundResource(R.color.white)
            }

        }

    }


}
