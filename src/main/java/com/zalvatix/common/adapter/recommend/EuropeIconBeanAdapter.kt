/*
 * Binds an IconBean into an icon item view after the parent adapter's own binding, then sets the
 * image, label, tip badge, size and label spacing. A null bean gets nothing beyond the parent's
 * binding.
 */
package com.zalvatix.common.adapter.recommend

import android.content.Context

import cn.evmerix.xisitang.family.ui.view.itemIconView.ItemIconView

import com.zalvatix.common.R
import com.zalvatix.common.adapter.IconBeanAdapter
import com.zalvatix.common.utils.DensityUtil

class EuropeIconBeanAdapter(context: Context) : IconBeanAdapter(context) {
    override fun setData(itemView: ItemIconView, data: IconBean?) {
        super.setData(itemView, data)
        data?.let {
            itemView.setImg(it.iconUrl, true, true, R.mipmap.user_default_icon)
            itemView.setText(it.iconName)
            itemView.setTipStatus(it.isHasTip)
            // The same 44 value for width and height keeps the icon square.
            itemView.setImgWH(DensityUtil.sp2px(context, 44.0f),DensityUtil.sp2px(context, 44.0f))
           itemView.getText().setPadding(0,DensityUtil.sp2px(context, 2.0f),0,0)
        }
    }
}
