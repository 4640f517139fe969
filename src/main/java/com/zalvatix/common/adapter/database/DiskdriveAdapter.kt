/*
 * Shows RangQiuBean rows in item_diskdrive as one circular team image plus nine text fields, and
 * reports row clicks to an optional IOnClickListener. The base adapter calls ViewHolder.setData
 * with the item at each position. The click handler registered in init finds the clicked item in
 * mObjects and passes it on only if setOnClickListener has supplied a listener.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.RangQiuBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

//数据库
class DiskdriveAdapter(context: Context) : RecyclerArrayAdapter<RangQiuBean>(context) {

    /**
     * Read at click time rather than at construction, so it can be set or replaced after the
     * adapter is built.
     */
    private var mOnClickListener: IOnClickListener<RangQiuBean>? =null

    /**
     * set条目监听器
     */
    fun setOnClickListener(_onClickListener: IOnClickListener<RangQiuBean>?) {
        // Passing null clears the listener, after which clicks are ignored.
        this.mOnClickListener = _onClickListener
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) :
        com.jude.easyrecyclerview.adapter.BaseViewHolder<RangQiuBean>(parent, R.layout.item_diskdrive) {
        /**
         * The views are looked up once per holder and reused for every item later bound to it.
         */
        val imageView1: ImageView = itemView.findViewById(R.id.imageView1)
        val textView1: TextView = itemView.findViewById(R.id.textView1)
        val textView2: TextView = itemView.findViewById(R.id.textView2)
        val textView3: TextView = itemView.findViewById(R.id.textView3)
        val textView4: TextView = itemView.findViewById(R.id.textView4)
        val textView5: TextView = itemView.findViewById(R.id.textView5)
        val textView6: TextView = itemView.findViewById(R.id.textView6)
        val textView7: TextView = itemView.findViewById(R.id.textView7)
        val textView8: TextView = itemView.findViewById(R.id.textView8)
        val textView9: TextView = itemView.findViewById(R.id.textView9)

        override fun setData(bean: RangQiuBean?) {
            // run lets the bean's fields be used by bare name below; a null bean skips binding and
            // leaves the old values on screen.
            bean?.run {
                // Loads team_img cropped to a circle, with icon_default_zhu shown while loading
                // and on failure; App.context must be set before any row binds.
                Glide.with(App.context!!).load(bean.team_img).apply(
                    RequestOptions().circleCrop()
                        .error(R.mipmap.icon_default_zhu)
                        .placeholder(R.mipmap.icon_default_zhu)
                )
                    .into(imageView1)
                // Each field is copied as-is into its own TextView, with no formatting, so a null
                // field shows as empty text.
                textView1.text=team_name
                textView2.text=sai
                textView3.text=shangpan
                textView4.text=pingpan
                textView5.text=xiapan
                textView6.text=ying
                textView7.text=zou
                textView8.text=shu
                textView9.text=jing
            }
        }
    }

    init {
        this.setOnItemClickListener {
            if (null != mOnClickListener) {
                // The !! throws if the stored item at the clicked position is null.
                mOnClickListener!!.onClick(mObjects[it]!!)
            }
        }
    }
}
