package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RecommendBigDataAiScreenAdapter(context: Context) : RecyclerArrayAdapter<RecommendBigDataAiScreenAdapter.LabelSelectBean>(context) {

    var mOnClickListener: IOnClickListener<List<LabelSelectBean>>? = null


    init {
        setOnItemClickListener(OnItemClickListener { position ->
            val bean = mObjects[position]
            if (getViewType(position) == 0) {
                bean.selected = bean.selected.not()
                notifyDataSetChanged()
                mOnClickListener?.onClick(mObjects.filter {
                    it.selected
                }.toMutableList())

            }
        })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<LabelSelectBean>(viewGroup, R.layout.item_label) {

        val name: TextView = `$`(android.R.id.text1)

        override fun setData(data: LabelSelectBean?) {
            super.setData(data)

            if (data != null) {


                name.text = data.name

                if (!data.selected) {
                    name.setBackgroundResource(R.drawable.shape_2_f5f5f5)
                } else {
                    name.setBackgroundResource(R.mipmap.icon_checkbg)
                }


            }

        }
    }

    data class LabelSelectBean(var name: String?, var selected: Boolean = false, var count: Int)

    fun reset(s: Boolean) {
        mObjects?.apply {
            forEach {
                it.selected = s
            }
        }
        notifyDataSetChanged()
        mOnClickListener?.onClick(mObjects.filter {
            it.selected
        }.toMutableList())
    }
}
