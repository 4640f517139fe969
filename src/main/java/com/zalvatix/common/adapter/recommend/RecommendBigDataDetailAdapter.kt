/*
 * Binds RecommendBigDataRecordDetailBean records into rows of plain text fields and one status
 * image chosen from subindex. Every row uses the same holder, and each bind overwrites all fields,
 * so recycled rows keep nothing from an earlier record.
 */
package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordDetailBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RecommendBigDataDetailAdapter(context: Context) :
    RecyclerArrayAdapter<RecommendBigDataRecordDetailBean>(context) {
    /**
     * Stored by setOnClickListener.
     */
    private var mOnClickListener: IOnClickListener<RecommendBigDataRecordDetailBean>? = null

    fun setOnClickListener(listener: IOnClickListener<RecommendBigDataRecordDetailBean>) {
        this.mOnClickListener = listener
    }


    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<RecommendBigDataRecordDetailBean> {
        // Every view type gets the same holder and layout.
        return ViewHolder(parent)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendBigDataRecordDetailBean>(
        viewGroup,
        R.layout.item_recommend_bigdata_detail
    ) {
        /**
         * These views are looked up once per holder and reused on each rebind.
         */
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvHomeTeam: TextView = itemView.findViewById(R.id.tvHomeTeam)
        val tvAwayTeam: TextView = itemView.findViewById(R.id.tvAwayTeam)
        val tvFull: TextView = itemView.findViewById(R.id.tvFull)
        val tvHalf: TextView = itemView.findViewById(R.id.tvHalf)
        val tvSPF: TextView = itemView.findViewById(R.id.tvSPF)
        val tvIndex: TextView = itemView.findViewById(R.id.tvIndex)
        val ivImg: ImageView = itemView.findViewById(R.id.ivImg)

        override fun setData(data: RecommendBigDataRecordDetailBean?) {
            super.setData(data)
            // A null bean or field sets null text, which a TextView shows as empty.
            tvName.text = data?.union_name
            tvDate.text = data?.pubdate
            tvHomeTeam.text = data?.home_team
            tvAwayTeam.text = data?.away_team
            tvFull.text = data?.full
            tvHalf.text = data?.half
            tvSPF.text = data?.spf
            tvIndex.text = data?.index

            // 0 shows the no-hit icon, 1 the hit icon and 2 the go_dish icon. Any other value,
            // including a null bean, sets resource 0, which clears the image. That stops a
            // recycled holder from keeping the icon of a previous record.
            when(data?.subindex){
                0->  ivImg.setImageResource(R.mipmap.icon_state_no_hit)
                1->ivImg.setImageResource(R.mipmap.icon_state_hit)
                2->ivImg.setImageResource(R.mipmap.icon_state_go_dish)
                else->ivImg.setImageResource(0)
            }
        }
    }
}
