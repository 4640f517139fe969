package com.zalvatix.sports.view.activity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 介绍：竖直排列且禁止竖直滚动
 */
internal class HotRecyclerLayoutManager(context: Context?) : LinearLayoutManager(context) {
    //不允许垂直滚动
    override fun canScrollVertically(): Boolean = false
}
