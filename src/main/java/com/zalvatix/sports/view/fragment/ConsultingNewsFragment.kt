/*
 * Shows a paged news list for one category, which newInstance passes in through the fragment
 * arguments. View setup configures the adapter's error, no-more and load-more footers, the
 * divider, the refresh color and the layout manager, then asks the presenter for the first page.
 * The presenter answers through onSetList with an isLoadMore flag: a first page replaces the rows
 * or shows the empty view, and later pages append. Pull-to-refresh and the empty-view retry reload
 * the first page, revealing the footer loads the next one, and tapping an item opens its article.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.consulting.ConsultingNewsAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean
import com.zalvatix.common.network.responses.consulting.ConsultingNewBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ConsultingNewsFPresenterImpl
import com.zalvatix.sports.presenter.inter.IConsultingNewsFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.inter.IConsultingNewsFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

class ConsultingNewsFragment : BaseFragment<IConsultingNewsFPresenter>(), IConsultingNewsFView {

    companion object {
        /**
         * newInstance stores the category under this bundle key, so any reader of the arguments
         * must use the same key.
         */
        val CLASSES_NEWS_KEY = "classes_news_key"

        fun newInstance(classes: ConsultingClassesBean): ConsultingNewsFragment {
            val f = ConsultingNewsFragment()
            val b = Bundle()
            // The category is kept in the arguments, which the framework restores when it
            // recreates the fragment.
            b.putSerializable(CLASSES_NEWS_KEY, classes)
            f.arguments = b
            return f
        }
    }

    lateinit var mClasses: ConsultingClassesBean
    /**
     * This is assigned in onInitView, so onSetList must not run before the view is set up.
     */
    lateinit var mAdapter: ConsultingNewsAdapter

    override fun onGetPresenter(): IConsultingNewsFPresenter {
        return ConsultingNewsFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        mAdapter = ConsultingNewsAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // When the "more" footer scrolls into view, the adapter calls this listener, which
        // requests the next page. The listener property is declared further down, but it is
        // already initialized by the time onInitView runs.
        mAdapter.setMore(R.layout.view_more, mOnLoadMoreListener)
        mAdapter.setOnClickListener(mOnItemClickListener)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter

        // 设置分隔线样式
        val decoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 1F), ScreenUtil.dip2px(activity, 15F), ScreenUtil.dip2px(activity, 15F))
        decoration.setDrawLastItem(true)  // 是否绘制最后一个分隔线
        decoration.setDrawHeaderFooter(false) // 是否绘制Header Footer的分隔线

        // The divider is 1dp tall, inset 15dp on each side, and drawn in the defaultBg color.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(mOnRefreshListener)

        // false requests the first page, which replaces any existing rows.
        presenter.onGet(false)
    }

    override fun onSetList(isLoadMore: Boolean, cls: List<ConsultingNewBean>?) {
        // Only an empty first page shows the empty view. An empty load-more result goes to the
        // else branch instead, and the existing rows stay.
        if (cls.isNullOrEmpty() && !isLoadMore) {
            requireView().findViewById<EmptyView>(R.id.consultingNews_empty)?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    // Retry reloads the first page.
                    presenter.onGet(false)
                }
            })
        } else {
            requireView().findViewById<EmptyView>(R.id.consultingNews_empty)?.finish()
            // Only a first-page result clears the list, so load-more appends. For example, 10 rows
            // plus a next page of 10 gives 20, while a refresh returning 10 leaves 10.
            if (!isLoadMore) mAdapter.clear()
            mAdapter.addAll(cls)
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_consulting_news

    private val mOnRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            presenter.onGet(false)
        }
    }

    private val mOnLoadMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        override fun onMoreShow() {
            presenter.onGet(true)
        }

        // Clicking the footer does nothing; loading more is driven only by onMoreShow.
        override fun onMoreClick() {
        }
    }

    private val mOnItemClickListener = object : IOnClickListener<ConsultingNewBean> {
        override fun onClick(model: ConsultingNewBean) {
            val bundle = Bundle()
            // Only the item id is passed to the detail screen, under the key newsId.
            bundle.putString("newsId", model.id)
            startActivity(ArticleDetailsActivity::class.java, bundle)
        }
    }
}
