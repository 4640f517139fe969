/*
 * Pages through a mutable list of fragments and can drop pages at runtime by also removing them
 * from the FragmentManager. removeFragment and clear commit removal transactions, then
 * notifyItemChanged rebuilds two id-to-position maps around notifyDataSetChanged. fragmentManager
 * is the same manager given to the superclass.
 */
package com.zalvatix.common.adapter

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.Collections
import java.util.LinkedList

/**
 *  可以从FragmentManager中移除页面的PagerAdapter
 */

class XFragmentAdapter : FragmentPagerAdapter {
    private val fragmentList = LinkedList<Fragment>()
    private val mFragmentPositionMap = SparseArray<String>()
    private val mFragmentPositionMapAfterUpdate = SparseArray<String>()
    private var titles: Array<String>? = null
    private val fragmentManager:FragmentManager
    constructor(fm: FragmentManager, fragmentList: List<Fragment>, titles: Array<String>) : super(fm) {
        this.fragmentList.clear()
        this.fragmentList.addAll(fragmentList)
        this.titles = titles
        fragmentManager = fm
    }

    constructor(fm: FragmentManager, vararg fragment: Fragment) : super(fm) {
        fragmentManager = fm
        fragmentList.clear()
        Collections.addAll(fragmentList, *fragment)
    }

    /**
     * 移除position处的页面
     * */
    @Suppress("MemberVisibilityCanBePrivate")
    fun removeFragment(position:Int){
        // Out-of-range positions, including any position on an empty list, are ignored.
        if (position<=fragmentList.size-1&&position>=0){
            val fragment = fragmentList[position]
            // The list shrinks before notifying, so getCount already reports the new size when the
            // pager refreshes.
            fragmentList.remove(fragment)
            removeFragmentInternal(fragment)
            notifyItemChanged()
        }
    }
    fun clear(){
        val size = fragmentList.size
        for (i in 0..size-1){
            removeFragmentInternal(fragmentList[i])
        }
        notifyItemChanged()
    }
    /**
     * 刷新
     */
    private fun notifyItemChanged() {
        // The after-update map is filled before notifyDataSetChanged and the current map after it,
        // so both describe the new list once this returns.
        setFragmentPositionMapForUpdate()
        notifyDataSetChanged()
        setFragmentPositionMap()
    }
    private fun setFragmentPositionMapForUpdate() {
        mFragmentPositionMapAfterUpdate.clear()
        val count: Int = fragmentList.size
        var i = 0
        while (i < count) {
            // FragmentPagerAdapter's getItemId returns the position, so with three pages this
            // stores 0→"0", 1→"1", 2→"2".
            mFragmentPositionMapAfterUpdate.put(getItemId(i).toInt(), i.toString() + "")
            i++
        }
    }

    private fun setFragmentPositionMap() {
        mFragmentPositionMap.clear()
        val count: Int = fragmentList.size
        var i = 0
        while (i < count) {
            mFragmentPositionMap.put(getItemId(i).toInt(), i.toString() + "")
            i++
        }
    }

    private fun removeFragmentInternal(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment)
        // commitNow applies the removal synchronously; any exception it throws is caught and
        // ignored.
        try {
            transaction.commitNow()
        } catch (e: Exception) {
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (titles != null)
            if (titles!!.size > position) titles?.get(position)?:"" else ""
        else
            ""
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
