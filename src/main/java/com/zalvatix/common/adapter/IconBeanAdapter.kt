/*
 * Shows IconBean items as ItemIconView rows in an easyrecyclerview array adapter. The holder hands
 * binding to the open setData(ItemIconView, IconBean?), so subclasses can change how a row is
 * filled. setOnClickListener maps a clicked position to its bean.
 */
package com.zalvatix.common.adapter

import android.content.Context
import android.view.ViewGroup
import cn.evmerix.xisitang.family.ui.view.itemIconView.ItemIconView
import com.zalvatix.common.callbacks.IOnClickListener
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

open class IconBeanAdapter(context: Context) : RecyclerArrayAdapter<IconBeanAdapter.IconBean>(context) {

    data class IconBean(var iconUrl: String?,
                        var iconName: CharSequence?,
                        var ID: String? = null,
                        var isHasTip: Boolean = false,
                        var iconExtraBean: Any? = null)

    fun setOnClickListener(listener: IOnClickListener<IconBean>) {
        /**
         * Each call replaces the adapter's item click listener, and the position indexes mObjects
         * directly.
         */
        setOnItemClickListener { position -> listener.onClick(mObjects[position]) }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        val itemView = ItemIconView(parent!!.context)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: ItemIconView) : BaseViewHolder<IconBean>(view) {

        override fun setData(data: IconBean?) {
            super.setData(data)
            setData(this.itemView as ItemIconView, data)
        }
    }

    open fun setData(itemView: ItemIconView, data: IconBean?) {
        // A null bean leaves the recycled view showing its previous content.
        if (data != null) {
            // This uses the setImg defaults: no caching, no circle crop, and default_image as the
            // fallback.
            itemView.setImg(data.iconUrl)

            itemView.setText(data.iconName)

            itemView.setTipStatus(data.isHasTip)
        }
    }
}
