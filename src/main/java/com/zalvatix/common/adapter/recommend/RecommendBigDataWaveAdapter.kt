/*
 * Binds team rows, each showing a number, team name, round crest and a win/draw/loss tag. Taps on
 * a row send the bound record to the listener registered with setOnClickListener.
 */
package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.helper.ImageLoadHelper
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveBean
import com.zalvatix.common.view.recommond.WinLoseTagView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RecommendBigDataWaveAdapter(context: Context) :
    RecyclerArrayAdapter<RecommendBigDataWaveBean>(context) {

    /**
     * While it is null, row taps do nothing.
     */
    private var mOnClickListener: IOnClickListener<RecommendBigDataWaveBean>? = null

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(getItem(position))
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendBigDataWaveBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<RecommendBigDataWaveBean?> {
        // parent is force-unwrapped, so a null parent throws.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendBigDataWaveBean?>(viewGroup, R.layout.item_recommend_bigdata_wave) {
        val tvIndex = itemView.findViewById<TextView>(R.id.tvIndex)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val itemWinLoseTagView = itemView.findViewById<WinLoseTagView>(R.id.itemWinLoseTagView)
        val imHead = itemView.findViewById<ImageView>(R.id.imHead)

        override fun setData(data: RecommendBigDataWaveBean?) {
            super.setData(data)
            // The number is the first index of an equal item in the adapter data plus 4, so the
            // first item shows 4; an item not found gives -1 + 4 = 3.
            tvIndex.text = (allData.indexOf(data) + 4).toString()
            tvName.text = data?.team_name
            ImageLoadHelper.loadCircleImg(context,data?.team_img,imHead)
            // Called on every bind before the outcome is set, so a recycled tag view is reset
            // first.
            itemWinLoseTagView.initNormal()
            itemWinLoseTagView.setValueDataWDL(data?.outcome)
        }
    }
}
