/*
 * Shows the message-center activity feed as a paged list with pull-to-refresh, backed by a
 * presenter that loads pages. In onInit the adapter is given error, no-more and load-more footers,
 * and the list gets a divider and a refresh listener. It then requests the first page with
 * more=false. Refreshing requests the first page again, and reaching the more footer requests the
 * next page with more=true. Each result comes back through onSetList.
 */
package com.zalvatix.sports.view.activity

import android.content.Context
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.mine.MsCenterDynamicAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.MessageCenterDynamicResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MsCenterDynamicAPresenterImpl
import com.zalvatix.sports.presenter.inter.IMsCenterDynamicAPresenter
import com.zalvatix.sports.view.inter.IMsCenterDynamicAView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.activity_ms_center_dynamic.*

class MsCenterDynamicActivity : BaseActivity<IMsCenterDynamicAPresenter>(), IMsCenterDynamicAView {

    // Assigned in onInit. Because it is lateinit, onSetList or a listener reaching it before
    // onInit would throw UninitializedPropertyAccessException.
    lateinit var mAdapter: MsCenterDynamicAdapter
    lateinit var mClasses: MessageCenterDynamicResponse

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("动态")

        /**初始化适配器 设置加载样式*/
        val context: Context = this@MsCenterDynamicActivity
        mAdapter = MsCenterDynamicAdapter(context)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // onMoreShow fires when the footer becomes visible, so scrolling to the end requests the
        // next page.
        mAdapter.setMore(R.layout.view_more, mOnLoadMoreListener)
        mAdapter.setOnClickListener(mOnItemClickListener)

        /**recycleView设置*/
        val divider = DividerDecoration(ContextCompat.getColor(context, R.color.defaultBg), ScreenUtil.dip2px(context, 15.0f), ScreenUtil.dip2px(context, 0.0f), ScreenUtil.dip2px(context, 0.0f))
        // A divider is drawn under the last item but not around the header or footer, so the more
        // and no-more footers get no line.
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        dynamic_recyclerView.addItemDecoration(divider)
        dynamic_recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        dynamic_recyclerView.setRefreshListener(mOnRefreshListener)
        dynamic_recyclerView.adapter = mAdapter
        dynamic_recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        // First load uses more=false, so onSetList clears before adding.
        presenter.onGet(false)
    }

    override fun onGetPresenter(): IMsCenterDynamicAPresenter = MsCenterDynamicAPresenterImpl(this)

    override fun onGetLayoutRes(): Int = R.layout.activity_ms_center_dynamic

    // A pull-to-refresh reloads from the first page. Passing more=false makes onSetList replace
    // the list rather than append to it.
    private val mOnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        presenter.onGet(false)
    }

    private val mOnLoadMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        override fun onMoreShow() {
            presenter.onGet(true)
        }

        override fun onMoreClick() {

        }
    }

    private val mOnItemClickListener = object : IOnClickListener<MessageCenterDynamicResponse> {
        override fun onClick(model: MessageCenterDynamicResponse) {

        }
    }


    // With more=false the list is replaced; otherwise items are appended. For example, 10 loaded
    // plus a more call returning 10 gives 20, and a refresh returning 10 resets it to 10. The
    // spinner is stopped either way, so an initial load or a load-more also clears it.
    override fun onSetList(more: Boolean, cls: List<MessageCenterDynamicResponse>) {
        if (!more) mAdapter.clear()
        mAdapter.addAll(cls)
        dynamic_recyclerView.swipeToRefresh.isRefreshing = false
    }
}
