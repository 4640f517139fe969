/*
 * Hosts four football tabs in a ViewPager linked to a TabLayout, and shows a badge with the number
 * of followed matches. The pages come from each fragment class's singleton getter, so they are
 * shared instances. The badge starts from the presenter's follow list, which is requested only
 * when logged in, and then moves by one for each FootballFollowEvent. The selected tab index is
 * kept locally and in Constant, and onResume uses it to re-run the filter of the current tab among
 * the first three.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.FootballFollowEvent
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballFPresenter
import com.zalvatix.sports.view.inter.IFootballFView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_football.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FootballFragment : BaseFragment<IFootballFPresenter>(), IFootballFView {

    /**
     * Stays 0 until a tab is selected.
     */
    private var mTabSelectPos: Int = 0
    private lateinit var mManager: XFragmentAdapter
    /**
     * Order must match fragments, since titles[i] labels fragments[i].
     */
    private var titles = arrayOf("即时", "已赛", "赛程", "关注")
    /**
     * Built during construction, so the follow fragment singleton is fetched as soon as this
     * fragment is created.
     */
    private val fragments = listOf(
        FootballImmediateFragment.onGetInstance(),
        FootballMatchEndFragment.onGetInstance(),
        FootballScheduleFragment.onGetInstance(),
        FootballFollowFragment.onGetInstance()
    )

    override fun onGetPresenter(): IFootballFPresenter {
        return FootballFPresenterImpl(App.getContext()!!, this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("Tl_bf_zq")
        // The follow tab (3) has nothing to re-run; fragments 0 to 2 must implement IFilter or the
        // cast throws.
        when (mTabSelectPos) {
            0 -> (fragments[0] as IFilter).onFilter()
            1 -> (fragments[1] as IFilter).onFilter()
            2 -> (fragments[2] as IFilter).onFilter()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("Tl_bf_zq")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queues one pop for each child back-stack entry; popBackStack runs asynchronously.
        for (i in 0 until childFragmentManager.backStackEntryCount) {
            childFragmentManager.popBackStack()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onInitView(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mManager = XFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = mManager
        // Limit 3 keeps every non-current page alive, so all four fragments stay attached.
        viewPager.offscreenPageLimit = 3
        // Links the tabs to the pager 100 ms later instead of right away.
        tabLayout.postDelayed({ tabLayout.setupWithViewPager(viewPager) }, 100)
        tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab?> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to 0.
                mTabSelectPos = tab?.position ?: 0
                Constant.ON_FOOTBALL_CURRENT_SELECT_INDEX = (mTabSelectPos)
                when (tab?.position) {
                    0 -> MobclickAgent.onEvent(context, UmEvent.bf_zq_js)
                    1 -> MobclickAgent.onEvent(context, UmEvent.bf_zq_ys)
                    2 -> MobclickAgent.onEvent(context, UmEvent.bf_zq_sc)
                    3 -> MobclickAgent.onEvent(context, UmEvent.bf_zq_gz)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
        // Hidden and reset first; a logged-out user never gets a count from the presenter.
        follow_number?.visibility = View.INVISIBLE
        followNumber = 0
        if (AccountUtil.isLogin(onGetContext())) presenter.onGet()
    }

    /**
     * Exposes the tab layout to callers.
     */
    fun onData() = tabLayout

    /**
     * Nullable, but every assignment here is non-null, which the !! below depends on.
     */
    private var followNumber: Int? = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballFollowEvent) {
        // Each event moves the count by one, e.g. 3 with isFollow false becomes 2; at 0 or below
        // the badge hides and the count is clamped to 0.
        followNumber = if (event.isFollow) followNumber?.plus(1) else followNumber?.minus(1)
        if (followNumber!! <= 0) {
            follow_number?.visibility = View.INVISIBLE
            followNumber = 0
        } else {
            follow_number?.visibility = View.VISIBLE
            follow_number?.text = followNumber.toString()
        }
    }

    /**
     * Replaces any running count with the list size.
     */
    override fun onSetFollowArray(model: List<String>?) {
        if (model == null || model.isEmpty()) {
            followNumber = 0
            follow_number?.visibility = View.INVISIBLE
        } else {
            followNumber = model.size
            follow_number?.visibility = View.VISIBLE
            follow_number?.text = followNumber.toString()
        }
    }

    @SuppressLint("StaticFieldLeak")
    companion object {
        private var instance: FootballFragment? = null
        /**
         * The instance is never cleared, so the same fragment is returned for the life of the
         * process.
         */
        fun onGetInstance(): FootballFragment {
            if (null == instance) {
                synchronized(this) {
                    instance = FootballFragment()
                }
            }
            return instance!!
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_football
    }
}
