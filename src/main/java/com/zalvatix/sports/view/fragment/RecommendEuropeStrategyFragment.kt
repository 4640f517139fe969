/*
 * Shows a paged list of RecommendEuropeSecretBean items in a pull-to-refresh RecyclerView and
 * leaves the loading to the presenter. onInitView must run first, because it builds mAdapter and
 * wires the list. A first load, a pull-to-refresh and a retry from the empty view each call
 * presenter.onGet(false), while the load-more footer calls onGet(true). The presenter answers
 * through onSetList, which either replaces the rows or appends to them. Tapping a row opens
 * ArticleDetailsActivity and passes the item's id under "newsId".
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.recommend.RecommendEuropeSecretAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendEuropeSecretBean
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendEuropeStrategyFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendEuropeStrategyFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.inter.IRecommendEuropeStrategyFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.fragment_recommend_europe_strategy.*

class RecommendEuropeStrategyFragment constructor() : BaseLazyFragment<IRecommendEuropeStrategyFPresenter>(), IRecommendEuropeStrategyFView {

    companion object {
        fun newInstance(): RecommendEuropeStrategyFragment {
            // The empty Bundle gives the fragment non-null arguments without passing any values.
            val fragment = RecommendEuropeStrategyFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetPresenter(): IRecommendEuropeStrategyFPresenter = RecommendEuropeStrategyFPresenterImpl(onGetContext(), this@RecommendEuropeStrategyFragment)

    override fun onGetLayoutResId() = R.layout.fragment_recommend_europe_strategy

    // This is assigned only in onInitView, so onSetList and the listeners depend on onInitView
    // having run.
    lateinit var mAdapter: RecommendEuropeSecretAdapter

    override fun onInitView(view: View) {

        mAdapter = RecommendEuropeSecretAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            // When the footer scrolls into view, the next page is requested with isLoadMore true;
            // clicking the footer does nothing.
            override fun onMoreShow() {
                presenter.onGet(true)
            }
            override fun onMoreClick() {

            }
        })

        mAdapter.setOnClickListener(object : IOnClickListener<RecommendEuropeSecretBean> {
            override fun onClick(model: RecommendEuropeSecretBean) {
                val bundle = Bundle()
                bundle.putString("newsId", model.id)
                startActivity(ArticleDetailsActivity::class.java, bundle)
            }
        })

        recyclerView.adapter = mAdapter
        // Rows are separated by 1dp dividers in defaultBg with 15dp insets, drawn after the last
        // item but not around header or footer views.
        recyclerView.addItemDecoration(DividerDecoration(
            ContextCompat.getColor(activity!!, R.color.defaultBg),
            ScreenUtil.dip2px(activity, 1.0f),
            ScreenUtil.dip2px(activity, 15.0f),
            ScreenUtil.dip2px(activity, 15.0f)).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        })

        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGet(false)
            }
        })
    }

    override fun onFragmentFirstVisible() {
        // The first load counts as a refresh (isLoadMore false), so onSetList clears the adapter
        // before it adds rows.
        presenter.onGet(false)
    }

    override fun onSetList(isLoadMore: Boolean, cls: MutableList<RecommendEuropeSecretBean>?) {
        // On a refresh, old rows are dropped so that the new page replaces them. For example, a
        // refresh with 3 items leaves 3 rows, and a later load-more with 2 items makes 5.
        if (!isLoadMore) {
            mAdapter.clear()
        }
        // The check `cls?.isEmpty() != false` is true for both a null list and an empty one, so a
        // refresh that returns nothing shows the no-result view, and tapping it retries the
        // refresh. An empty load-more goes to the else branch instead.
        if ((!isLoadMore) && (cls?.isEmpty() != false)) {
           emptyView?.showNoResult(object : IOnClickListener<View> {
               override fun onClick(model: View) {
                   presenter.onGet(false)
               }
           })
        }else {
            emptyView?.finish()
            mAdapter.addAll(cls)
        }
    }
}
