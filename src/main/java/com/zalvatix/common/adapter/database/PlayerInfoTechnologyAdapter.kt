/*
 * Shows one player's technical statistics, each row filling sixteen text views (attack, pass,
 * defense and other, numbered 1 to 4) from one TechnologyItemBean. The adapter creates a
 * ViewHolder for each row, and the holder's setData copies the bean's fields into the views. Item
 * clicks are forwarded by row position to the last IOnClickListener set; until one is set, clicks
 * do nothing.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.PlayerATechnologyBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 技术统计
 */
class PlayerInfoTechnologyAdapter(context: Context) : RecyclerArrayAdapter<PlayerATechnologyBean.TechnologyItemBean>(context) {
    /**
     * Nullable and set only through setOnClickListener, so the click handler uses a safe call and
     * drops clicks while it is null.
     */
    private var mOnClickListener: IOnClickListener<PlayerATechnologyBean.TechnologyItemBean>? = null

    init {
        setOnItemClickListener {
            // The click position indexes straight into the adapter's backing list, so the listener
            // receives the bean of the tapped row.
            mOnClickListener?.onClick(mObjects[it])
        }
    }

    fun setOnClickListener(listener: IOnClickListener<PlayerATechnologyBean.TechnologyItemBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<PlayerATechnologyBean.TechnologyItemBean> {
        // The parent is asserted non-null; a null parent throws here before the row layout is
        // inflated.
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PlayerATechnologyBean.TechnologyItemBean>(viewGroup, R.layout.item_playerinfo_technical_data) {
        val attack1 = itemView.findViewById<TextView>(R.id.attack1)
        val attack2 = itemView.findViewById<TextView>(R.id.attack2)
        val attack3 = itemView.findViewById<TextView>(R.id.attack3)
        val attack4 = itemView.findViewById<TextView>(R.id.attack4)
        val pass1 = itemView.findViewById<TextView>(R.id.pass_ball1)
        val pass2 = itemView.findViewById<TextView>(R.id.pass_ball2)
        val pass3 = itemView.findViewById<TextView>(R.id.pass_ball3)
        val pass4 = itemView.findViewById<TextView>(R.id.pass_ball4)
        val defense1 = itemView.findViewById<TextView>(R.id.defense1)
        val defense2 = itemView.findViewById<TextView>(R.id.defense2)
        val defense3 = itemView.findViewById<TextView>(R.id.defense3)
        val defense4 = itemView.findViewById<TextView>(R.id.defense4)
        val other1 = itemView.findViewById<TextView>(R.id.other1)
        val other2 = itemView.findViewById<TextView>(R.id.other2)
        val other3 = itemView.findViewById<TextView>(R.id.other3)
        val other4 = itemView.findViewById<TextView>(R.id.other4)

        override fun setData(data: PlayerATechnologyBean.TechnologyItemBean?) {
            // A null bean skips the whole block, so a recycled row keeps whatever the previous
            // binding set.
            data?.run {
                // Null fields become an empty string, so a recycled row never keeps a previous
                // player's value in that cell.
                attack1.text = jingong_1 ?: ""
                attack2.text = jingong_2 ?: ""
                attack3.text = jingong_3 ?: ""
                attack4.text = jingong_4 ?: ""
                pass1.text = chuanqiu_1 ?: ""
                pass2.text = chuanqiu_2 ?: ""
                pass3.text = chuanqiu_3 ?: ""
                pass4.text = chuanqiu_4 ?: ""
                defense1.text = fangshou_1 ?: ""
                defense2.text = fangshou_2 ?: ""
                defense3.text = fangshou_3 ?: ""
                defense4.text = fangshou_4 ?: ""
                other1.text = qita_1 ?: ""
                other2.text = qita_2 ?: ""
                other3.text = qita_3 ?: ""
                other4.text = qita_4 ?: ""
            }
        }
    }
}
