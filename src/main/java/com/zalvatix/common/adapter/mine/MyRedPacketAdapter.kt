/*
 * Binds a list of RedPacketBean items into item_redpacket rows, showing the coin amount,
 * explanation, validity range and a vertical state label picked by bag_type. A tap on a row goes
 * through the adapter's item-click hook to the IOnClickListener given to setOnClickListener, which
 * receives the bean at the tapped position. The listener can be set after construction, because
 * the click handler reads it only when a tap happens.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.RedPacketBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 我的红包
 */
class MyRedPacketAdapter(context: Context) : RecyclerArrayAdapter<RedPacketBean>(context) {

    //点击事件
    private var mOnClickListener: IOnClickListener<RedPacketBean>?=null
    fun setOnClickListener(mOnClickListener: IOnClickListener<RedPacketBean>){
        this.mOnClickListener=mOnClickListener
    }

    /**
     * Registered once per adapter. The handler looks up mOnClickListener at tap time, so a
     * listener set or replaced later still gets clicks, and with no listener set a tap does
     * nothing.
     */
    init {
        setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(position: Int) {
                // mObjects is the adapter's own backing list, so the tapped position indexes the
                // same data that was bound to that row.
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // The parent is taken as non-null, and the !! throws if it is null.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RedPacketBean>(viewGroup,
        R.layout.item_redpacket) {
        val redPacketRoot: LinearLayout = itemView.findViewById(R.id.red_packet_root)
        val redPacketCoin: TextView = itemView.findViewById(R.id.red_packet_coin)
        val redPacketExplain: TextView = itemView.findViewById(R.id.red_packet_explain)
        val redPacketDate: TextView = itemView.findViewById(R.id.red_packet_date)
        val redPacketType: TextView = itemView.findViewById(R.id.red_packet_type)

        /**
         * Null data leaves every view showing what the recycled row last displayed.
         */
        override fun setData(data: RedPacketBean?) {
            data?.let {
                redPacketCoin.text = it.coin ?: ""
                redPacketExplain.text = it.explain?: ""
                redPacketDate.text = "有效期 "+it.start_date+" - "+it.end_date
                // Only bag_type 1, 2 or 3 sets the label, the root image and the date background.
                // Any other value keeps the recycled row's previous label and backgrounds. The
                // newlines stack the label one character per line.
                when(it.bag_type){
                    1 -> {
                        redPacketType.text ="立\n即\n使\n用"
                        redPacketRoot.background = ContextCompat.getDrawable(context,R.mipmap.icon_reb_packet_1)
                        redPacketDate.background = ContextCompat.getDrawable(context,R.drawable.gradient_white_orange_bg)
                    }
                    2 -> {
                        redPacketType.text ="已\n用"
                        redPacketRoot.background = ContextCompat.getDrawable(context,R.mipmap.icon_reb_packet_2)
                        redPacketDate.background = ContextCompat.getDrawable(context,R.drawable.gradient_white_gray_bg)
                    }
                    3 -> {
                        redPacketType.text ="已\n过\n期"
                        redPacketRoot.background = ContextCompat.getDrawable(context,R.mipmap.icon_reb_packet_3)
                        // A colour resource is loaded through getDrawable here, so the expired
                        // state gets a flat colour behind the date instead of a gradient.
                        redPacketDate.background = ContextCompat.getDrawable(context,R.color.colorGrayBg)
                    }
                    else -> {

                    }
                }


            }
        }
    }
}
