/*
 * Shows a paged, pull-to-refresh list of RecommendColumnSecretBean items. presenter.onGet(false)
 * fetches a fresh first page on first visibility, on pull-to-refresh and on the empty-view retry.
 * presenter.onGet(true) fetches the next page when the load-more footer shows. Each result arrives
 * in onSetList, which clears the list for a fresh load and appends for a load-more. Tapping an
 * item opens ArticleDetailsActivity with that item's id.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.recommend.RecommendColumnSecretAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.network.responses.recommend.RecommendColumnSecretBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendColumnSecretFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendColumnSecretFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.inter.IRecommendColumnSecretFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_recommend_column_secret.*

class RecommendColumnSecretFragment : BaseLazyFragment<IRecommendColumnSecretFPresenter>(), IRecommendColumnSecretFView {
    companion object {
        fun newInstance(): RecommendColumnSecretFragment {
            return RecommendColumnSecretFragment()
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_column_secret
    }

    override fun onFragmentFirstVisible() {
        // Loading waits until the page is first visible, so an unseen tab makes no request.
        presenter.onGet(false)
    }

    override fun onGetPresenter(): IRecommendColumnSecretFPresenter {
        return RecommendColumnSecretFPresenterImpl(App.context!!, this)
    }

    lateinit var mAdapter: RecommendColumnSecretAdapter

    override fun onInitView(view: View) {

        // `context!!` throws if the fragment is not attached when the view is set up.
        mAdapter = RecommendColumnSecretAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // Showing the load-more footer requests the next page; a click on the footer does nothing.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGet(true)
            }

            override fun onMoreClick() {
            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<RecommendColumnSecretBean> {
            override fun onClick(model: RecommendColumnSecretBean) {
                val bundle = Bundle()
                // The detail screen receives the item's id under the key "newsId".
                bundle.putString("newsId", model.id)
                startActivity(ArticleDetailsActivity::class.java, bundle)
            }
        })
        recyclerView.adapter = mAdapter

        val divider: DividerDecoration
        // The three dip2px calls turn 1dp and 15dp into pixels for the divider's thickness and
        // side insets, drawn in the defaultBg colour.
        divider = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg),
            ScreenUtil.dip2px(activity, 1f), ScreenUtil.dip2px(activity, 15f), ScreenUtil.dip2px(activity, 15f))
        // A divider is also drawn below the last item, but none around the header and footer
        // views.
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(divider)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        // Pull-to-refresh reloads from the first page, which clears the current items in
        // onSetList.
        recyclerView.setRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter.onGet(false)
                }
            }
        )


    }

    override fun onSetList(loadMore: Boolean, list: MutableList<RecommendColumnSecretBean>?) {
        // Only a fresh load clears the adapter; a load-more keeps the rows already shown.
        if (!loadMore) {
            mAdapter.clear()
        }

        // A fresh load with a null or empty list shows the no-result view, whose click retries a
        // fresh load, and returns before anything is added. A load-more with an empty list does
        // not return here and falls through to addAll.
        if (!loadMore && list.isNullOrEmpty()) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGet(false)
                }
            })
            return
        }
        // Hides the empty or loading view before the new items are appended.
        emptyView?.finish()

        mAdapter.addAll(list)
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            // Logs an analytics event each time this tab becomes visible.
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dszl_mj)
        }
    }


}
