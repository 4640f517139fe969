/*
 * Lists the user's subscriptions with pull-to-refresh and load-more paging. Both are driven by
 * presenter.onGet(more). A refresh or first load calls onGet(false). Reaching the load-more footer
 * calls onGet(true). The presenter replies through onSetList, which either replaces or appends
 * items.
 */
package com.zalvatix.sports.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.SubscribRecordAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.SubscribRecordResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SubscribRecordAPresenterImpl
import com.zalvatix.sports.presenter.inter.ISubscribRecordAPresenter
import com.zalvatix.sports.view.inter.ISubscribRecordAView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_subscrib_record.*

class SubscribRecordActivity : BaseActivity<ISubscribRecordAPresenter>(),
        ISubscribRecordAView, View.OnClickListener {

    override fun onGetLayoutRes() = R.layout.activity_subscrib_record

    override fun onGetPresenter(): ISubscribRecordAPresenter = SubscribRecordAPresenterImpl(this)

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("我的订阅")
        val context: Context = this@SubscribRecordActivity
        // Error, no-more and more layouts become adapter footers. The more footer triggers
        // mOnLoadMoreListener.
        mAdapter = SubscribRecordAdapter(context)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, mOnLoadMoreListener)
        mAdapter.setOnClickListener(mOnItemClickListener)
        // 10dp dividers in the defaultBg color, drawn after the last item but not around headers
        // or footers.
        val decoration = DividerDecoration(ContextCompat.getColor(context, R.color.defaultBg),
                ScreenUtil.dip2px(context, 10.0f), 0, 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        subscrib_recyclerView.addItemDecoration(decoration)
        subscrib_recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        subscrib_recyclerView.setRefreshListener(mOnRefreshListener)
        subscrib_recyclerView.adapter = mAdapter
        subscrib_recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // First load with more=false, so onSetList replaces the list.
        presenter.onGet(false)
    }

    // 监听刷新
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { presenter.onGet(false) }

    // 监听加载更多
    private val mOnLoadMoreListener: RecyclerArrayAdapter.OnMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        // Runs when the more footer becomes visible, asking the presenter for the next page to
        // append.
        override fun onMoreShow() {
            presenter.onGet(true)
        }

        override fun onMoreClick() {

        }
    }

    // 每个Item的点击事件。
    private val mOnItemClickListener: IOnClickListener<SubscribRecordResponse> = object : IOnClickListener<SubscribRecordResponse> {
        override fun onClick(model: SubscribRecordResponse) {

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The back image closes the screen.
            R.id.imgBack -> finish()
        }
    }

    // For example, a refresh gives more=false, so old rows are cleared before adding. Scrolling to
    // the footer gives more=true, so rows are appended.
    override fun onSetList(more: Boolean, cls: List<SubscribRecordResponse>) {
        if (!more) {
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
        // Ends the refresh spinner after any load, including a load-more page.
        subscrib_recyclerView.swipeToRefresh.isRefreshing = false
    }

    // Assigned in onInit. onSetList relies on onInit having run first.
    lateinit var mAdapter: SubscribRecordAdapter
    lateinit var mClasses: SubscribRecordResponse
}
