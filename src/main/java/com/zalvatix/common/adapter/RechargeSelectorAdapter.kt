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

class RechargeSelectorAdapter(context: Context) : RecyclerArrayAdapter<RechargeSelectorAdapter.ItemSelector>(context) {

    private var mOnClickListener: IOnClickListener<ItemSelector>? = null

    init {
        this.setOnItemClickListener { position ->
            if (position >= 0 && position < mObjects.size) {
                val click = mObjects[position]
                mObjects.forEach {
                    it.selected = false
                }
                click.selected = true
                notifyDataSetChanged()
                mOnClickListener?.onClick(click)
            }
        }
    }

    fun setOnClickListener(listener: IOnClickListener<ItemSelector>) {
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<ItemSelector> {
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ItemSelector>(viewGroup, R.layout.item_recharge_selector) {

        val amountTv: TextView = `$`(R.id.amountTv)
        val totalCoinTv: TextView = `$`(R.id.giveCoinTv)
        val llParent: View = `$`(R.id.llParent)

        override fun setData(data: ItemSelector?) {
            data?.let {
                amountTv.text = "${it.amount}元"
                if (APkUtils.isHideForChannel(getContext())) {
                    totalCoinTv.text = "${it.totalCoin}(赠${it.giveCoin})"
                } else {
                    totalCoinTv.text = "${it.totalCoin}球币(赠${it.giveCoin})"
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
        val id: String,
        val amount: String,
        val giveCoin: String,
        val totalCoin: String,
        var selected: Boolean)
}
