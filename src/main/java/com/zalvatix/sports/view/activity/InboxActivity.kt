/*
 * Lists notification items in a paged list with pull-to-refresh. onInit builds an InboxAdapter
 * with load-more, no-more and error views, adds a divider and swipe-refresh, and requests the
 * first page with onGet(false). Swipe-refresh also calls onGet(false), and reaching the end of the
 * list calls onGet(true). Results come back through onSetData, whose more flag decides whether the
 * list is replaced or extended.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.mine.InboxAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.InboxAPresenterImpl
import com.zalvatix.sports.presenter.inter.IInboxAPresenter
import com.zalvatix.sports.view.inter.IInboxAView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

class InboxActivity : BaseActivity<IInboxAPresenter>(), IInboxAView {

    private lateinit var mAdapter: InboxAdapter

    override fun onGetPresenter(): IInboxAPresenter {
        return InboxAPresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_inbox
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("我的通知")
        mAdapter = InboxAdapter(App.getContext()!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, object :RecyclerArrayAdapter.OnLoadMoreListener{
            override fun onLoadMore() {
                presenter.onGet(true)
            }
        })
        mAdapter.setOnClickListener(mOnItemClickListener)

        val color = ContextCompat.getColor(App.getContext()!!, R.color.colorDefaultBg)
        // The divider is 10dp converted to pixels, drawn in the default background colour with
        // zero side padding, after the last item but not around headers or footers.
        val decoration = DividerDecoration(color, ScreenUtil.dip2px(App.getContext(), 10f), 0, 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)

        findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter.onGet(false)
            }
        })
        findViewById<EasyRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(App.getContext()!!, LinearLayoutManager.VERTICAL, false))
        presenter.onGet(false)
    }

    /**
     * As a property initialiser it is built with the activity, so it is already set when onInit
     * passes it to the adapter.
     */
    private val mOnItemClickListener = object :IOnClickListener<InboxBean.InboxItemBean>{
        override fun onClick(model: InboxBean.InboxItemBean) {

        }
    }

    override fun onSetData(more: Boolean, collection: MutableList<InboxBean.InboxItemBean>?) {
        // more = false (the first load or a refresh) clears the list before adding, so the new
        // page replaces the old one.
        if(!more)
            mAdapter.clear()

        if(collection!=null){
            mAdapter.addAll(collection)
            // A page shorter than five items is treated as the last one, so with 3 items stopMore
            // swaps in the no-more view. A null collection neither adds items nor stops loading.
            if(collection.size<5){
                mAdapter.stopMore()
            }
        }
    }
}
