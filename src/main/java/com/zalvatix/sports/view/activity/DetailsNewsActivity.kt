/*
 * Shows a news detail screen with two paged lists, hot recommendations and all comments, each with
 * swipe-to-refresh and a load-more footer. onInit builds both lists, and each one asks the
 * presenter for its first page right away. The presenter answers through onHotSetList and
 * onAllSetList: more=false replaces a list and more=true appends to it. The back button closes the
 * screen and the reward button opens RewardActivity.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.consulting.ConsultingNewsAllCommentsAdapter
import com.zalvatix.common.adapter.consulting.ConsultingNewsHotRecommendAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.network.responses.consulting.ConsultingNewsAllResponse
import com.zalvatix.common.network.responses.consulting.ConsultingNewsHotResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.DetailsNewsAPresenterImpl
import com.zalvatix.sports.presenter.inter.IDetailsNewsAPresenter
import com.zalvatix.sports.view.inter.IDetailsNewsAView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.activity_details_news.*

/**
 * 资讯详情
 */
class DetailsNewsActivity : BaseActivity<IDetailsNewsAPresenter>(), IDetailsNewsAView, View.OnClickListener {


    lateinit var mClasses: FirstClassesResponse
    // Assigned in initAllRcycler; onAllSetList reads it, so a result that arrived before that
    // assignment would throw UninitializedPropertyAccessException.
    lateinit var allAdapter: ConsultingNewsAllCommentsAdapter
    // Assigned in initHotRcycler before the first fetch, which onHotSetList depends on.
    lateinit var hotAdapter: ConsultingNewsHotRecommendAdapter


    override fun onGetPresenter(): IDetailsNewsAPresenter? = DetailsNewsAPresenterImpl(this)

    override fun onGetLayoutRes(): Int = R.layout.activity_details_news

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarTransparent(true)

        title_text.text = "足球推荐"

        initHotRcycler()
        initAllRcycler()

        title_back.setOnClickListener(this)
        goto_exceptional.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.title_back -> finish()
            R.id.goto_exceptional -> startActivity(RewardActivity::class.java)

        }
    }

    ///--------------------------------------------------------hot区域-----------------------------------------------------
    fun initHotRcycler() {
        val context = this
        hotAdapter = ConsultingNewsHotRecommendAdapter(context)

        // These register the footer layouts for the error, no-more and load-more states; setMore's
        // listener fires onMoreShow when the footer scrolls into view.
        hotAdapter.setError(R.layout.view_error)
        hotAdapter.setNoMore(R.layout.view_nomore)
        hotAdapter.setMore(R.layout.view_more, mOnHotLoadMoreListener)
        hotAdapter.setOnClickListener(mOnHotItemClickListener)

        //样式
        hot_recommended.addItemDecoration(
                DividerDecoration(
                        ContextCompat.getColor(context, R.color.defaultBg),
                        ScreenUtil.dip2px(context, 1f),
                        ScreenUtil.dip2px(context, 0f),
                        0
                )
                        .also {
                            // The divider is defaultBg, 1 dp high, with 0 padding on each side. It
                            // is drawn after the last item but not around header or footer views,
                            // so the load-more footer gets no line.
                            it.setDrawLastItem(true)
                            it.setDrawHeaderFooter(false)
                        }
        )

        //刷新颜色
        hot_recommended.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // A pull asks for the first page (more=false), so the result replaces the whole list.
        hot_recommended.setRefreshListener(mOnHotRefreshListener)
        hot_recommended.adapter = hotAdapter
        hot_recommended.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Loads the first page on open; the adapter is already assigned above, so the reply can
        // fill it.
        presenter.onHotGet(false)

    }

    // Property initializers run while the activity is constructed, before onInit, so this listener
    // already exists when initHotRcycler hands it over.
    private val mOnHotRefreshListener = SwipeRefreshLayout.OnRefreshListener { presenter.onHotGet(false) }

    private val mOnHotLoadMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        override fun onMoreShow() {
            // Each time the footer appears, the next page is requested with more=true, which
            // appends.
            presenter.onHotGet(true)
        }

        // Tapping the footer does nothing; loading more is triggered only by scrolling to it.
        override fun onMoreClick() {}
    }

    private val mOnHotItemClickListener = object : IOnClickListener<ConsultingNewsHotResponse> {
        override fun onClick(model: ConsultingNewsHotResponse) {
        }
    }

    // For example, a refresh that returns 10 items leaves exactly 10, and a load-more that then
    // returns 10 leaves 20. The spinner is stopped in both cases.
    override fun onHotSetList(more: Boolean, cls: List<ConsultingNewsHotResponse>) {
        if (!more) hotAdapter.clear()
        hotAdapter.addAll(cls)
        hot_recommended.swipeToRefresh.isRefreshing = false
    }
    ///--------------------------------------------------------hot区域-----------------------------------------------------

    ///--------------------------------------------------------all区域-----------------------------------------------------
    fun initAllRcycler() {
        val context = this
        allAdapter = ConsultingNewsAllCommentsAdapter(context)

        allAdapter.setError(R.layout.view_error)
        allAdapter.setNoMore(R.layout.view_nomore)
        allAdapter.setMore(R.layout.view_more, mOnAllLoadMoreListener)
        allAdapter.setOnClickListener(mOnAllItemClickListener)

        //样式
        all_comments.addItemDecoration(
                DividerDecoration(
                        ContextCompat.getColor(context, R.color.defaultBg),
                        ScreenUtil.dip2px(context, 1f),
                        ScreenUtil.dip2px(context, 0f),
                        0
                )
                        .also {
                            it.setDrawLastItem(true)
                            it.setDrawHeaderFooter(false)
                        }
        )

        //刷新颜色
        all_comments.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        all_comments.setRefreshListener(mOnAllRefreshListener)
        all_comments.adapter = allAdapter
        all_comments.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Same flow as the hot list: the first page of comments is requested as soon as the
        // adapter is set.
        presenter.onAllGet(false)

    }

    // Pulling replaces the comment list with a fresh first page.
    private val mOnAllRefreshListener = SwipeRefreshLayout.OnRefreshListener { presenter.onAllGet(false) }

    private val mOnAllLoadMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        override fun onMoreShow() {
            // Scrolling to the footer appends the next comment page.
            presenter.onAllGet(true)
        }

        override fun onMoreClick() {}
    }

    private val mOnAllItemClickListener = object : IOnClickListener<ConsultingNewsAllResponse> {
        override fun onClick(model: ConsultingNewsAllResponse) {
        }
    }

    override fun onAllSetList(more: Boolean, cls: List<ConsultingNewsAllResponse>) {
        // As with the hot list, more=false clears the list first, so a refresh never duplicates
        // items already shown.
        if (!more) allAdapter.clear()
        allAdapter.addAll(cls)
        all_comments.swipeToRefresh.isRefreshing = false
    }
    ///--------------------------------------------------------all区域-----------------------------------------------------


    companion object {
        var KEY_NEWS_ITEM = "key_news_item"
    }
}
