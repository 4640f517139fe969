/*
 * Backs a ViewPager with a fixed list of fragments and optional tab titles, both given at
 * construction. Pages are served by index from the adapter's own list, and the page count is that
 * list's size.
 */
package com.zalvatix.common.adapter.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 适配器
 */
class SuperFragmentAdapter : FragmentPagerAdapter {
    /**
     * 存放fragment的集合
     */
    private val fragmentList = ArrayList<Fragment>()

    /**
     * 存放title的数组
     */
    private var titles: Array<String>? = null

    // 构造函数
    constructor(fm: FragmentManager, fragmentList: List<Fragment>, titles: Array<String>) : super(fm) {
        this.fragmentList.clear()
        // The fragments are copied into this adapter's own list, so the caller's list object is
        // not kept.
        this.fragmentList.addAll(fragmentList)
        this.titles = titles
    }

    // 构造函数
    constructor(fm: FragmentManager, vararg fragment: Fragment) : super(fm) {
        // This constructor leaves titles null, so every page title is "".
        fragmentList.clear()
        fragmentList.addAll(fragment)
    }

    /* 获取头部标题
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // With two titles, position 3 fails the size check and returns "".
        return if (titles != null && titles!!.size > position)
            titles!![position]
        else ""
    }

    // 根据位置来获取fragment
    override fun getItem(position: Int): Fragment {
        // Positions at or beyond the list size throw.
        return fragmentList[position]
    }

    // 获取适配器item的个数
    override fun getCount(): Int {
        return fragmentList.size
    }

}
