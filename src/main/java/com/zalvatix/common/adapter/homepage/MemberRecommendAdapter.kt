package com.zalvatix.common.adapter.homepage

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.network.responses.HomeResponse.RecommendDataBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class MemberRecommendAdapter(context: Context) :
    RecyclerArrayAdapter<RecommendDataBean?>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<RecommendDataBean?> {
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<RecommendDataBean?>(viewGroup, R.layout.item_member_recommend) {
        val imageIv: ImageView = `$`(R.id.imageIv)
        val descTv: TextView = `$`(R.id.descTv)
        val supportCountTv: TextView = `$`(R.id.supportCountTv)
        val clickNumTv: TextView = `$`(R.id.clickNumTv)

        override fun setData(data: RecommendDataBean?) {
            super.setData(data)
        }
    }
}
