/*
 * Shows two tab pages of MyRedPacketFragment in a ViewPager: index 0 titled "available" and index
 * 1 titled "used/expired". XFragmentAdapter pairs each fragment with the title at the same
 * position. setupWithViewPager builds the tabs from it and keeps tab and page selection in sync.
 * The presenter is created, but onInit makes no call to it.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle

import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MyRedPacketAPresenterImpl
import com.zalvatix.sports.presenter.inter.IMyRedPacketAPresenter
import com.zalvatix.sports.view.fragment.MyRedPacketFragment
import com.zalvatix.sports.view.inter.IMyRedPacketAView
import kotlinx.android.synthetic.main.activity_my_red_packet.*

import java.util.ArrayList
import java.util.LinkedList

class MyRedPacketActivity : BaseActivity<IMyRedPacketAPresenter>(), IMyRedPacketAView {
    override fun onGetPresenter(): IMyRedPacketAPresenter {
        return MyRedPacketAPresenterImpl(this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("我的红包")
        // The order of titles must match the fragment order below, because position i shows title
        // i.
        val titleList = ArrayList<String>().apply { add("可用");add("已用/过期") }
        val list = LinkedList<Fragment>().apply {
            // The index passed to newInstance decides which page each fragment becomes.
            add(MyRedPacketFragment.newInstance(0)); add(MyRedPacketFragment.newInstance(1))
        }
        // With a limit of 2, both pages stay alive and are not rebuilt when switching tabs.
        viewPager.offscreenPageLimit = list.size
        // toList copies the fragments into a read-only list, and the titles are handed over as an
        // array.
        viewPager.adapter =
            XFragmentAdapter(supportFragmentManager, list.toList(), titleList.toTypedArray())
        viewPager.offscreenPageLimit = titleList.size
        tabLayout.setupWithViewPager(viewPager)
        // All three callbacks are empty, so tab switching relies on the listener that
        // setupWithViewPager installs.
        tabLayout.addOnTabSelectedListener(object: TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

        })

    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_my_red_packet
    }
}
