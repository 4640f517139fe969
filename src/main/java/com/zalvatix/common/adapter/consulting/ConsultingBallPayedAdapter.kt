/*
 * Shows a list of BuyUserBean items as rows built from the item_consulting_ball_pay_money layout,
 * and passes the item of a tapped row to the listener given to setOnClickListener.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import android.view.ViewGroup

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.BuyUserBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ConsultingBallPayedAdapter(context: Context) :
    RecyclerArrayAdapter<BuyUserBean>(context) {
    private var mOnClickListener: IOnClickListener<BuyUserBean>? = null

    /**
     * The hook is installed once, but it reads mOnClickListener at tap time, so a listener set
     * later still works; taps before that do nothing.
     */
    init {
        setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener {
            if (mOnClickListener != null) {
                // it is the tapped position, used as an index into mObjects.
                mOnClickListener!!.onClick(mObjects[it])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<BuyUserBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<BuyUserBean>(viewGroup, R.layout.item_consulting_ball_pay_money) {

        override fun setData(data: BuyUserBean?) {

        }
    }
}
