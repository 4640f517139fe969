/*
 * Lists football matches as recycler rows when publishing a recommendation. Each ViewHolder looks
 * up its four TextViews once and fills them from a FootballBean on every bind. Row taps reach the
 * library's item-click hook, registered at construction, which passes the tapped bean to an
 * optional IOnClickListener.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 发布推荐的赛事列表适配器
 */
class PublishRecommendFootballAdapter(context: Context) : RecyclerArrayAdapter<PublishRecommendFootballBean.FootballBean>(context) {

    /**
     * Starts as null, so taps are ignored until setOnClickListener is called.
     */
    private var mOnClickListener: IOnClickListener<PublishRecommendFootballBean.FootballBean>? = null

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Looks up the bean by adapter position in the backing list and sends it to the
                // listener, if one is set.
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    /**
     * Can be called at any time, because the click hook set in init reads this field on each tap.
     */
    fun setOnClickListener(listener: IOnClickListener<PublishRecommendFootballBean.FootballBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<PublishRecommendFootballBean.FootballBean> {
        // Needs a non-null parent, because the !! throws if it is null.
        return ViewHolder(parent!!)
    }

    /**
     * Each holder inflates item_publish_recommend, and its view lookups are reused every time the
     * row is rebound.
     */
    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PublishRecommendFootballBean.FootballBean>(viewGroup, R.layout.item_publish_recommend) {

        val union_name: TextView = itemView.findViewById(R.id.union_name)

        val home_team_name: TextView = itemView.findViewById(R.id.home_team_name)

        val away_team_name: TextView = itemView.findViewById(R.id.away_team_name)

        val gtime: TextView = itemView.findViewById(R.id.gtime)


        override fun setData(data: PublishRecommendFootballBean.FootballBean?) {
            // A null bean leaves the row's views unchanged. Names are lists, and only the first
            // entry is shown. A union_color that Color.parseColor accepts sets the name's colour.
            data?.let {
                // 赛事名称
                union_name.text = data.union_name?.getOrNull(0)
                // 赛事颜色
                runCatching { Color.parseColor(data.union_color) }.getOrNull()?.let { union_name.setTextColor(it) }
                // 主队名称
                home_team_name.text = data.home_team_name?.getOrNull(0) ?: "--"
                // 客队名称
                away_team_name.text = data.away_team_name?.getOrNull(0) ?: "--"
                // 比赛时间
                gtime.text = if (data.gtime!=""){
                    // An empty gtime shows "---". A null gtime passes the != "" test, so it
                    // reaches the safe calls and sets null text, which leaves the time empty.
                    data.gtime?.toLong()?.toDate()
                } else {
                    "---"
                }
            }
        }
    }
}
