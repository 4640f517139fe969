/*
 * Shows index details for one game as four tabbed FootballImmediateIndexFragment pages. Each page
 * gets a new model built from the intent's game id, type and two names, plus its own page index
 * from 0 to 3. After the pager and TabLayout are bound, the model's type picks which tab starts
 * selected.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.model.ImmediateIndexModel
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballImmediateIndexDetailsAPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexDetailsAPresenter
import com.zalvatix.sports.view.fragment.FootballImmediateIndexFragment
import com.zalvatix.sports.view.inter.IFootballImmediateIndexDetailsAView
import java.util.LinkedList

/**
 * 即时指数详情
 */
class FootballImmediateIndexDetailsActivity : BaseActivity<IFootballImmediateIndexDetailsAPresenter>(),IFootballImmediateIndexDetailsAView{

    /**
     * Read from the intent under the model class's simple name. When it is null, every page gets a
     * null id, type and names.
     */
    private var mModel: ImmediateIndexModel?=null

    override fun onGetPresenter() = FootballImmediateIndexDetailsAPresenterImpl(this)

    override fun onInit(savedInstanceState: Bundle?) {
        mModel = intent.extras?.getSerializable(ImmediateIndexModel::class.java.simpleName) as ImmediateIndexModel?
        hideNavigator()
        setStatusBarWhite()
        setTitle("指数详情")

        val labelNav = ArrayList<String>()
        labelNav.add("欧指")
        labelNav.add("让球")
        labelNav.add("大小")
        labelNav.add("角球")

        val fragments = LinkedList<FootballImmediateIndexFragment>()
        // The third argument is the page index. It matches the position of the label at the same
        // index, so page 0 sits under the first tab title.
        fragments.add(FootballImmediateIndexFragment.newInstance(ImmediateIndexModel(mModel?.gameId,mModel?.type,0,mModel?.nameA,mModel?.nameB)))
        fragments.add(FootballImmediateIndexFragment.newInstance(ImmediateIndexModel(mModel?.gameId,mModel?.type,1,mModel?.nameA,mModel?.nameB)))
        fragments.add(FootballImmediateIndexFragment.newInstance(ImmediateIndexModel(mModel?.gameId,mModel?.type,2,mModel?.nameA,mModel?.nameB)))
        fragments.add(FootballImmediateIndexFragment.newInstance(ImmediateIndexModel(mModel?.gameId,mModel?.type,3,mModel?.nameA,mModel?.nameB)))

        // A limit of 4 keeps all four pages alive once they are created.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = fragments.size
        findViewById<ViewPager>(R.id.view_pager).adapter = XFragmentAdapter(supportFragmentManager,fragments,labelNav.toTypedArray())

        // tabs only exist once the TabLayout is bound to the pager
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))

        // Types 2, 3 and 4 select tabs 1, 2 and 3 (the type minus one). Type 1, null or any other
        // value falls back to tab 0, and the safe call skips selection if that tab is absent.
        when(mModel?.type){
            2->findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.select()
            3->findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)?.select()
            4->findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)?.select()
            else->findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.select()
        }
    }

    override fun onGetLayoutRes() = R.layout.activity_football_immediate_index_details
}
