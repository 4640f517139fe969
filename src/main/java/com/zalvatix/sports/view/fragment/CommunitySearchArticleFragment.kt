/*
 * Shows a paged list of post search results. onInitView reads the keyword, builds the adapter with
 * error, no-more and load-more views, registers for search events and requests a first page with
 * more set to false. Each time the load-more footer shows, the next page is requested with more
 * set to true. onSetArticleList clears the list only for a first page and appends otherwise. A
 * search event saves its text and restarts from a first page.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvatix.common.adapter.community.CommunitySearchArticleAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.CommunityHistorySearchEvent
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.community.CommunitySearchArticleBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunitySearchArticleFPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunitySearchArticleFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.ICommunitySearchArticalFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_community_search_artical.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunitySearchArticleFragment : BaseFragment<ICommunitySearchArticleFPresenter>(), ICommunitySearchArticalFView {

    companion object {
        fun newInstance(keyWord: String?) = CommunitySearchArticleFragment().apply {
            val bundle = Bundle()
            // Stored under the simple name of String, the same key onInitView reads; a null
            // keyword breaks the non-null cast there.
            bundle.putSerializable(String::class.java.simpleName, keyWord)
            arguments = bundle
        }
    }

    private lateinit var keyWord: String
    lateinit var mArticleAdapter: CommunitySearchArticleAdapter
    /**
     * Null until the first search event arrives. Once set and not blank, it takes priority over
     * keyWord when loading more pages.
     */
    private var searchContent: String? = null
    override fun onGetPresenter(): ICommunitySearchArticleFPresenter {
        return CommunitySearchArticleFPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_community_search_artical
    }

    override fun onInitView(view: View) {
        keyWord = arguments?.getSerializable(String::class.java.simpleName) as String
        initArticleRecyclerView()
        EventBus.getDefault().register(this)
        // The first request passes more as false, so onSetArticleList clears the list before
        // adding results.
        presenter.onGetList(false, keyWord)
    }

    private fun initArticleRecyclerView() {
        mArticleAdapter = CommunitySearchArticleAdapter(App.context!!)
        mArticleAdapter.setError(R.layout.view_error)
        mArticleAdapter.setNoMore(R.layout.view_nomore)
        mArticleAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            // For example, if the fragment opens with keyword "a" and an event then searches "b",
            // scrolling to the footer requests the next page of "b". With no event yet, or a blank
            // event text, it pages "a".
            override fun onMoreShow() {
                // Page the latest searched text, falling back to the initial keyword
                if (searchContent.isNullOrBlank()) {
                    presenter.onGetList(true, keyWord)
                } else {
                    presenter.onGetList(true, searchContent.toString())
                }
            }

            // Has an empty body, so this listener takes no action when the footer is tapped.
            override fun onMoreClick() {

            }
        })
        mArticleAdapter.setOnClickListener(object : IOnClickListener<CommunitySearchArticleBean> {
            override fun onClick(model: CommunitySearchArticleBean) {
                // Uses the number 3, the same value the combined search uses for its article rows.
                startActivity(UserPersonalCenterActivity::class.java, Bundle().apply {
                    putSerializable(
                        PersonalCenterModel::class.simpleName!!,
                        PersonalCenterModel(model.id, 3)
                    )
                })
            }
        })
        DividerDecoration(
            ContextCompat.getColor(context!!, R.color.defaultBg),
            ScreenUtil.dip2px(context!!, 1f),
            ScreenUtil.dip2px(context!!, 20f),
            0
        ).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        }.run {
            article_recyclerView.addItemDecoration(this)
        }
        article_recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        article_recyclerView.adapter = mArticleAdapter
        article_recyclerView.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
    }

    /**
     * With more false, the list is cleared before adding. For example, a first page of 10 rows
     * followed by a more page of 10 gives 20 rows, and a new search then brings the list back to
     * its first 10 results.
     */
    override fun onSetArticleList(more: Boolean, model: List<CommunitySearchArticleBean>?) {
        if (!more) {
            mArticleAdapter.clear()
        }
        mArticleAdapter.addAll(model)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSearchEvent(event: CommunityHistorySearchEvent) {
        // The text is saved before the request, so later load-more calls page this search and not
        // the original keyword.
        searchContent = event.searchContent
        presenter.onGetList(false, event.searchContent)
    }

    /**
     * Matches the registration in onInitView, so the fragment receives no more search events once
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
