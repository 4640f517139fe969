/*
 * Runs the guide screen: three swipeable ApplicationProfileFragment pages with linked tabs,
 * followed by the same start-up work as the ad screen. onInit builds the pager first. It then
 * initializes the chat SDK, switches off the three sport ad bars, stores a fresh FragmentJumpEvent
 * under its class simple name and asks the presenter for app configuration.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.live.utils.LiveUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ApplicationProfileAPresenterImpl
import com.zalvatix.sports.presenter.inter.IApplicationProfileAPresenter
import com.zalvatix.sports.view.fragment.ApplicationProfileFragment
import com.zalvatix.sports.view.inter.IApplicationProfileAView

import java.util.LinkedList

/**
 * 引导页
 */
class ApplicationProfileActivity : BaseActivity<IApplicationProfileAPresenter>(),
    IApplicationProfileAView {

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_application_profile
    }

    private lateinit var mViewPager: ViewPager
    private val mImageIds = intArrayOf(
        R.mipmap.guide_page_img1,
        R.mipmap.guide_page_img2,
        R.mipmap.guide_page_img3,
    )
    private val mBgIds = intArrayOf(
        R.mipmap.guide_page_bg1,
        R.mipmap.guide_page_bg2,
        R.mipmap.guide_page_bg3
    )
    private lateinit var mImageViewList: ArrayList<View>
    private var llContainer: LinearLayout? = null
    private var ivRedPoint: ImageView? = null
    private var start_btn: TextView? = null
    private var mPaintDis = 0


    /**
     * The presenter gets the application context, and creating it throws NullPointerException when
     * App.context is not set.
     */
    override fun onGetPresenter(): IApplicationProfileAPresenter =
        ApplicationProfileAPresenterImpl(
            App.context ?: throw NullPointerException(), this
        )

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarTransparent(true)
        initNewView()
        LiveUtils.initChatSdk(App.context ?: throw NullPointerException())
        SPUtil.putValue(this, "footballAdBar", false)
        SPUtil.putValue(this, "basketballAdBar", false)
        SPUtil.putValue(this, "gameAdBar", false)

        // Uses the same key and value as AdActivity, so either start screen leaves the same stored
        // state.
        SPUtil.putValue(
            this,
            FragmentJumpEvent::class.simpleName ?: throw NullPointerException(),
            FragmentJumpEvent()
        )
        //获取应用配置
        presenter?.onGetAppConfiguration()
    }

    /**
     * 初始化引导页
     */
    private fun initNewView() {
        // One empty title per fragment keeps the titles array the same length as the page list,
        // which gives unlabelled tabs.
        val title: MutableList<String> = ArrayList()
        title.add("")
        title.add("")
        title.add("")
        val fragments: MutableList<Fragment> = LinkedList()
        // Pages are numbered 1 to 3 in the order they are swiped.
        fragments.add(ApplicationProfileFragment.newInstance(1))
        fragments.add(ApplicationProfileFragment.newInstance(2))
        fragments.add(ApplicationProfileFragment.newInstance(3))
        // A limit equal to the page count, 3, keeps every guide page alive instead of recreating
        // pages as the user swipes away.
        findViewById<ViewPager>(R.id.vp_guide).setOffscreenPageLimit(fragments.size);
        findViewById<ViewPager>(R.id.vp_guide)
            .setAdapter(
                XFragmentAdapter(
                    supportFragmentManager,
                    fragments,
                    title.toTypedArray()
                )
            );
        // setupWithViewPager creates one tab per adapter page, each from its empty title, and
        // keeps the selected tab in step with the swiped page.
        findViewById<TabLayout>(R.id.tab_layout)
            .setupWithViewPager(findViewById(R.id.vp_guide))
    }

}
