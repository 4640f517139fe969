package com.zalvatix.common.adapter

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.zalvatix.common.R
import com.zalvatix.common.network.responses.SRBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class SRecAdapter(context: Context) : RecyclerArrayAdapter<SRBean>(context) {

    public var curBallTtype = 0; //1:足球 2:篮球

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<SRBean> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(itemGroup: ViewGroup) : BaseViewHolder<SRBean>(itemGroup, R.layout.item_srec) {
        val text01: TextView = `$`(R.id.text01)
        val text02: TextView = `$`(R.id.text02)
        val text03: TextView = `$`(R.id.text03)
        val text04: TextView = `$`(R.id.text04)
        val text06: TextView = `$`(R.id.text06)
        val text07: TextView = `$`(R.id.text07)
        val text011: TextView = `$`(R.id.text011)
        val text012: TextView = `$`(R.id.text012)

        override fun setData(data: SRBean?) {
            super.setData(data)

            if(curBallTtype == 1) {
                text011.setBackgroundResource(R.drawable.member_shape_bg_green)
                text012.setBackgroundResource(R.drawable.member_shape_green_none)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    text01.background = context.getDrawable(R.drawable.drawable01)
                    text02.background = context.getDrawable(R.drawable.drawable02)
                    text03.background = context.getDrawable(R.drawable.drawable02)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        text02.setTextColor(context.getColor(R.color.text_color_football))
                        text03.setTextColor(context.getColor(R.color.text_color_football))
                        text04.setTextColor(context.getColor(R.color.text_color_football))
                        text06.setTextColor(context.getColor(R.color.text_color_football))
                        text07.setTextColor(context.getColor(R.color.text_color_football))
                        text012.setTextColor(context.getColor(R.color.text_color_football))
                    } else {
                        Toast.makeText(context, "版本过低不支持动态修改字体颜色", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "版本过低不支持动态修改背景", Toast.LENGTH_SHORT).show()
                }

            }
            else if(curBallTtype == 2){
                text011.setBackgroundResource(R.drawable.member_shape_bg_blue)
                text012.setBackgroundResource(R.drawable.member_shape_blue_none)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    text01.background = context.getDrawable(R.drawable.drawable04)
                    text02.background = context.getDrawable(R.drawable.drawable05)
                    text03.background = context.getDrawable(R.drawable.drawable05)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        text02.setTextColor(context.getColor(R.color.text_color_basketball))
                        text03.setTextColor(context.getColor(R.color.text_color_basketball))
                        text04.setTextColor(context.getColor(R.color.text_color_basketball))
                        text06.setTextColor(context.getColor(R.color.text_color_basketball))
                        text07.setTextColor(context.getColor(R.color.text_color_basketball))
                        text012.setTextColor(context.getColor(R.color.text_color_basketball))
                    } else {
                        Toast.makeText(context, "版本过低不支持动态修改字体颜色", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "版本过低不支持动态修改背景", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
