package com.zalvatix.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.utils.APkUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RewardSelectorAdapter(context: Context) : RecyclerArrayAdapter<RewardSelectorAdapter.ItemSelector>(context) {

    private var mOnClickListener: IOnClickListener<ItemSelector>? = null

    init {
        this.setOnItemClickListener { position ->
            val click = mObjects[position]
            mObjects.forEach {
                it.selected = false
            }
            click.selected = true
            notifyDataSetChanged()
            mOnClickListener?.onClick(click)
        }
    }

    fun setOnClickListener(listener: IOnClickListener<ItemSelector>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<ItemSelector> {
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ItemSelector>(viewGroup, R.layout.item_reward_selector) {

        val amountTv: TextView = `$`(R.id.amountTv)
        val totalCoinTv: TextView = `$`(R.id.totalCoinTv)
        val llParent: View = `$`(R.id.llParent)

        override fun setData(data: ItemSelector?) {
            data?.let {
                if (APkUtils.isHideForChannel(getContext())) {
                    amountTv.text = "${it.amount ?: ""}"
                } else {
                    amountTv.text = it.amount?.let { amount -> "${amount}球币" } ?: ""
                }
                if (it.selected) {
                    llParent.setBackgroundResource(R.drawable.pay_list_change)
                } else {
                    llParent.setBackgroundResource(R.drawable.shape_rectangle_white)
                }
            }
        }
    }

    class ItemSelector(
        val amount: String?,
        var selected: Boolean)
}
