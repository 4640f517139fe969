/*
 * An array adapter for HFLBean rows, each inflated from item_hfl, whose holder adds no binding of
 * its own.
 */
package com.zalvatix.common.adapter

import android.content.Context
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.network.responses.HFLBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class HFLAdapter(context: Context) : RecyclerArrayAdapter<HFLBean>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<HFLBean> {
        // parent is asserted non-null, so a null parent throws here.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<HFLBean>(viewGroup, R.layout.item_hfl) {

    }
}
