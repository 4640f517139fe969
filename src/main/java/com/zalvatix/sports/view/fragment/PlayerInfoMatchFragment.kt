/*
 * Shows a player's matches in a pull-to-refresh list and opens a match screen when a row is
 * tapped. The fragment reads the player model from its arguments, builds the adapter and list,
 * then asks the presenter for that player's matches. The presenter answers through onSetMatchData,
 * which replaces the adapter's rows. A pull to refresh and the empty view's retry both repeat the
 * same presenter call with the stored player id.
 */
package com.zalvatix.sports.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.database.PlayerInfoMatchAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.model.PlayerInformationModel
import com.zalvatix.common.network.responses.data.PlayerAScheduleBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PlayerInfoMatchFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPlayerInfoMatchFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.inter.IPlayerInfoMatchFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_player_info_live.*

class PlayerInfoMatchFragment : BaseFragment<IPlayerInfoMatchFPresenter>(), IPlayerInfoMatchFView {

    // Set in initMatchList, so onSetMatchData relies on onInitView having run first.
    lateinit var mAdapter: PlayerInfoMatchAdapter

    companion object{
        /**
         * Stores the model under its class's simple name, the same key onInitView reads back.
         */
        fun newInstance(model: PlayerInformationModel): Fragment {
            val fragment = PlayerInfoMatchFragment()
            val bundle = Bundle()
            bundle.putSerializable(PlayerInformationModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetPresenter(): IPlayerInfoMatchFPresenter {
        // Builds the presenter with the application context and passes this fragment as the view
        // it reports results to.
        return PlayerInfoMatchFPresenterImpl(App.getContext()!!, this)
    }

    private var mModel: PlayerInformationModel? = null

    override fun onInitView(view: View) {
        // The fragment must be created through newInstance, because a missing argument fails this
        // cast to a non-null type.
        mModel = arguments?.getSerializable(PlayerInformationModel::class.java.simpleName) as PlayerInformationModel
        // The list and adapter are set up before the request, so they exist when the presenter
        // calls onSetMatchData.
        initMatchList()

        presenter.onGetMatchData(mModel?.playerId)

    }

    private fun initMatchList() {
        mAdapter = PlayerInfoMatchAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // A tap packs the row's game id and team names into a FootballShowModel, keyed by that
        // class's simple name, for FootballShowActivity.
        mAdapter.setOnClickListener(object : IOnClickListener<PlayerAScheduleBean.ScheduleItemBean?> {
            override fun onClick(model: PlayerAScheduleBean.ScheduleItemBean?) {
                val bundle = Bundle()
                val bo = FootballShowModel(
                    model!!.game_id,
                    model.home_name,
                    model.away_name
                )
                bundle.putSerializable(FootballShowModel::class.java.simpleName, bo)
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })
        match_recycler.setAdapter(mAdapter)

        // Draws a 1dp line in defaultBg with 15dp of inset on the left and right.
        val divider = DividerDecoration(
            ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(
                activity!!, 1f
            ), ScreenUtil.dip2px(activity!!, 15f), ScreenUtil.dip2px(activity!!, 15f)
        )
        // Draws a line after the last row, but not around header or footer views.
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        match_recycler.addItemDecoration(divider)
        match_recycler.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)

        match_recycler.setLayoutManager(
            LinearLayoutManager(
                activity!!,
                RecyclerView.VERTICAL,
                false
            )
        )

        // A refresh reloads the whole list. onSetMatchData clears the adapter before adding, so
        // rows are not duplicated.
        match_recycler.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetMatchData(mModel?.playerId)
            }
        })
    }

    override fun onSetMatchData(cls: List<PlayerAScheduleBean>?) {
        // A null or empty result stops the spinner, shows the no-result view and returns. Rows
        // already in the adapter stay behind the view.
        if (cls.isNullOrEmpty()) {
            match_recycler.swipeToRefresh.isRefreshing = false
            match_empty.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    // Retry requests the same player id again.
                    presenter.onGetMatchData(mModel?.playerId)
                }
            })

            return
        }
        // Hides the empty view, then swaps the old rows for the new result.
        match_empty.finish()
        mAdapter.clear()
        mAdapter.addAll(cls)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_player_info_live
    }

}
