/*
 * Shows a team's player list. The factory puts a TeamInformationModel into the arguments, and
 * onInitView reads it back, builds the list, then asks the presenter for players by teamId. The
 * presenter answers through onSetList, which either shows the empty view with a retry action or
 * replaces the adapter rows. Pull-to-refresh and retry repeat the same onGetData call, and tapping
 * a player opens PlayerInformationActivity for that player_id.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.database.TeamInfoPlayerAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PlayerInformationModel
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.network.responses.data.TeamAPlayerBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.TeamInfoPlayerFPresenterImpl
import com.zalvatix.sports.presenter.inter.ITeamInfoPlayerFPresenter
import com.zalvatix.sports.view.activity.PlayerInformationActivity
import com.zalvatix.sports.view.inter.ITeamInfoPlayerFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

/**
 * 球员
 */
class TeamInfoPlayerFragment : BaseFragment<ITeamInfoPlayerFPresenter>(),ITeamInfoPlayerFView {

    companion object {
        fun newInstance(model: TeamInformationModel): Fragment {
            val fragment = TeamInfoPlayerFragment()
            val bundle = Bundle()
            // The key is the Java simple class name, and onInitView must read with this same key.
            bundle.putSerializable(TeamInformationModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in initRecyclerView, and onSetList uses it, so data must not arrive before
     * onInitView has run.
     */
    lateinit var mAdapter: TeamInfoPlayerAdapter
    private var mModel: TeamInformationModel? = null

    override fun onGetPresenter(): ITeamInfoPlayerFPresenter {
        return TeamInfoPlayerFPresenterImpl(App.getContext()!!, this)
    }

    override fun onInitView(view: View) {
        // Yields null when no arguments were set, and the presenter then receives a null teamId.
        mModel = arguments?.getSerializable(TeamInformationModel::class.java.simpleName) as TeamInformationModel?

        initRecyclerView()

        // Called after initRecyclerView so mAdapter exists before any onSetList callback touches
        // it.
        getPresenter().onGetData(mModel?.teamId)
    }

    private fun initRecyclerView() {
        // Throws if the fragment is not attached to a context.
        mAdapter = TeamInfoPlayerAdapter(context!!)

        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<TeamAPlayerBean.PlayersBean> {
            override fun onClick(model: TeamAPlayerBean.PlayersBean) {
                val bundle = Bundle()
                // The key is the Kotlin KClass simpleName, and the receiving screen has to read
                // with the same key.
                bundle.putSerializable(PlayerInformationModel::class.simpleName, PlayerInformationModel(model.player_id))
                startActivity(PlayerInformationActivity::class.java, bundle)
            }
        })

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter

        // Divider values are given in dp and converted to pixels through ScreenUtil.dip2px before
        // being passed.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(
                DividerDecoration(
                        ContextCompat.getColor(activity!!, R.color.defaultBg),
                        ScreenUtil.dip2px(activity, 0f),
                        ScreenUtil.dip2px(activity, 10f),
                        ScreenUtil.dip2px(activity, 10f)
                ).apply {
                    setDrawLastItem(true)
                    setDrawHeaderFooter(false)
                })

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().onGetData(mModel?.teamId)
            }
        })
    }

    override fun onSetList(model: MutableList<TeamAPlayerBean>?) {
        // Null and empty results both show the no-result view, and the adapter is not cleared on
        // this branch.
        if (model.isNullOrEmpty()) {
            requireView().findViewById<EmptyView>(R.id.empty_view).showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    getPresenter().onGetData(mModel?.teamId)
                }
            })
        } else {
            requireView().findViewById<EmptyView>(R.id.empty_view).finish()
            // Clearing first makes a refresh replace the rows; without it, each reload would
            // append duplicates.
            mAdapter.clear()
            mAdapter.addAll(model)
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_team_info_player
    }

}
