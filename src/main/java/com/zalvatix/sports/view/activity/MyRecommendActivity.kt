/*
 * Shows the user's recommendations as a paged list that supports pull-to-refresh, with the data
 * loaded through a presenter. onInit sets up the adapter's error, no-more and load-more footers,
 * wires the RecyclerView, and then asks for the first page. Pull-to-refresh calls
 * presenter.onGet(false) and reaching the load-more footer calls presenter.onGet(true). The
 * presenter returns results through onSetList, which either replaces or extends the adapter's
 * contents.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.mine.MyRecommendAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.MyRecommendResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MyRecommendAPresenterImpl
import com.zalvatix.sports.presenter.inter.IMyRecommendAPresenter
import com.zalvatix.sports.view.inter.IMyRecommendAView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_my_recommend.*

class MyRecommendActivity : BaseActivity<IMyRecommendAPresenter>(), View.OnClickListener,IMyRecommendAView {
    // The presenter built here gets this activity as its view, so its results come back through
    // onSetList.
    override fun onGetPresenter(): IMyRecommendAPresenter {
        return MyRecommendAPresenterImpl(this)
    }
    lateinit var mClasses:MyRecommendResponse
    // Assigned only in onInit, so onSetList must not run before onInit or this lateinit access
    // throws.
    lateinit var mAdapter: MyRecommendAdapter
    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("我的推荐")
        val context = this
        mAdapter = MyRecommendAdapter(context)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // The footer listener is a property initializer, so it already exists when onInit runs.
        // When the footer appears, it asks for the next page.
        mAdapter.setMore(R.layout.view_more, mOnLoadMoreListener)
        mAdapter.setOnClickListener(mOnItemClickListener)
        // The divider is 10dp tall in the defaultBg colour, with zero left and right padding.
        val decoration = DividerDecoration(
            ContextCompat.getColor(context, R.color.defaultBg),
            ScreenUtil.dip2px(context, 10f),
            0,
            0
        )
        // The divider is drawn after the last item too, but never around headers or footers.
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        recommend_recyclerView.addItemDecoration(decoration)
        recommend_recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recommend_recyclerView.setRefreshListener(mOnRefreshListener)
        recommend_recyclerView.adapter = mAdapter
        recommend_recyclerView.setLayoutManager(LinearLayoutManager(context))
        // The first load passes more=false, so onSetList clears the adapter before adding the
        // data.
        presenter.onGet(false)

    }
    override fun onGetLayoutRes(): Int {
        return R.layout.activity_my_recommend
    }

    override fun onClick(v: View) {
        if (v.id == R.id.imagButton){
            MyRecommendActivity@this.finish()
        }
    }

    private val mOnRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            presenter.onGet(false)
        }
    }

    private val mOnLoadMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        // This fires whenever the load-more footer scrolls into view. more=true makes onSetList
        // append instead of replace.
        override fun onMoreShow() {
            presenter.onGet(true)
        }

        override fun onMoreClick() {
        }
    }

    private val mOnItemClickListener = object : IOnClickListener<MyRecommendResponse> {
        override fun onClick(model: MyRecommendResponse) {
        }
    }

    // If more is false (first load or refresh), the adapter is cleared first; otherwise items are
    // appended. For example, with 10 rows shown, a refresh returning 8 leaves 8, and a load-more
    // returning 8 leaves 18. The refresh spinner is stopped in both cases.
    override fun onSetList(more: Boolean, cls: List<MyRecommendResponse>) {
        if (!more){
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
        recommend_recyclerView.swipeToRefresh.isRefreshing = false
    }
}
