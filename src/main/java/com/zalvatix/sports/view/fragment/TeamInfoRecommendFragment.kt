/*
 * Shows a team's player list from a presenter in a swipe-to-refresh RecyclerView, with a
 * two-segment control choosing which of the loaded bean's two lists is displayed. newInstance
 * stores the team model in the arguments, and onInitView reads it back, resets the "playerGo"
 * preference to 0, sets up the list and asks the presenter for data by teamId. The presenter
 * answers through onSetData, which fills the adapter from the segment held in mSegmentIndex and
 * binds the segment listener to the new bean. Tapping a row opens the player screen, while tapping
 * the empty view or pulling to refresh requests the same teamId again.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvatix.common.adapter.database.TeamInfoRecommendsAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PlayerInformationModel
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.network.responses.data.TeamAPlayerGoBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.TeamInfoRecommendFPresenterImpl
import com.zalvatix.sports.presenter.inter.ITeamInfoRecommendFPresenter
import com.zalvatix.sports.view.activity.PlayerInformationActivity
import com.zalvatix.sports.view.inter.ITeamInfoRecommendFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.sevenheaven.segmentcontrol.SegmentControl

import kotlinx.android.synthetic.main.fragment_team_info_recommend.*

class TeamInfoRecommendFragment : BaseFragment<ITeamInfoRecommendFPresenter>(), ITeamInfoRecommendFView {

    companion object {

        /**
         * The model is keyed by its class's simple name, the same key onInitView reads it back
         * with; changing one side alone leaves mModel null.
         */
        fun newInstance(model: TeamInformationModel): Fragment {
            val fragment = TeamInfoRecommendFragment()
            val bundle = Bundle()
            bundle.putSerializable(TeamInformationModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetPresenter(): ITeamInfoRecommendFPresenter {
        // Built with the application context, and with this fragment as the view the presenter
        // reports back to through onSetData.
        return TeamInfoRecommendFPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_team_info_recommend
    }

    private var mModel: TeamInformationModel? = null

    // Index of the last tapped segment. It starts at 0 and is kept across reloads, so onSetData
    // refills the same list after a refresh.
    private var mSegmentIndex = 0

    // Assigned in initRecyclerView, which onInitView runs before its first data request, so
    // onSetData finds it set.
    lateinit var mAdapter: TeamInfoRecommendsAdapter

    override fun onInitView(view: View) {
        // Null when the fragment was created without newInstance; the teamId handed to the
        // presenter is then null as well.
        mModel = arguments?.getSerializable(TeamInformationModel::class.java.simpleName) as TeamInformationModel?
        SPUtil.putValue(context!!, "playerGo", 0)
        // The list must be set up before the request, since the presenter's answer writes straight
        // into mAdapter.
        initRecyclerView()
        presenter.onGetData(mModel?.teamId)
    }

    private fun initRecyclerView() {
        mAdapter = TeamInfoRecommendsAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<TeamAPlayerGoBean.GoItemBean> {
            override fun onClick(model: TeamAPlayerGoBean.GoItemBean) {
                val bundle = Bundle()
                // Only the row's player_id is passed on, wrapped in a PlayerInformationModel keyed
                // by that class's simple name.
                bundle.putSerializable(PlayerInformationModel::class.simpleName, PlayerInformationModel(model.player_id))
                startActivity(PlayerInformationActivity::class.java, bundle)
            }
        })
        team_info_recycler.adapter = mAdapter
        val color = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // Sizes are given in dp and converted by dip2px before being passed to DividerDecoration:
        // 1 dp high, inset 15 dp on each side.
        val dividerHeight = ScreenUtil.dip2px(activity, 1f)
        val leftMargin = ScreenUtil.dip2px(activity, 15f)
        val rightMargin = ScreenUtil.dip2px(activity, 15f)
        val dividerDecoration = DividerDecoration(color, dividerHeight, leftMargin, rightMargin)
        // A line is drawn under the final row too, but none around header or footer views.
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)
        team_info_recycler.addItemDecoration(dividerDecoration)
        team_info_recycler.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        team_info_recycler.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        // A refresh reloads the whole bean; the list shown is then picked again from
        // mSegmentIndex.
        team_info_recycler.setRefreshListener {
            presenter.onGetData(mModel?.teamId)
        }
    }

    override fun onSetData(bean: TeamAPlayerGoBean?) {
        // A null bean shows the no-result view, and tapping it repeats the request for the same
        // teamId.
        if (bean == null) {
            empty_view.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mModel?.teamId)
                }
            })
        } else {
            empty_view.finish()
            // After a load, the list of the segment that was last tapped is filled.
            val list = if (mSegmentIndex == 1) bean.zhuanchu else bean.zhuanru
            // Null and empty lists both end in the no-result state, and the adapter is not cleared
            // here.
            if (list.isNullOrEmpty()) {
                empty_view.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetData(mModel?.teamId)
                    }
                })
            } else {
                empty_view.finish()
                // Clearing first keeps rows from an earlier load or segment from piling up.
                mAdapter.clear()
                mAdapter.addAll(list)
            }
            // Segment 0 lists incoming players (zhuanru), segment 1 outgoing players (zhuanchu)
            segmented_control.setOnSegmentControlClickListener(object : SegmentControl.OnSegmentControlClickListener {
                override fun onSegmentControlClick(index: Int) {
                    mSegmentIndex = index
                    when (index) {
                        0 -> {
                            // The chosen index is written under "playerGo", the key onInitView
                            // reset to 0.
                            SPUtil.putValue(context!!, "playerGo", index)
                            if (bean.zhuanru.isNullOrEmpty()) {
                                empty_view.showNoResult(object : IOnClickListener<View> {
                                    override fun onClick(model: View) {
                                        presenter.onGetData(mModel?.teamId)
                                    }
                                })
                            } else {
                                empty_view.finish()
                                mAdapter.clear()
                                mAdapter.addAll(bean.zhuanru)
                            }
                        }
                        1 -> {
                            SPUtil.putValue(context!!, "playerGo", index)
                            if (bean.zhuanchu.isNullOrEmpty()) {
                                empty_view.showNoResult(object : IOnClickListener<View> {
                                    override fun onClick(model: View) {
                                        presenter.onGetData(mModel?.teamId)
                                    }
                                })
                            } else {
                                empty_view.finish()
                                mAdapter.clear()
                                mAdapter.addAll(bean.zhuanchu)
                            }
                        }
                    }
                }
            })
        }
    }

}
