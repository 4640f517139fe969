/*
 * Shows a combined community search result for one keyword in two lists: members go into the
 * channel list and posts go into the article list. onInitView reads the keyword that newInstance
 * stored, sets up both RecyclerViews, registers with EventBus and asks the presenter for results.
 * The presenter answers through onSetAllList, which replaces both lists together. A later
 * CommunityHistorySearchEvent runs a fresh search with its text. Tapping a row opens
 * UserPersonalCenterActivity with a PersonalCenterModel holding the row id and the number 2 for
 * channel rows or 3 for article rows.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvatix.common.adapter.community.CommunitySearchArticleAdapter
import com.zalvatix.common.adapter.community.CommunitySearchChannelAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.CommunityHistorySearchEvent
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.community.CommunitySearchAllResponse
import com.zalvatix.common.network.responses.community.CommunitySearchArticleBean
import com.zalvatix.common.network.responses.community.CommunitySearchChannelBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunitySearchAllFPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunitySearchAllFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.ICommunitySearchAllFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_community_search_all.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunitySearchAllFragment : BaseFragment<ICommunitySearchAllFPresenter>(), ICommunitySearchAllFView {

    companion object {
        /**
         * The key is the simple name of String, and onInitView reads the value back with that same
         * key. The keyword must be non-null, because onInitView casts the stored value to a
         * non-null String.
         */
        fun newInstance(keyWord: String?) = CommunitySearchAllFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(String::class.java.simpleName, keyWord)
            arguments = bundle
        }
    }

    /**
     * Set only once, in onInitView. Searches that arrive later through events use their own text
     * and leave this value unchanged.
     */
    private lateinit var keyWord: String
    lateinit var mChannelAdapter: CommunitySearchChannelAdapter
    lateinit var mArticleAdapter: CommunitySearchArticleAdapter

    override fun onGetPresenter(): ICommunitySearchAllFPresenter {
        return CommunitySearchAllFPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_community_search_all
    }

    override fun onInitView(view: View) {
        keyWord = arguments?.getSerializable(String::class.java.simpleName) as String
        // Both adapters are created here, before the presenter is asked for data, so onSetAllList
        // never touches an uninitialised lateinit adapter.
        initArticleRecyclerView()
        initChannelRecyclerView()
        // Registration comes before the first request, so a search event posted while that request
        // is pending still reaches onGetSearchEvent.
        EventBus.getDefault().register(this)
        presenter.onGetAllSearchData(keyWord)
    }

    private fun initChannelRecyclerView() {
        mChannelAdapter = CommunitySearchChannelAdapter(App.context!!)
        mChannelAdapter.setError(R.layout.view_error)
        mChannelAdapter.setOnClickListener(object : IOnClickListener<CommunitySearchChannelBean> {
            override fun onClick(model: CommunitySearchChannelBean) {
                startActivity(UserPersonalCenterActivity::class.java, Bundle().apply {
                    putSerializable(
                        PersonalCenterModel::class.simpleName!!,
                        PersonalCenterModel(model.id, 2)
                    )
                })
            }
        })
        // Draws a divider in defaultBg, sized from 1 dp and 20 dp values converted by dip2px. It
        // is drawn after the last row as well, but not around header or footer views.
        DividerDecoration(
            ContextCompat.getColor(context!!, R.color.defaultBg),
            ScreenUtil.dip2px(context!!, 1f),
            ScreenUtil.dip2px(context!!, 20f),
            0
        ).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        }.run {
            channel_recyclerView.addItemDecoration(this)
        }
        // Only the refresh indicator colour is set here; this fragment attaches no refresh
        // listener.
        channel_recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        channel_recyclerView.adapter = mChannelAdapter
        // The layout manager is assigned after the adapter; the list lays out once both are set.
        channel_recyclerView.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
    }

    private fun initArticleRecyclerView() {
        mArticleAdapter = CommunitySearchArticleAdapter(App.context!!)
        mArticleAdapter.setError(R.layout.view_error)
        mArticleAdapter.setOnClickListener(object : IOnClickListener<CommunitySearchArticleBean> {
            override fun onClick(model: CommunitySearchArticleBean) {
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
     * A null response leaves both lists as they were. Otherwise both lists are cleared before
     * filling, so a new search replaces the old results instead of appending to them.
     */
    override fun onSetAllList(model: CommunitySearchAllResponse?) {
        if (model != null) {
            mChannelAdapter.clear()
            mArticleAdapter.clear()
            mChannelAdapter.addAll(model.member_search)
            mArticleAdapter.addAll(model.posts_search)
        }
    }

    /**
     * MAIN mode delivers the event on the main thread, so the presenter is always called from the
     * UI thread here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSearchEvent(event: CommunityHistorySearchEvent) {
        presenter.onGetAllSearchData(event.searchContent)
    }


    /**
     * Matches the registration in onInitView, so the bus stops holding a reference to this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
