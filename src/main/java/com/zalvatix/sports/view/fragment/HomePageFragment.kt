/*
 * Hosts the football and basketball pages in one container and switches between them with show and
 * hide, so the hidden page keeps its views. Child fragments are added with the tag
 * "home_page_<index>". The lazy fragments array looks those tags up first, so fragments the
 * manager already holds are reused rather than duplicated. The tab listener and the initial call
 * both go through changeBlock, which records the index and commits at once. oldInstance keeps a
 * single static instance.
 */
package com.zalvatix.sports.view.fragment

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.HomePageFPresenterImpl
import com.zalvatix.sports.presenter.inter.IHomePageFPresenter
import com.zalvatix.sports.view.inter.IHomePageFView

/**
 * Home tab (EFView.FRAGMENT_HOME): a football / basketball switch over HomePageFootballFragment
 * and HomePageBasketballFragment, which load their own data.
 */
class HomePageFragment : BaseFragment<IHomePageFPresenter>(), IHomePageFView {

    /**
     * Kept in the field only, not in saved state; it survives view recreation of this same object,
     * for example the one returned by oldInstance.
     */
    private var mSelectIndex = 0

    /**
     * Built on first use in changeBlock. It finds children by the tags changeBlock gives them when
     * adding, or creates new ones.
     */
    private val fragments: Array<Fragment> by lazy {
        arrayOf(
            childFragmentManager.findFragmentByTag("home_page_0") ?: HomePageFootballFragment.newInstance(),
            childFragmentManager.findFragmentByTag("home_page_1") ?: HomePageBasketballFragment.newInstance()
        )
    }

    private val titles = arrayOf("足球", "篮球")

    override fun onGetPresenter(): IHomePageFPresenter = HomePageFPresenterImpl(App.context!!, this)

    override fun onGetLayoutResId(): Int = R.layout.fragment_home_page_host

    override fun onInitView(view: View) {
        // The main screen draws under a transparent status bar.
        view.findViewById<LinearLayout>(R.id.home_page_root)
            .setPadding(0, ScreenUtil.getStatusBarHeightResources(requireContext()), 0, 0)

        val tabs = view.findViewById<TabLayout>(R.id.home_page_tabs)
        for (title in titles) {
            tabs.addTab(tabs.newTab().setText(title))
        }
        // The tab is selected before the listener is attached, so the page itself is shown by the
        // changeBlock call below.
        tabs.getTabAt(mSelectIndex)?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeBlock(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Example on a fresh fragment: index 0 adds and shows the football page as home_page_0,
        // and the basketball page is not added until its tab is chosen.
        changeBlock(mSelectIndex)
    }

    /**
     * Shows the page at index (0 football, 1 basketball), adding it on first use.
     */
    private fun changeBlock(index: Int) {
        mSelectIndex = index
        val transaction = childFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                if (!fragment.isAdded) {
                    transaction.add(R.id.home_page_container, fragment, "home_page_$i")
                }
                transaction.show(fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // Runs synchronously, so isAdded is already up to date for the next switch; it also does
        // not throw once the state is saved.
        transaction.commitNowAllowingStateLoss()
    }

    companion object {
        /**
         * Static holder, so oldInstance hands back the same fragment, with its mSelectIndex, for
         * as long as the class stays loaded.
         */
        private var instance: HomePageFragment? = null

        /**
         * Every call after the first returns the same fragment.
         */
        fun oldInstance(): HomePageFragment {
            if (instance == null) {
                synchronized(this::class) {
                    if (instance == null) {
                        instance = HomePageFragment()
                    }
                }
            }
            return instance!!
        }
    }
}
