/*
 * Builds a tabbed match filter screen. It reads the selected ball, the starting tab position and
 * the calling page name from the launching intent. The page name decides whether three or five
 * labels are built, and each label gets one FilterFragment page in a ViewPager tied to a
 * TabLayout. All pages are set up in onInit, and onBindCtrlInstance wires the back icon to close
 * the screen.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.network.responses.LabelBean
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FilterAPresenterImpl
import com.zalvatix.sports.presenter.inter.IFilterAPresenter
import com.zalvatix.sports.view.fragment.FilterFragment
import com.zalvatix.sports.view.inter.IFilterAView
import java.util.LinkedList

/**
 * @Description 赛事筛选
 */
class FilterActivity : BaseActivity<IFilterAPresenter>(),IFilterAView{
    companion object{
        /**
         * Readable from anywhere, but it can only be reassigned from inside the companion object.
         */
        var REQUEST_CODE = 1001
            private set
    }

    private var mSelectBall = 0
    private var mSelectTabPos = 0
    /**
     * Pages handed to the adapter, filled once in onInit in the same order as the labels.
     */
    private val fragments = LinkedList<FilterFragment>()

    override fun onGetPresenter() = FilterAPresenterImpl(this)

    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()

        findViewById<ImageView>(R.id.title_back).setOnClickListener { finish() }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // A null intent or missing extras fall back to 0 for both numbers and to an empty page
        // name.
        mSelectBall = intent?.extras?.getInt("select_ball")?:0
        mSelectTabPos = intent?.extras?.getInt("select_tab_pos")?:0
        val pageName = intent?.extras?.getString("pageName")?:""
        hideNavigator()
        setStatusBarWhite()
        setTitle("赛事筛选")

        val labelNav = ArrayList<LabelBean>()
        // Only a page name exactly equal to "Publish2Activity" gets the three labels with ids 0 to
        // 2. Any other value, including the empty default, gets five labels with ids 0 to 4.
        if(pageName=="Publish2Activity"){
            labelNav.add(LabelBean(0,"全部"))
            labelNav.add(LabelBean(1,"一级"))
            labelNav.add(LabelBean(2,"竞彩"))
        }else{
            labelNav.add(LabelBean(0,"全部"))
            labelNav.add(LabelBean(1,"一级"))
            labelNav.add(LabelBean(2,"竞彩"))
            labelNav.add(LabelBean(3,"足彩"))
            labelNav.add(LabelBean(4,"单场"))
        }

        // The limit equals the page count, so in the five-label case all five filter pages stay
        // alive while swiping instead of being rebuilt.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = labelNav.size
        // Every fragment gets the same ball and tab position and differs only in its label and
        // page name.
        fragments.addAll(labelNav.map { FilterFragment.newFragment(mSelectBall,mSelectTabPos,it,pageName) })
        // Titles are mapped from the same label list, so tab i shows the name of the label behind
        // page i.
        findViewById<ViewPager>(R.id.viewPager).adapter = XFragmentAdapter(supportFragmentManager,fragments,labelNav.map { it.name }.toTypedArray())
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun onGetLayoutRes() = R.layout.activity_filter

}
