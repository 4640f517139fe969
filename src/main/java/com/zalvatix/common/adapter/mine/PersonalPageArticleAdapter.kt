/*
 * Shows a user's articles as list rows, each giving a HisArticleItemBean's click count, creation
 * date and title. The nested ViewHolder finds its three text views once and fills them on each
 * bind, while row clicks are looked up by position in mObjects and passed to the IOnClickListener
 * set through setOnClickListener.
 */
package com.zalvatix.common.adapter.mine

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.HisArticleItemBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PersonalPageArticleAdapter(context: Context): RecyclerArrayAdapter<HisArticleItemBean>(context ) {

    init {
        // The listener is read at click time, so clicks before setOnClickListener runs are
        // ignored.
        setOnItemClickListener { position -> mOnClickListener?.onClick(mObjects[position]) }
    }

    private var mOnClickListener : IOnClickListener<HisArticleItemBean>?=null

    fun setOnClickListener(listener : IOnClickListener<HisArticleItemBean>){
        this.mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup?): BaseViewHolder<HisArticleItemBean>(viewGroup!!,
        R.layout.item_personal_page_article
    ) {

        val clickNum = itemView.findViewById<TextView>(R.id.text_comments)
        val date = itemView.findViewById<TextView>(R.id.date)
        val title = itemView.findViewById<TextView>(R.id.title)

        /**
         * When data is null, nothing is written and the row keeps the text from its previous
         * binding.
         */
        override fun setData(data: HisArticleItemBean?) {
            data?.let {
                clickNum.text = it.click_num
                date.text = it.create_date
                title.text = it.title
            }
        }

    }
}
