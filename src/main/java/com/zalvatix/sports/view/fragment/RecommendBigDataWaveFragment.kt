/*
 * Shows teams grouped by league tabs, with the first three entries of each league in fixed slots
 * above a scrolling list of the rest. When the fragment first becomes visible, the presenter loads
 * the tabs. onGetListTabSuccess rebuilds them and selects the first one, and selecting a tab asks
 * the presenter for that league's list. onGetListSuccess then fills the top slots and hands the
 * remaining entries to the adapter. Pull-to-refresh reloads the selected tab, or reloads the tabs
 * when there are none yet.
 */
package com.zalvatix.sports.view.fragment

import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.recommend.RecommendBigDataWaveAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.helper.ImageLoadHelper
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveTabBean
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendBigDataWaveFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendBigDataWaveFPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataWaveFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_recommend_big_data_wave.*
import kotlinx.android.synthetic.main.item_tab_new.view.*

class RecommendBigDataWaveFragment : BaseLazyFragment<IRecommendBigDataWaveFPresenter>(), IRecommendBigDataWaveFView {

    companion object {
        fun newInstance(): RecommendBigDataWaveFragment {
            return RecommendBigDataWaveFragment()
        }
    }

    // Tag for the debug logs written on visibility changes and lifecycle callbacks.
    private val logTag = "RecommendBigDataWaveFragmentIsVisible"

    private lateinit var mAdapter: RecommendBigDataWaveAdapter

    // The presenter gets this fragment as its view, so its results come back through
    // onGetListSuccess and onGetListTabSuccess.
    override fun onGetPresenter(): IRecommendBigDataWaveFPresenter = RecommendBigDataWaveFPresenterImpl(onGetContext(), this)

    override fun onInitView(view: View) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Unselected tabs go back to gray text on the white circle background that setTabText
            // first applies.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.textView?.setTextColor(ContextCompat.getColor(onGetContext(), R.color.colorTextGray))
                tab?.customView?.tab_root?.setBackgroundResource(R.drawable.bg_circle_17_white_shape)

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.textView?.setTextColor(ContextCompat.getColor(onGetContext(), R.color.white))
                tab?.customView?.tab_root?.setBackgroundResource(R.drawable.bg_circle_17_green_shape)

                // The tag holds the league bean stored by setTabText, so each tab selection
                // requests that league's list.
                getPresenter().getList((tab?.tag as RecommendBigDataWaveTabBean).league)
            }
        })

        // The adapter shows its error and no-more layouts for failed or exhausted loads.
        mAdapter = RecommendBigDataWaveAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        //添加线
        val color = ContextCompat.getColor(activity!!, R.color.defaultBg)
        val dividerHeight = ScreenUtil.dip2px(activity, 1f)
        // A 1dp line in the default background colour separates rows; it is drawn after the last
        // item but not around the header or footer.
        val decoration = DividerDecoration(color, dividerHeight, 0, 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(decoration)
        DensityUtil.dip2px(context, 15f)
        recyclerView.isVerticalScrollBarEnabled = false
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshListForTab()
            }
        })
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
    }

    // Refreshes the currently selected league; with no tabs yet, it reloads the tab list instead,
    // since there is no league to ask for.
    private fun refreshListForTab() {
        if (tabLayout.tabCount > 0) {
            val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            // The extra true argument goes to the presenter only on this refresh path, not on tab
            // selection.
            getPresenter().getList((tab?.tag as RecommendBigDataWaveTabBean).league, true)
        } else {
            getPresenter().getListTab()
        }
    }

    // Stores the bean on the tab as its tag, which onTabSelected and refreshListForTab read back,
    // and gives the tab a custom view that starts in the unselected style.
    private fun setTabText(tab: TabLayout.Tab?, bean: RecommendBigDataWaveTabBean?) {
        tab?.setTag(bean)
        val lif = LayoutInflater.from(onGetContext())
        val tabView = lif.inflate(R.layout.item_tab_new, null)
        tabView?.textView?.setText(bean?.league_name)
        tabView?.textView?.setTextSize(14f)
        tabView?.textView?.setTextColor(ContextCompat.getColor(onGetContext(), R.color.colorTextGray))
        tabView?.tab_root?.setBackgroundResource(R.drawable.bg_circle_17_white_shape)
        tabView?.textView?.setPadding(DensityUtil.dip2px(context, 8f), 0, DensityUtil.dip2px(context, 8f), 0)
        // The league image is loaded as a circle, and the football icon stands in while loading or
        // on error.
        tabView?.union_img?.let {
            Glide.with(context!!).load(bean?.league_img).circleCrop().error(R.mipmap.icon_home_football).placeholder(R.mipmap.icon_home_football).into(it)
        }
        tab?.setCustomView(tabView)
    }


    // Ends any refresh spinner or wait indicator before showing results.
    override fun onGetListSuccess(recommendWinLoseBeans: List<RecommendBigDataWaveBean>?) {
        swipeRefresh.isRefreshing = false
        onHideWait()
        // A null or empty list shows a no-result view; tapping it runs refreshListForTab again.
        if (recommendWinLoseBeans == null || recommendWinLoseBeans.isEmpty()) {
            emptyView.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    refreshListForTab()
                }
            })
        } else {
            emptyView.finish()
        }

        // Copies the list so the removals below do not change the presenter's list.
        var waveBeans: MutableList<RecommendBigDataWaveBean>? = null
        if (recommendWinLoseBeans != null) {
            waveBeans = recommendWinLoseBeans.toMutableList()
        }


        // Clearing first keeps a previous league's teams out of any slot this list does not fill.
        clearTopView()
        if (waveBeans != null) {
            // The first min(size, 3) entries fill the top slots and are then removed. With five
            // entries, slots 0 to 2 fill, i = 3 falls to the else branch, and three entries are
            // removed, so the adapter gets two. With two entries, the loop breaks at i = 2 and
            // both are removed, leaving the list empty.
            for (i in 0..3) {
                if (waveBeans.size > i && i < 3) {
                    initTopView(i, waveBeans[i])
                } else {
                    for (j in 0 until i) {
                        waveBeans.removeAt(0)
                    }
                    break
                }
            }
        }

        // The adapter always receives the list with the top entries removed, or null when the
        // result was null.
        mAdapter.clear()
        mAdapter.addAll(waveBeans)
    }

    private fun clearTopView() {
        initTopView(0, null)
        initTopView(1, null)
        initTopView(2, null)
    }

    // Slots 0 to 2 map to the three fixed header views, and other positions change nothing. A null
    // bean blanks the name and outcome of its slot.
    private fun initTopView(pos: Int, bean: RecommendBigDataWaveBean?) {
        if (pos == 0) {
            // Image loading is skipped when the fragment is not attached to a context.
            if (context != null) {
                ImageLoadHelper.loadCircleImg(context!!, bean?.team_img, imHead1)
            }

            tvName1.text = bean?.team_name
            itemWinLoseTagView1.initSmall()
            itemWinLoseTagView1.setValueDataWDL(bean?.outcome)
        } else if (pos == 1) {
            if (context != null) {
                ImageLoadHelper.loadCircleImg(context!!, bean?.team_img, imHead2)
            }

            tvName2.text = bean?.team_name
            itemWinLoseTagView2.initSmall()
            itemWinLoseTagView2.setValueDataWDL(bean?.outcome)
        } else if (pos == 2) {
            if (context != null) {
                ImageLoadHelper.loadCircleImg(context!!, bean?.team_img, imHead3)
            }

            tvName3.text = bean?.team_name
            itemWinLoseTagView3.initSmall()
            itemWinLoseTagView3.setValueDataWDL(bean?.outcome)
        }

    }

    override fun onGetListTabSuccess(tabBeans: List<RecommendBigDataWaveTabBean>?) {
        if (tabLayout != null) {
            tabLayout.removeAllTabs()
        }
        if (swipeRefresh != null) {
            // The spinner stays on only when tabs arrived, because selecting the first tab starts
            // a list load whose success turns it off.
            swipeRefresh.isRefreshing = tabBeans != null && !tabBeans.isEmpty()
        }
        if (tabBeans != null) {
            for ((index, bean) in tabBeans.withIndex()) {
                val tab = tabLayout?.newTab()
                setTabText(tab, bean)
                if (tab != null && tabLayout != null) {
                    tabLayout.addTab(tab)
                }
                // The first tab becomes selected, which fires onTabSelected and loads that league.
                if (index == 0 && tab != null) {
                    tab.select()
                }
            }
        }

    }


    // Nothing loads until the fragment is first shown; the tab list comes first and the list load
    // follows from it.
    override fun onFragmentFirstVisible() {
        getPresenter().getListTab()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {

        super.onFragmentVisibleChange(isVisible)

        DLog.d(logTag, isVisible.toString())
        // An analytics event is recorded each time the fragment becomes visible, not only the
        // first time.
        if (isVisible) {
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dsj_bw)
        }

    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_recommend_big_data_wave

    override fun onResume() {

        super.onResume()

        DLog.d(logTag, "onResume")
    }

    override fun onPause() {

        super.onPause()

        DLog.d(logTag, "onPause")
    }

    override fun onDestroyView() {

        super.onDestroyView()

        DLog.d(logTag, "onDestroyView")
    }
}
