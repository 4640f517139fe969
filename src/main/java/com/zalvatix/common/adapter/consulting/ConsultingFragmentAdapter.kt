/*
 * Supplies a fixed list of fragments to a ViewPager, with optional tab titles. The vararg
 * constructor sets no titles, so every page title is empty. The other constructor copies the given
 * list and keeps the titles array as passed.
 */
package com.zalvatix.common.adapter.consulting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList
import java.util.Collections

class ConsultingFragmentAdapter : FragmentPagerAdapter {
    private var titles: Array<String>? = null
    private val fragmentList = ArrayList<Fragment>()

    constructor(fm: FragmentManager, vararg fragment: Fragment) : super(fm) {
        this.fragmentList.clear()
        Collections.addAll(fragmentList, *fragment)
    }

    constructor(fm: FragmentManager, fragmentList: List<Fragment>, titles: Array<String>) : super(fm) {
        this.fragmentList.clear()
        this.fragmentList.addAll(fragmentList)
        this.titles = titles
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Falls back to "" when there are no titles or the array is shorter than the page list,
        // e.g. two titles and position 2.
        return if (titles != null && titles!!.size > position) titles!![position] else ""
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
