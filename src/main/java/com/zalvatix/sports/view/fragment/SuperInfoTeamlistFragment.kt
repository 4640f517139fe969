/*
 * Shows a two-pane team list: the left pane holds the names of the rank lists and the right pane
 * holds the teams of one of them. onInitView reads the model from the arguments, registers on
 * EventBus, builds both lists and asks the presenter for data by union id and year. The presenter
 * answers through onSetTeamListData, which fills the left pane with names and the right pane with
 * the first group's teams. A left click refills the right pane from teamData, and a right click
 * opens the team's details. A SuperInfoAEvent reloads the lists for a new year.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvatix.common.adapter.database.TeamLeftAdapter
import com.zalvatix.common.adapter.database.TeamRightAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.SuperInfoAEvent
import com.zalvatix.common.model.SuperInfoListModel
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.network.responses.SuperInfoTeamBean
import com.zalvatix.common.network.responses.TaemItemBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInfoTeamlistFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInfoTeamlistFPresenter
import com.zalvatix.sports.view.activity.TeamInformationActivity
import com.zalvatix.sports.view.inter.ISuperInfoTeamlistFView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.fragment_super_info_teamlist.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 赛事资料——球队
 */
class SuperInfoTeamlistFragment : BaseFragment<ISuperInfoTeamlistFPresenter>(), ISuperInfoTeamlistFView {
    /**
     * Holds the union id, year and league type; each event replaces it, so later retries use the
     * latest year.
     */
    private lateinit var mModel: SuperInfoListModel

    lateinit var leftAdapter: TeamLeftAdapter
    lateinit var rightAdapter: TeamRightAdapter
    /**
     * Set only from non-null data in onSetTeamListData, which is also the only place that adds
     * left items, so a left click can only happen once teamData is set.
     */
    lateinit var teamData: SuperInfoTeamBean
    lateinit var mClasses: FirstClassesResponse

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_super_info_teamlist
    }

    override fun onGetPresenter(): ISuperInfoTeamlistFPresenter {
        return SuperInfoTeamlistFPresenterImpl(App.getContext()!!, this)
    }

    companion object {
        /**
         * The model is stored under its class's simple name, the same key onInitView reads back; a
         * fragment made without these arguments fails the cast there.
         */
        fun newInstance(model: SuperInfoListModel): Fragment {
            val fragment = SuperInfoTeamlistFragment()
            val bundle = Bundle()
            bundle.putSerializable(SuperInfoListModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onInitView(view: View) {
        mModel = arguments?.getSerializable(SuperInfoListModel::class.java.simpleName) as SuperInfoListModel
        //注册eventbus
        EventBus.getDefault().register(this)
        initLeftRecycler()
        initRightRecycler()
        // The request comes after both adapters exist because the response clears and fills both
        // of them.
        presenter.onGetTeamListCollection(mModel.unionId, mModel.years)
    }

    private fun initLeftRecycler() {
        leftAdapter = TeamLeftAdapter(context!!)
        leftAdapter.setError(R.layout.view_error)
        //左侧Adapter设置条目点击事件
        leftAdapter.setOnClickListener(object : IOnClickListener<String> {
            // Rank lists are matched by name, so when two lists share the clicked name, their
            // teams are shown together.
            override fun onClick(model: String) {
                rightAdapter.clear()
                teamData.rank_lists?.let {
                    for (rank_list in it) {
                        if (rank_list.name == model) {
                            rightAdapter.addAll(rank_list.lists)
                        }
                    }
                }
            }
        })
        //为左侧列表设置分割线
        val itemDecoration = DividerDecoration(ContextCompat.getColor(this.activity!!, R.color.defaultBg), ScreenUtil.dip2px(this.activity, 1f), ScreenUtil.dip2px(this.activity, 0f), 0)
        itemDecoration.let { it.setDrawLastItem(true) }//设置分割线绘制在最后一个item之后
        itemDecoration.let { it.setDrawHeaderFooter(false) }
        left_easyrecyclerview.addItemDecoration(itemDecoration)
        //下拉刷新进度颜色
        left_easyrecyclerview.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        left_easyrecyclerview.setAdapter(leftAdapter)
        //设置布局管理器
        left_easyrecyclerview.setLayoutManager(LinearLayoutManager(this.activity!!, LinearLayoutManager.VERTICAL, false))
    }

    private fun initRightRecycler() {
        rightAdapter = TeamRightAdapter(context!!)
        rightAdapter.setError(R.layout.view_error)
        //右侧设置item点击事件
        rightAdapter.setOnClickListener(object : IOnClickListener<TaemItemBean> {
            override fun onClick(model: TaemItemBean) {
                val bundle = Bundle()
                // The team id is passed under the Kotlin simple name of TeamInformationModel,
                // which is the key the details screen must read.
                bundle.putSerializable(TeamInformationModel::class.simpleName, TeamInformationModel(model.team_id))
                startActivity(TeamInformationActivity::class.java, bundle)
            }
        })
        //为右侧列表设置分割线
        val itemDecoration = DividerDecoration(ContextCompat.getColor(this.activity!!, R.color.defaultBg), ScreenUtil.dip2px(this.activity, 1f), ScreenUtil.dip2px(this.activity, 20f), 0)
        itemDecoration.let { it.setDrawLastItem(true) }//设置分割线绘制在最后一个item之后
        itemDecoration.let { it.setDrawHeaderFooter(false) }
        right_easyrecyclerview.addItemDecoration(itemDecoration)
        //下拉刷新进度颜色
        right_easyrecyclerview.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        right_easyrecyclerview.setAdapter(rightAdapter)
        //设置布局管理器
        right_easyrecyclerview.setLayoutManager(LinearLayoutManager(this.activity!!, LinearLayoutManager.VERTICAL, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuperInfoEvent(event: SuperInfoAEvent) {
        // Reloads with the year carried by the event, kept in mModel for the retry; the union
        // stays the one from the arguments.
        mModel = SuperInfoListModel(mModel.unionId, event.year, mModel.league_type)
        presenter.onGetTeamListCollection(mModel.unionId, mModel.years)
    }

    /**
     * On null, a no-result view with a retry is shown and the method returns before the adapters
     * are touched, so any earlier lists stay visible. Otherwise the empty view is closed and both
     * panes are rebuilt.
     */
    override fun onSetTeamListData(models: SuperInfoTeamBean?) {
        if (models == null) {
            teamlist_emprtyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    // The retry asks again with the year shown.
                    presenter.onGetTeamListCollection(mModel.unionId, mModel.years)
                }
            })
        } else {
            teamlist_emprtyView?.finish()
        }
        if (models == null) {
            return
        }
        leftAdapter.clear()
        rightAdapter.clear()
        teamData = models
        models.rank_lists?.let {
            for (rank_list in it) {
                leftAdapter.add(rank_list.name)
            }
        }
        // Defaults the right pane to the first rank list. For example, with rank lists A:[t1,t2]
        // and B:[t3], the left pane shows A and B and the right pane shows t1 and t2. With no rank
        // lists, null is passed to addAll.
        val defaultList = if (models.rank_lists != null && models.rank_lists!!.isNotEmpty() && models.rank_lists!![0] != null) {
            models.rank_lists!![0].lists
        } else {
            null
        }
        rightAdapter.addAll(defaultList)
    }

    override fun onDestroy() {
        // Unregisters so that year events stop reaching this fragment once it is destroyed.
        super.onDestroy()
        //取消注册
        EventBus.getDefault().unregister(this)
    }
}
