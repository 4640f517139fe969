package com.zalvatix.common.adapter.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendEuropeForecastBean
import com.zalvatix.common.view.recommond.ItemTeamTicketView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 描述：推荐页面 欧洲皇冠
 */
class RecommendEuropeForecastAdapter(context: Context) :
    RecyclerArrayAdapter<RecommendEuropeForecastBean.Rank>(
        context
    ) {
    private var mOnClickListener: IOnClickListener<RecommendEuropeForecastBean.Data>? = null
    fun setOnClickListener(listener: IOnClickListener<RecommendEuropeForecastBean.Data>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<RecommendEuropeForecastBean.Rank>(viewGroup, R.layout.item_recommend_europe_forecast) {
        private val itemTeamTicketView1: ItemTeamTicketView = `$`(R.id.itemTeamTicketView1)
        private val itemTeamTicketView2: ItemTeamTicketView = `$`(R.id.itemTeamTicketView2)
        private val itemTeamTicketView3: ItemTeamTicketView = `$`(R.id.itemTeamTicketView3)
        private val itemTeamTicketView4: ItemTeamTicketView = `$`(R.id.itemTeamTicketView4)
        private val tvTeamTitle: TextView = `$`(R.id.tvTeamTitle)
        @SuppressLint("SetTextI18n")
        override fun setData(data: RecommendEuropeForecastBean.Rank) {
            val itemTeamTicketViewList = listOf(
                itemTeamTicketView1,
                itemTeamTicketView2,
                itemTeamTicketView3,
                itemTeamTicketView4
            )
            itemTeamTicketViewList.forEach { view ->
                view.clearContent()
                view.setOnClickListener {  }
            }

            data.name.let { tvTeamTitle.text =  it}

            data.data?.forEachIndexed { index, content ->
                if (itemTeamTicketViewList.size > index){
                    val view = itemTeamTicketViewList[index]
                    view.setName(content.name)
                    view.setHeadImg(content.images)
                    view.setTicket(content.ticket.toString())
                    view.setIsMask(content.status == 0)
                    view.setOnClickListener {
                        mOnClickListener?.onClick(content)
                    }
                }
            }
        }
    }
}
