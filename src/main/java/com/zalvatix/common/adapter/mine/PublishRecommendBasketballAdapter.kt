/*
 * Lists basketball match entries as rows from item_publish_recommend, showing the league name, the
 * home and away team names and a formatted game time. Row taps go through the handler registered
 * at construction to mOnClickListener, which receives the bean at the tapped position. Binding in
 * setData first writes placeholder text for the team names. This keeps a recycled row from showing
 * the previous match when a team list is missing or empty.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.PublishRecommendBasketballBean.BasketballBean
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PublishRecommendBasketballAdapter(context: Context) : RecyclerArrayAdapter<BasketballBean>(context) {

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mOnClickListener != null) {
                    mOnClickListener!!.onClick(mObjects[position])
                }
            }
        })
    }

    /**
     * 点击
     */
    private var mOnClickListener: IOnClickListener<BasketballBean>? = null

    fun setOnClickListener(listener: IOnClickListener<BasketballBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }


    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<BasketballBean>(
        viewGroup, R.layout.item_publish_recommend
    ) {
        val union_name: TextView = itemView.findViewById(R.id.union_name)
        val home_team_name: TextView = itemView.findViewById(R.id.home_team_name)
        val away_team_name: TextView = itemView.findViewById(R.id.away_team_name)
        val gtime: TextView = itemView.findViewById(R.id.gtime)



        override fun setData(data: BasketballBean?) {
            if (data == null) return
            // Only the first entry of union_name is shown, and a valid union_color sets its text color.
            union_name.text = data.union_name?.getOrNull(0)
            runCatching { Color.parseColor(data.union_color) }.getOrNull()?.let { union_name.setTextColor(it) }
            // The placeholder is set before the checks because the text is only replaced when the
            // list has an entry.
            home_team_name.text = "--"
            data.home_team_name?.let { hostList ->
                if(hostList.isNotEmpty()){
                    // A bracketed suffix is dropped by keeping the part before the first "[", so
                    // "Lakers[3]" shows as "Lakers"; a name without "[" is shown unchanged.
                    home_team_name.text = if( hostList[0].indexOf("[") != -1 ){
                        hostList[0]!!.split("[")[0]
                    }else{
                        hostList[0]?:"--"
                    }
                }
            }
            away_team_name.text = "--"
            data.away_team_name?.let { guestList ->
                if(guestList.isNotEmpty()){
                    away_team_name.text = if( guestList[0].indexOf("[") != -1 ){
                        guestList[0]!!.split("[")[0]
                    }else{
                        guestList[0]?:"--"
                    }
                }
            }
            // An empty gtime shows "---". Any other value is converted with toLong, and the toDate
            // extension produces the displayed text.
            gtime.text = if(data.gtime != ""){
                data.gtime?.toLong()?.toDate()
            }else{
                "---"
            }
        }
    }
}
