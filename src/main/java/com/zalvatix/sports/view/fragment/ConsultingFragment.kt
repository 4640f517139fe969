/*
 * Builds the consulting screen as a set of tabbed pages. When the view is created, it pads the
 * root below the status bar and asks the presenter for the category list. The presenter replies
 * through onInitTab, which turns the known categories into pager pages and tab titles. That call
 * uses requireView, so it must arrive while the view exists. Tab switches whose text matches a
 * known label are reported as analytics events, and resume and pause bracket the page for
 * page-duration tracking.
 */
package com.zalvatix.sports.view.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.consulting.ConsultingFragmentAdapter
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ConsultingFPresenterImpl
import com.zalvatix.sports.presenter.inter.IConsultingFPresenter
import com.zalvatix.sports.view.inter.IConsultingFView
import com.umeng.analytics.MobclickAgent
import java.util.LinkedList

class ConsultingFragment : BaseFragment<IConsultingFPresenter>(), IConsultingFView {

    companion object {
        /**
         * Holds the one shared fragment that oldInstance creates lazily and then returns on every
         * later call.
         */
        private var instance: ConsultingFragment? = null

        fun oldInstance(): ConsultingFragment {
            if (instance == null) {
                // The second null check inside the lock keeps two threads that both saw null from
                // creating two fragments. The lock is the companion's class object.
                synchronized(this::class) {
                    if (instance == null) {
                        instance = ConsultingFragment()
                    }
                }
            }
            return instance as ConsultingFragment
        }
    }

    override fun onGetPresenter(): IConsultingFPresenter {
        // The presenter gets the application context and this fragment as the view it calls back.
        return ConsultingFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        // The top padding equals the status bar height, so the content starts below the bar.
        requireView().findViewById<LinearLayout>(R.id.consulting_fragment_root).setPadding(0,
        ScreenUtil.getStatusBarHeightResources(context), 0, 0)

        // Starts the category load; the result comes back through onInitTab.
        presenter.onGetClasses()
    }

    /**
     * Only the five identification values below add a page, and a title is added with each page. A
     * null list yields an empty pager, and a null title throws.
     */
    override fun onInitTab(models: List<ConsultingClassesBean>?) {
        val fragments = LinkedList<Fragment>()
        val titles = ArrayList<String>()

        models?.forEach {
            if (it.identification == "zhuanti") {
                fragments.add(ConsultingChildFragment.newInstance(it))
            }

            if (it.identification == "xinwen") {
                fragments.add(ConsultingNewsFragment.newInstance(it))
            }

            if (it.identification == "zhuqiu") {
                fragments.add(RecommendTalentOddsFragment.newInstance())
            }
            if (it.identification == "lanqiu") {
                fragments.add(ConsultingBasketballFragment.newInstance(it))
            }
            if (it.identification == "miji") {
                fragments.add(RecommendColumnSecretFragment.newInstance())
            }
            // A title is added only when this item added a page, which keeps titles index-aligned
            // with fragments. For example, items zhuanti, an unknown one, and xinwen give sizes
            // 1/0, 1/1, 1/1, 2/1, 2/2, so the unknown item gets no title.
            if (fragments.size > titles.size) {
                titles.add(it.title!!)
            }
        }

        requireView().findViewById<ViewPager>(R.id.consulting_viewpager).apply {
            // Every page is kept alive, so switching tabs never recreates one; with five pages the
            // limit is 5.
            offscreenPageLimit = fragments.size
            adapter = ConsultingFragmentAdapter(childFragmentManager, fragments, titles.toTypedArray())
        }

        // The tabs are built from the pager's adapter, so their text is whatever titles the
        // adapter reports for each page.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.consulting_viewpager))

        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab?> {

            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabUnselected(p0: TabLayout.Tab?) {}

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Matching is done on the displayed tab text, so an event fires only when a server
                // title equals one of these labels. A null tab becomes "null" and matches nothing.
                when(p0?.text.toString()) {
                    "专题" ->
                        MobclickAgent.onEvent(context, UmEvent.zx_zt)
                    "热门" ->
                        MobclickAgent.onEvent(context, UmEvent.zx_rm)
                    "秘笈" ->
                        MobclickAgent.onEvent(context, UmEvent.zx_mj)
                    "篮球" ->
                        MobclickAgent.onEvent(context, UmEvent.zx_lq)
                    "足球" ->
                        MobclickAgent.onEvent(context, UmEvent.zx_zq)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The start and end calls must pair up under the same page name: resume opens the page,
        // and pause closes it.
        MobclickAgent.onPageStart("Tl_zx")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("Tl_zx")
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_consulting
}
