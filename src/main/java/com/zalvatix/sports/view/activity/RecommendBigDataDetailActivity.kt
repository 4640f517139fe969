/*
 * Shows a vertical list of detail records for the team id passed in the intent. onInit builds the
 * adapter, the divider and the refresh handling, then asks the presenter for the list. The
 * presenter delivers results to onGetListSuccess, which replaces the adapter contents. A
 * pull-to-refresh repeats the same request with the same id.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.recommend.RecommendBigDataDetailAdapter
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordDetailBean
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendBigDataDetailAPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendBigDataDetailAPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataDetailAView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class RecommendBigDataDetailActivity : BaseActivity<IRecommendBigDataDetailAPresenter>(),
    IRecommendBigDataDetailAView{

    override fun onGetPresenter(): IRecommendBigDataDetailAPresenter {
        return RecommendBigDataDetailAPresenterImpl(onGetContext(),this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_recommend_big_data_detail
    }

    private lateinit var mAdapter: RecommendBigDataDetailAdapter
    /**
     * Stays empty when the extra is absent, and is passed unchanged to every presenter request.
     */
    var team_id = ""
    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("详情")
        // The default covers a missing key, and the elvis covers null extras.
        team_id = this.intent.extras?.getString("team_id", "") ?: ""
        mAdapter = RecommendBigDataDetailAdapter(this)
        // Error and no-more layouts shown by the adapter in those states.
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)

        // 设置分隔线
        val dividerDecoration = DividerDecoration(ContextCompat.getColor(this,R.color.defaultBg),
            ScreenUtil.dip2px(this,1f),0,0)
        // Draws a divider after the last row too, but none around header or footer views.
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)
        findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(dividerDecoration)

        // 设置列表
        findViewById<EasyRecyclerView>(R.id.recyclerView).setVerticalScrollBarEnabled(false)
        findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // Refresh reuses the initial request. onGetListSuccess clears first, so refreshed rows
        // replace old ones instead of duplicating them.
        findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.getDetailList(team_id)
            }
        })
        findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(
            this,  LinearLayoutManager.VERTICAL, false)


        // Runs after the adapter and layout manager are attached, so the result has a list to
        // fill.
        presenter.getDetailList(team_id)
    }

    /**
     * Clear then addAll means each response replaces the whole list rather than appending a page.
     */
    override fun onGetListSuccess(response: List<RecommendBigDataRecordDetailBean>?) {
        mAdapter.clear()
        mAdapter.addAll(response)
    }
}
