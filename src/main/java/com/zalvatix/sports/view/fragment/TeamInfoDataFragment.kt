/*
 * Shows a team's details and honours list for the TeamABasicInfoBean passed in through
 * newInstance. onInitView restores that bean, sets up pull-to-refresh and the list, then asks the
 * presenter for data by team_id; each pull repeats the same request. onSetTeamAData takes the
 * result, stops the spinner, fills the info text fields, replaces the glory list and sets the
 * introduction link. That link forwards both the basic bean and team_info to
 * TeamIntroductionActivity. mModel is shared by the first load, refreshes and that link.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.database.TeamInfoDataAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.data.TeamABasicInfoBean
import com.zalvatix.common.network.responses.data.TeamADataBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.TeamInfoDataFPresenterImpl
import com.zalvatix.sports.presenter.inter.ITeamInfoDataFPresenter
import com.zalvatix.sports.view.activity.TeamIntroductionActivity
import com.zalvatix.sports.view.inter.ITeamInfoDataFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class TeamInfoDataFragment : BaseFragment<ITeamInfoDataFPresenter>(),ITeamInfoDataFView {

    /**
     * Null when no bean was supplied. Every use reads team_id through ?., so requests then carry a
     * null id.
     */
    private var mModel: TeamABasicInfoBean? = null

    @SuppressLint("StaticFieldLeak")
    lateinit var mAdapter:TeamInfoDataAdapter

    companion object {
        /**
         * The bean, which may be null, is stored under its simple class name, the same key
         * onInitView reads it back with.
         */
        fun newInstance(model: TeamABasicInfoBean?): Fragment {
            val fragment: TeamInfoDataFragment = TeamInfoDataFragment()
            val bundle: Bundle = Bundle()
            bundle.putSerializable(TeamABasicInfoBean::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetPresenter(): ITeamInfoDataFPresenter? {
        // The presenter gets App.context, not the fragment's own context, plus this fragment as
        // its view. The !! throws if App.context is null.
        return TeamInfoDataFPresenterImpl(App.context!!,this);
    }

    override fun onInitView(view: View) {
        //TeamABasicInfoBean
        mModel = arguments?.getSerializable(TeamABasicInfoBean::class.java.simpleName) as TeamABasicInfoBean?
        //初始化SwipeRefreshLayout
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Repeats the same request as the first load. The spinner stays on until
                // onSetTeamAData clears it.
                presenter!!.onGetData(mModel?.team_id)
            }

        })
        //初始化RecyclerView
        initRecyclerView()
        //获取数据
        presenter!!.onGetData(mModel?.team_id)
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        mAdapter = TeamInfoDataAdapter(context!!)
        // 设置加载失败的布局
        mAdapter!!.setError(R.layout.view_error)
        // 设置没有更多的布局
        mAdapter!!.setNoMore(R.layout.view_nomore)
        mAdapter!!.setOnClickListener(object : IOnClickListener<TeamADataBean.GloryBean> {
            override fun onClick(model: TeamADataBean.GloryBean) {}
        })
        //设置Adapter
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)

        // Rows are separated by 5dp gaps with no side insets. A gap is also drawn after the last
        // row, but not around header or footer views.
        val dividerColor: Int = ContextCompat.getColor(activity!!, R.color.defaultBg)
        val dividerHeight: Int = ScreenUtil.dip2px(activity!!, 5F)
        val dividerLeftPadding: Int = ScreenUtil.dip2px(activity!!, 0F)
        val dividerRightPadding: Int = ScreenUtil.dip2px(activity!!, 0F)
        val divider: DividerDecoration =
            DividerDecoration(dividerColor, dividerHeight, dividerLeftPadding, dividerRightPadding)
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(divider)
        //设置LayoutManager
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)

        // Turns off the list's own refresh indicator; the refreshLayout spinner, which
        // onSetTeamAData stops, is the one used for loading.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshing(false)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_team_info_data;
    }

    override fun onSetTeamAData(model: TeamADataBean?) {

        // The spinner is stopped before the null check, so a null result still ends the refresh.
        // In that case the earlier text, list and link stay unchanged.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        if (null != model) {

            //TeamInfo
            val teamInfo = model.team_info
            if (null != teamInfo) {
                // Null fields are shown as empty text, so a reload clears values from an earlier
                // load instead of leaving them. If team_info itself is null, the old texts remain.
                requireView().findViewById<TextView>(R.id.team_main_coach)?.text = teamInfo.coach ?: ""
                requireView().findViewById<TextView>(R.id.team_set_time)?.text = teamInfo.setup_time ?: ""
                requireView().findViewById<TextView>(R.id.team_area)?.text = teamInfo.city ?: ""
                requireView().findViewById<TextView>(R.id.team_stadium)?.text = teamInfo.court ?: ""
                requireView().findViewById<TextView>(R.id.team_connect_address)?.text = teamInfo.address ?: ""
                requireView().findViewById<TextView>(R.id.team_internet)?.text = teamInfo.weburl ?: ""
            }
            //Glory
            //刷新List
            mAdapter!!.clear()
            // Clearing before adding means each load replaces the list, so repeated refreshes do
            // not duplicate honours.
            mAdapter!!.addAll(model.glory)

            //球队介绍
            requireView().findViewById<TextView>(R.id.team_introduce).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The listener is replaced on every non-null load, so the link always sends
                    // the latest team_info. Both extras are keyed by simple class names; for the
                    // basic bean this matches the key newInstance used.
                    val bundle: Bundle =
                        Bundle()
                    bundle.putSerializable(TeamABasicInfoBean::class.simpleName, mModel)
                    bundle.putSerializable(TeamADataBean.TeamInfo::class.simpleName, model.team_info)
                    startActivity(TeamIntroductionActivity::class.java, bundle)
                }
            })

        }

    }

}
