/*
 * Shows one team's schedule as a list and lets the user open a game from it. newInstance stores a
 * TeamInformationModel in the arguments, and onInitView reads it back. onInitView then sets up the
 * adapter and recycler and asks the presenter for data by teamId. The same request runs at start,
 * on every pull-to-refresh and on an empty-state tap. The presenter answers through onSetList,
 * which either shows the empty view or replaces the adapter rows. Tapping a row opens
 * FootballShowActivity for that game.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.database.TeamInfoScheduleAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.network.responses.data.TeamAScheduleBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.TeamInfoScheduleFPresenterImpl
import com.zalvatix.sports.presenter.inter.ITeamInfoScheduleFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.inter.ITeamInfoScheduleFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class TeamInfoScheduleFragment: BaseFragment<ITeamInfoScheduleFPresenter>(), ITeamInfoScheduleFView {

    /**
     * Stays null if the fragment was built without arguments, and then every onGetData call gets a
     * null teamId.
     */
    private var mModel: TeamInformationModel? = null
    /**
     * Assigned in onInitView, so onSetList with a non-empty list before onInitView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: TeamInfoScheduleAdapter

    /**
     * The !! throws if App.context has not been set when the presenter is created.
     */
    override fun onGetPresenter(): ITeamInfoScheduleFPresenter = TeamInfoScheduleFPresenterImpl(App.context!!, this)


    override fun onInitView(view: View) {
        // Read under the class's simple name, the same key newInstance writes, so the two must
        // change together.
        mModel = arguments?.getSerializable(TeamInformationModel::class.java.simpleName) as TeamInformationModel?
        mAdapter = TeamInfoScheduleAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)

        mAdapter.setOnClickListener(object : IOnClickListener<TeamAScheduleBean.GameListBean>{
            override fun onClick(model: TeamAScheduleBean.GameListBean) {
                val bundle = Bundle()
                // The bundle key is FootballShowModel's simple name; the model carries game_id,
                // h_name and a_name of the tapped row.
                bundle.putSerializable(FootballShowModel::class.java.simpleName, FootballShowModel(model.game_id, model.h_name, model.a_name))
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })

        // view!! needs the fragment view to exist here; the recycler is looked up again by id for
        // each setup step below.
        this.view!!.findViewById<EasyRecyclerView>(R.id.team_schedule_recycler).adapter = mAdapter

        // Both dip2px sizes are 0F, so they convert to 0 pixels.
        val decoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 0F), ScreenUtil.dip2px(activity, 0F), 0)
        decoration.setDrawLastItem(true) // 是否需要绘制最后一条分割线
        decoration.setDrawHeaderFooter(false) // 是否需要绘制头尾的分割线
        this.view!!.findViewById<EasyRecyclerView>(R.id.team_schedule_recycler).addItemDecoration(decoration)// 添加分割线

        this.view!!.findViewById<EasyRecyclerView>(R.id.team_schedule_recycler).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary) //设置下拉刷新的按钮的颜色
        this.view!!.findViewById<EasyRecyclerView>(R.id.team_schedule_recycler).setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))

        // Pull-to-refresh reissues the same teamId request as the initial load, and its result
        // comes back through onSetList.
        this.view!!.findViewById<EasyRecyclerView>(R.id.team_schedule_recycler).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    // 刷新回调方法
                    presenter.onGetData(mModel?.teamId)
                }
            })
        presenter.onGetData(mModel?.teamId)
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_team_info_schedule

    override fun onSetList(model: List<TeamAScheduleBean>?) {
        // Null and empty results are handled alike. The adapter is not cleared here, so rows from
        // an earlier load stay in it.
        if (model == null || model.isEmpty()) {
            this.view!!.findViewById<EmptyView>(R.id.empty_view).showNoResult(object: IOnClickListener<View>{
                override fun onClick(model: View) {
                    presenter.onGetData(mModel?.teamId)
                }

            })
        }else {
            this.view!!.findViewById<EmptyView>(R.id.empty_view).finish()
            // Clearing before addAll makes each refresh replace the rows instead of appending a
            // duplicate set.
            mAdapter.clear()
            mAdapter.addAll(model)
        }
    }

    companion object {
        /**
         * A null model is stored as is, and onInitView then reads it back as null.
         */
        fun newInstance(model: TeamInformationModel?): Fragment {
            val fragment = TeamInfoScheduleFragment()
            val args = Bundle()
            args.putSerializable(TeamInformationModel::class.java.simpleName, model)
            fragment.arguments = args
            return fragment
        }
    }

}
