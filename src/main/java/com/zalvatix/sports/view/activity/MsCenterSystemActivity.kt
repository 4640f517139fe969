/*
 * Shows system notifications as a paged list with pull-to-refresh. Pages come from a presenter
 * built with a context and this view. onInit sets up the adapter's error, no-more and load-more
 * footers, the divider and the refresh listener. It then asks for the first page. The presenter
 * delivers pages to onSetList, which replaces or appends items depending on the more flag. Loading
 * more is skipped while the adapter holds few items.
 */
package com.zalvatix.sports.view.activity

import android.content.Context
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.mine.MsCenterSystemAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.responses.mine.MessageCenterSystemResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MsCenterSystemAPresenterImpl
import com.zalvatix.sports.presenter.inter.IMsCenterSystemAPresenter
import com.zalvatix.sports.view.inter.IMsCenterSystemAView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.activity_ms_center_system.*

class MsCenterSystemActivity : BaseActivity<IMsCenterSystemAPresenter>(), IMsCenterSystemAView {

    // Created in onInit. The load-more check and onSetList read it, so they rely on onInit having
    // run first.
    lateinit var mAdapter: MsCenterSystemAdapter
    lateinit var mClasses: MessageCenterSystemResponse

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("系统通知")

        /**初始化适配器 设置加载样式*/
        val context: Context = this@MsCenterSystemActivity
        mAdapter = MsCenterSystemAdapter(context)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Fewer than 5 items in total is treated as a short list with nothing further to
                // fetch. With 3 items, stopMore shows the no-more footer. With 5 or more items,
                // the next page is requested with more=true. The check counts everything loaded,
                // not just the last page.
                if (mAdapter.count < 5) {
                    mAdapter.stopMore()
                } else {
                    presenter.onGet(true)
                }
            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<InboxBean.InboxItemBean> {
            override fun onClick(model: InboxBean.InboxItemBean) {

            }
        })

        /**recycleView设置*/
        val divider = DividerDecoration(ContextCompat.getColor(context, R.color.defaultBg), ScreenUtil.dip2px(context, 15.0f), ScreenUtil.dip2px(context, 0.0f), ScreenUtil.dip2px(context, 0.0f))
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        system_recyclerView.addItemDecoration(divider)
        system_recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // A refresh reloads the first page. more=false tells onSetList to clear the old items.
        system_recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGet(false)
            }
        })
        system_recyclerView.adapter = mAdapter
        system_recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        presenter.onGet(false)
    }

    override fun onGetPresenter(): IMsCenterSystemAPresenter = MsCenterSystemAPresenterImpl(onGetContext(), this)

    override fun onGetLayoutRes(): Int = R.layout.activity_ms_center_system


    // When more is false, clearing first makes a refresh or initial load replace the contents.
    // When more is true, the items are appended to what is already shown. The refresh spinner is
    // turned off after every delivery.
    override fun onSetList(more: Boolean, cls: MutableList<InboxBean.InboxItemBean>?) {
        if (!more) mAdapter.clear()
        mAdapter.addAll(cls)
        system_recyclerView.swipeToRefresh.isRefreshing = false
    }
}
