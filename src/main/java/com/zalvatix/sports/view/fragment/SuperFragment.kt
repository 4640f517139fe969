/*
 * Builds the database page's tabbed pager from the continent list the presenter delivers.
 * onInitView wires the back button and asks the presenter for the collection, and the presenter
 * answers later through onFillData. onFillData builds a fixed leading follows tab, then one title
 * and one child fragment per continent model, in the same order. It hands both to an
 * XFragmentAdapter on the pager, and the TabLayout mirrors that pager.
 */
package com.zalvatix.sports.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.network.responses.data.DataItemBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperFPresenter
import com.zalvatix.sports.view.inter.ISuperFView

/**
 * The database page (embedded in DataActivity's layout as R.id.superFragment): a "my follows" tab,
 * then one tab per continent listing its countries and leagues.
 */
class SuperFragment : BaseFragment<ISuperFPresenter>(), ISuperFView {

    /**
     * The `!!` throws if App.context is still null, so the presenter can only be made once the
     * application has filled that holder.
     */
    override fun onGetPresenter(): ISuperFPresenter = SuperFPresenterImpl(App.context!!, this)

    override fun onGetLayoutResId(): Int = R.layout.fragment_super

    override fun onInitView(view: View) {
        view.findViewById<View>(R.id.super_back).setOnClickListener { activity?.finish() }
        // Fetching starts as soon as the view exists; the result comes back in onFillData, not
        // here.
        presenter.onGetCollection()
    }

    override fun onFillData(models: List<DataItemBean>?) {
        // The answer can arrive after the view is gone; then nothing is built.
        val root = view ?: return
        val titles = mutableListOf("我的关注")
        val fragments = mutableListOf<Fragment>(SuperDatabaseFragment.newInstance(FirstClassesResponse(0, "我的关注")))
        models?.forEach {
            // A continent with a null or empty name array still gets a tab, titled with an empty
            // string, so titles and fragments stay the same length and index-aligned.
            titles.add(it.continent_name?.getOrNull(0) ?: "")
            fragments.add(SuperInternationalFragment.newInstance(it.country_array ?: emptyArray()))
        }
        val viewPager = root.findViewById<ViewPager>(R.id.super_pager)
        // The limit equals the page count (for example 1 follows tab plus 5 continents gives 6),
        // so every tab's fragment stays alive while swiping.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = XFragmentAdapter(childFragmentManager, fragments, titles.toTypedArray())
        root.findViewById<TabLayout>(R.id.super_tab).setupWithViewPager(viewPager)
        // Open on the first continent when there is one; "my follows" stays one swipe away.
        if (fragments.size > 1) viewPager.currentItem = 1
    }
}
