/*
 * Shows the signed-in user's followed football matches as one flat list in which each date group
 * is a header row followed by its match rows, and acts as the view for the presenter it creates.
 * Loading starts in onInitView and starts again on swipe-to-refresh, when the load-more footer
 * shows, from the empty view's retry, and on EventBus events. The presenter answers through
 * onReceivedCollection, which rebuilds the list, and onLoadCompleted, which reloads and posts a
 * FootballFollowEvent. Row clicks open the match detail screen, the collect button unfollows or
 * sends a logged-out user to login, and the to-top button moves a row to the front locally. One
 * instance is kept in the companion until it is destroyed.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.score.FootballFollowAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.FootballFollowEvent
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.model.FootballDetailsModel
import com.zalvatix.common.model.FootballFollowModel
import com.zalvatix.common.network.responses.score.FootballFollowGroup
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballFollowFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballFollowFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IFootballFollowFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_home_follow.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FootballFollowFragment : BaseFragment<IFootballFollowFPresenter>(), IFootballFollowFView {

    /**
     * Set in onInitView; every adapter callback and presenter answer below reads it, so none may
     * run before that.
     */
    private lateinit var mAdapter: FootballFollowAdapter

    override fun onGetPresenter(): IFootballFollowFPresenter {
        return FootballFollowFPresenterImpl(App.getContext()!!, this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Acts only when the page becomes visible; a logged-out user gets a short toast each time,
        // but the list is neither loaded nor cleared here.
        if (!isVisibleToUser) return
        if (!AccountUtil.isLogin(onGetContext())) {
            onShowToastShort("登录后查看")
        }
    }

    override fun onInitView(view: View) {
        // The check stops a second onInitView from registering again, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mAdapter = FootballFollowAdapter(App.getContext()!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // The footer showing requests data with the same true flag as a refresh;
        // onReceivedCollection stops the footer when fewer than five groups come back.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetData(true)
            }

            override fun onMoreClick() {

            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<FootballFollowModel> {
            override fun onClick(model: FootballFollowModel) {
                val bundle = Bundle()
                // The detail model is built from the row's JSON array: element 0, plus the first
                // string of the arrays at indexes 5 and 6; a header row has a null model, so all
                // three fields are null.
                bundle.putSerializable(
                    FootballDetailsModel::class.java.simpleName,
                    FootballDetailsModel(
                        model.model?.optString(0),
                        model.model?.optJSONArray(5)?.optString(0),
                        model.model?.optJSONArray(6)?.optString(0)
                    )
                )
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })
        mAdapter.setOnCollectListener(object : IOnClickListener<FootballFollowModel> {
            override fun onClick(model: FootballFollowModel) {
                if (AccountUtil.isLogin(onGetContext())) {
                    // A row with no data sends "0" to the presenter rather than null.
                    presenter.onUnFollow(model.model?.optString(0) ?: "0")
                } else
                    startActivity(LoginActivity::class.java)
            }
        })
        mAdapter.setToTopListener(object : IOnClickListener<FootballFollowModel> {
            override fun onClick(model: FootballFollowModel) {
                // Whether top turns on or off, remove-then-insert puts the row at index 0, ahead
                // of every group header, until the next reload rebuilds the list.
                mAdapter.remove(model)
                model.top = !model.top
                mAdapter.insert(model, 0)
                mAdapter.notifyDataSetChanged()
            }
        })
        // The divider is 5 dp in the default background colour, drawn after the last item but not
        // around header or footer views.
        val decoration = DividerDecoration(
            ContextCompat.getColor(
                activity!!,
                R.color.defaultBg
            ), ScreenUtil.dip2px(activity, 5f), 0, 0
        )
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = mAdapter
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetData(true)
            }
        })
        presenter.onGetData(true)
    }

    /**
     * On success it reloads with false and posts FootballFollowEvent(false), which the parent
     * FootballFragment counts as one fewer follow.
     */
    override fun onLoadCompleted(isSuccess: Boolean) {
        if (isSuccess) {
            presenter.onGetData(false)
            EventBus.getDefault().post(FootballFollowEvent(false))
        }
    }

    override fun onReceivedCollection(followGroups: List<FootballFollowGroup>?) {
        // Cleared first so a null or empty result leaves no stale rows behind the empty view.
        mAdapter.clear()
        if (followGroups == null || followGroups.size < 1) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(_view: View) {
                    presenter.onGetData(true)
                }
            })
        } else emptyView?.finish()
        // Flattens the groups, e.g. two groups holding 3 and 2 matches become 7 rows: header, 3
        // matches, header, 2 matches.
        followGroups?.let {
            mAdapter.clear()
            it.forEach { item ->
                mAdapter.add(FootballFollowModel(groupName = item.date, model = null))
                mAdapter.addAll(item.lists.map {
                    FootballFollowModel(
                        groupName = null, model = item.lists[item.lists.indexOf(it)]
                    )
                })
            }
        }
        // Fewer than five groups, or null, is taken as the last page; this counts groups, not
        // match rows.
        if (followGroups == null || followGroups.size < 5) mAdapter.stopMore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballSettingClickEvent) {
        // Reloads whether or not the page is visible.
        presenter.onGetData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballFollowEvent) {
        // While the page is visible nothing reloads here, so the event this fragment posts from
        // onLoadCompleted does not add a second load to the one it has already started.
        if (!userVisibleHint) presenter.onGetData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Clears the cache only if it still holds this fragment, so the next onGetInstance builds
        // a new one.
        if (instance === this) instance = null
    }

    /**
     * Lint is suppressed because the companion holds a fragment in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    companion object {
        private var instance: Fragment? = null
        /**
         * One fragment exists at a time, until it is destroyed. The empty arguments bundle is attached only when it is
         * first created.
         */
        fun onGetInstance(): Fragment {
            if (null == instance) {
                instance = FootballFollowFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_home_follow
    }
}
