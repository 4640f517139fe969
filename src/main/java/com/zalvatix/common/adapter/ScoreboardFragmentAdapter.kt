/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment in list order, with
 * optional tab titles looked up by the same index.
 */
package com.zalvatix.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.Collections

class ScoreboardFragmentAdapter : FragmentPagerAdapter {
    private val fragmentList = ArrayList<Fragment>()
    private var titles: Array<String>? = null

    constructor(fm: FragmentManager, fragmentList: List<Fragment>, titles: Array<String>) : super(fm) {
        this.fragmentList.clear()
        this.fragmentList.addAll(fragmentList)
        this.titles = titles
    }

    constructor(fm: FragmentManager, vararg fragment: Fragment) : super(fm) {
        fragmentList.clear()
        Collections.addAll(fragmentList, *fragment)
    }

    /**
     * Returns an empty title when no titles were given, as with the vararg constructor, or when
     * the position is past the array, e.g. two titles and position 2.
     */
    override fun getPageTitle(position: Int): CharSequence {
        if (titles != null)
            if (titles!!.size > position)
                return titles?.get(position)?:""
        return ""
    }

    override fun getItem(position:Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
