/*
 * Hosts three child fragments in a ViewPager and switches between them with a segmented control;
 * the TabLayout is attached but kept hidden. Setup restores the section saved as a
 * FragmentJumpEvent through SPUtil. While registered on EventBus, the fragment also jumps to the
 * section named by any posted FragmentJumpEvent. Each jump moves the tabs, the pager and the
 * segmented control to the same index. Registration happens in onInitView and is removed in
 * onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.SegmentControl
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendFPresenter
import com.zalvatix.sports.view.inter.IRecommendFView

import kotlinx.android.synthetic.main.fragment_recommend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFragment : BaseFragment<IRecommendFPresenter>(), IRecommendFView {

    override fun onGetPresenter(): IRecommendFPresenter = RecommendFPresenterImpl(onGetContext(), this@RecommendFragment)

    override fun onGetLayoutResId() = R.layout.fragment_recommend

    /**
     * The order of titles must match the order of fragments, because index i selects the same
     * section in the adapter, the tabs and the segmented control.
     */
    private var titles = arrayOf("欧洲杯", "大神专栏", "达人榜")

    private lateinit var mAdapter: XFragmentAdapter

    /**
     * This equals titles[0], so the default jump below resolves to index 0.
     */
    private val defaultTitle = "欧洲杯"

    /**
     * The child fragments are created once, when this fragment is constructed, and are reused
     * every time the view is set up again.
     */
    private val fragments: List<BaseLazyFragment<*>> = listOf(
        RecommendEuropeFragment.newInstance(),
        RecommendColumnFragment.newInstance(),
        RecommendTalentFragment.newInstance()
    )

    override fun onInitView(view: View) {
        // The guard keeps a rebuilt view from registering this object a second time, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Top padding equal to the status bar height keeps the content below the status bar.
        fragment_root.setPadding(0, ScreenUtil.getStatusBarHeightResources(context!!), 0, 0)
        tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            // Clearing the custom view when a tab loses selection, and setting one when it gains
            // it, means that only the selected tab shows the styled label.
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0?.setCustomView(null)
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                setTabText(p0)
            }
        })
        mAdapter = XFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.setAdapter(mAdapter)
        // A limit of 3 keeps every page alive, so switching sections never recreates a child
        // fragment.
        viewPager.setOffscreenPageLimit(fragments.size)
        tabLayout.setupWithViewPager(viewPager)
        // The tabs still follow the pager after being hidden, which is why the selection code
        // keeps updating them.
        tabLayout.visibility = View.GONE

        segmented_control.setTexts(titles)
        segmented_control.setViewPager(viewPager)
        segmented_control.setOnSegmentChangedListener(object : SegmentControl.OnSegmentChangedListener {
            override fun onSegmentChanged(index: Int) {
                viewPager.setCurrentItem(index)
            }
        })

        //接收通知跳转
        val value = SPUtil.getValue(context!!, FragmentJumpEvent::class.java.simpleName, FragmentJumpEvent::class.java)
        // A saved model of -1 selects index 0. A missing value or a null model selects nothing, so
        // the pager stays on its first page. Any other model is used directly as the index.
        if (value?.model == -1) {// 默认跳转欧洲杯
            val index = titles.indexOf(defaultTitle)
            tabLayout.selectTab(tabLayout.getTabAt(index))
            viewPager.setCurrentItem(index)
            segmented_control.setSelectedIndex(index)
        } else {
            //跳转到保存的栏目
            value?.model?.let {
                tabLayout.selectTab(tabLayout.getTabAt(it))
                viewPager.setCurrentItem(it)
                segmented_control.setSelectedIndex(it)
            }
        }
    }

    /**
     * Builds a bold, white 17sp label with 7dp horizontal and 4dp vertical padding on a green
     * background. If tab is null, the label gets no text and is never attached.
     */
    private fun setTabText(tab : TabLayout.Tab?) {
        val itemView = LayoutInflater.from(onGetContext()).inflate(R.layout.item_tab, null) as TextView
        itemView.textSize = 17.0f
        itemView.setTextColor(ContextCompat.getColor(onGetContext(), R.color.white))
        itemView.text = tab?.text
        val horizontal = DensityUtil.dip2px(context, 7.0f)
        val vertical = DensityUtil.dip2px(context, 4.0f)
        itemView.setPadding(horizontal, vertical, horizontal, vertical)
        itemView.setBackgroundResource(R.drawable.bg_green_8_right)
        itemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tab?.setCustomView(itemView)
    }

    /**
     * This is delivered on the main thread because it touches views; an event with a null model is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FragmentJumpEvent) {
        //跳转到事件指定的栏目
        event.model?.let {
            tabLayout.selectTab(tabLayout.getTabAt(it))
            viewPager.setCurrentItem(it)
            segmented_control.setSelectedIndex(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onInitView so that EventBus no longer holds this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        private var instance : RecommendFragment? = null
        /**
         * Creates one RecommendFragment lazily and caches it in the companion, checking again
         * inside the lock; every later call returns that same object.
         */
        fun oldInstance() =
            instance?: synchronized(this::class) {
                instance?: RecommendFragment().also { instance = it }
            }
    }
}
