/*
 * Shows a league's standings as four tabbed pages: total, half-time, home and away points.
 * onInitView reads the SuperInfoListModel from the arguments and asks the presenter for the
 * scoreboard. The presenter's answer reaches onSetScoreBoardData. That method builds one
 * SuperInfoScoreboardItemFragment per tab, each with the same union, season and league type plus
 * the response's sub-league list, and binds them to the ViewPager and TabLayout.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zalvatix.common.adapter.ScoreboardFragmentAdapter
import com.zalvatix.common.model.SuperInfoListModel
import com.zalvatix.common.model.SuperInfoScoreListModel
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInfoScoreboardFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInfoScoreboardFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoScoreboardFView
import kotlinx.android.synthetic.main.fragment_super_info_scoreboard.*
import java.util.LinkedList

class SuperInfoScoreboardFragment : BaseFragment<ISuperInfoScoreboardFPresenter>(), ISuperInfoScoreboardFView {
    private lateinit var mModel: SuperInfoListModel

    companion object {
        fun newInstance(model: SuperInfoListModel): Fragment {
            val fragment = SuperInfoScoreboardFragment()
            var args = Bundle()
            // This key must match the one onInitView reads back; that read throws if the model is
            // absent.
            args.putSerializable(SuperInfoListModel::class.java?.simpleName, model);
            fragment.arguments = args
            return fragment
        }
    }

    override fun onGetPresenter(): ISuperInfoScoreboardFPresenter {
        return SuperInfoScoreboardFPresenterImpl(
            App.getContext()!!,
            this
        )
    }

    override fun onInitView(view: View) {
        mModel = arguments?.getSerializable(SuperInfoListModel::class.java.simpleName) as SuperInfoListModel
        // The result comes back asynchronously through onSetScoreBoardData.
        presenter.onGetDiskScoreboardCollection(mModel.unionId, mModel.years)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_super_info_scoreboard
    }

    /**
     * A null response still builds all four pages; they just receive a null arrSubLeague.
     */
    override fun onSetScoreBoardData(models: SuperInfoScoreboardBean?) {
        // the answer may arrive after another segment replaced this page
        if (view == null) return
        tab_layout.visibility = View.VISIBLE
        vp.visibility = View.VISIBLE
        // Titles are matched to pages by position, so this order must follow the indexes 0 to 3
        // passed to the item fragments.
        val titleList = listOf<String>("总积分", "半场积分", "主场积分", "客场积分")
        val fragmentList: LinkedList<Fragment> = LinkedList<Fragment>()
        // The second argument is the page index that tells each item fragment which of the four
        // standings it represents.
        fragmentList.add(
            SuperInfoScoreboardItemFragment.Companion.newInstance(
                SuperInfoScoreListModel(
                    mModel.unionId, mModel.years,mModel.league_type, models?.arrSubLeague
                ), 0
            )
        )
        fragmentList.add(
            SuperInfoScoreboardItemFragment.newInstance(
                SuperInfoScoreListModel(
                    mModel.unionId,
                    mModel.years,mModel.league_type, models?.arrSubLeague
                ), 1
            )
        )
        fragmentList.add(
            SuperInfoScoreboardItemFragment.newInstance(
                SuperInfoScoreListModel(
                    mModel.unionId,
                    mModel.years,mModel.league_type, models?.arrSubLeague
                ), 2
            )
        )
        fragmentList.add(
            SuperInfoScoreboardItemFragment.newInstance(
                SuperInfoScoreListModel(
                    mModel.unionId,
                    mModel.years,mModel.league_type, models?.arrSubLeague
                ), 3
            )
        )
        // With four pages and a limit of four, the ViewPager keeps every page created, so
        // switching tabs does not rebuild them.
        vp.setOffscreenPageLimit(fragmentList.size)
        // viewpager 加载adapter
        vp!!.adapter =
            ScoreboardFragmentAdapter(childFragmentManager, fragmentList, titleList!!.toTypedArray<String>())
        // TabLayout 加载viewpager
        tab_layout!!.setupWithViewPager(vp)
    }
}
