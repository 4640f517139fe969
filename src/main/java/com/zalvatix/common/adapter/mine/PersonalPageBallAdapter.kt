/*
 * Lists the same football recommendation items as PersonalCenterFootballAdapter and inflates the
 * same item_personal_page_ball row layout. Its ViewHolder's setData writes no item fields into the
 * row, so rows appear as the layout defines them. As in the other adapters, a row click looks up
 * the item by position in mObjects and passes it to the IOnClickListener given to
 * setOnClickListener.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PersonalPageBallAdapter(context: Context): RecyclerArrayAdapter<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse>(context ) {

    init {
        // The listener is read when the click happens, so one set later is still used, and clicks
        // before that are dropped.
        setOnItemClickListener { position -> mOnClickListener?.onClick(mObjects[position]) }
    }

    private var mOnClickListener : IOnClickListener<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse>?=null

    fun setOnClickListener(listener : IOnClickListener<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse>){
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse> {
        return ViewHolder(parent)
    }

    /**
     * The non-null assertion on viewGroup throws if the parent is null.
     */
    class ViewHolder(viewGroup: ViewGroup?): BaseViewHolder<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse>(viewGroup!!,
        R.layout.item_personal_page_ball
    ) {
        override fun setData(data: PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse?) {
        }
    }
}
