/*
 * Shows the logged-in user's followed basketball games as groups in a pull-to-refresh list. The
 * presenter loads the data and reports back through onReceivedCollection, which either shows the
 * empty view or replaces the adapter contents. Tapping a game opens its detail page. Tapping the
 * follow control asks the presenter to unfollow, which then calls onUpdateItem to prune the list
 * locally and broadcast a BasketballFollowEvent. The fragment is subscribed to EventBus from
 * onInitView until onDestroy, and settings or follow events trigger a reload.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvatix.common.adapter.score.BasketballFollowAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.BasketballFollowEvent
import com.zalvatix.common.eventBus.BasketballSettingClickEvent
import com.zalvatix.common.model.BasketballShowModel
import com.zalvatix.common.network.responses.score.BasketballFollowBean
import com.zalvatix.common.network.responses.score.BasketballFollowResponse
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballFollowFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballFollowFPresenter
import com.zalvatix.sports.view.activity.BasketballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IBasketballFollowFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_basketball_follow.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BasketballFollowFragment : BaseFragment<IBasketballFollowFPresenter>(), IBasketballFollowFView {

    private lateinit var mAdapter: BasketballFollowAdapter

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_basketball_follow
    }

    override fun onGetPresenter(): IBasketballFollowFPresenter {
        // The presenter is built with the application context and holds this fragment as its view
        // for callbacks.
        return BasketballFollowFPresenterImpl(App.context!!, this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A logged-out user who opens this page only sees a short login prompt toast; the data
        // request in onInitView is still made.
        if (isVisibleToUser && !AccountUtil.isLogin(onGetContext())) {
            onShowToastShort("登录后查看")
        }
    }

    override fun onInitView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check lets onInitView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mAdapter = BasketballFollowAdapter(context!!).apply {
            setError(R.layout.view_error)
            setNoMore(R.layout.view_nomore)
            setOnClickListener(object : IOnClickListener<BasketballFollowBean> {
                override fun onClick(model: BasketballFollowBean) {
                    val bundle = Bundle()
                    // Only the game id travels to the detail page, stored under the model's class
                    // simple name, which is the key the receiving side must read.
                    val showModel = BasketballShowModel(model.game_id)
                    bundle.putSerializable(BasketballShowModel::class.java.simpleName, showModel)
                    startActivity(BasketballShowActivity::class.java, bundle)
                }
            })
            setOnCollectListener(object : IOnClickListener<BasketballFollowBean> {
                override fun onClick(model: BasketballFollowBean) {
                    if (AccountUtil.isLogin(this@BasketballFollowFragment.onGetContext())) {
                        // The list is not changed here; rows disappear only when the presenter
                        // reports success through onUpdateItem.
                        presenter.onUnFollow(model.game_id!!)
                    } else {
                        startActivity(LoginActivity::class.java)
                    }
                }

            })
        }
        // This draws a 5dp gap in the background colour below every item, including the last, but
        // not around headers or footers.
        recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 5f), 0, 0).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        })
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // Pull-to-refresh makes the same request as the initial load.
        recyclerView.setRefreshListener {
            presenter.onGetData(false)
        }
        recyclerView.setAdapter(mAdapter)
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        presenter.onGetData(false)
    }


    override fun onLoadCompleted() {
        // The null checks let a callback that arrives after the view is gone do nothing.
        recyclerView?.swipeToRefresh?.isRefreshing = false
    }

    override fun onUpdateItem(gameId: String) {
        // Remove the unfollowed game from every group, then drop the groups left empty
        mAdapter.allData.forEach {
            // For example, a group holding [A, B, C] with gameId B becomes [A, C]; a group with no
            // match keeps its original array.
            val currentList = it.lists?.filter { model ->
                model.game_id != gameId
            }
            if (currentList?.size != it.lists?.size) {
                it.lists = currentList?.toTypedArray()
            }
        }
        // Groups that are now empty or have null lists are dropped; if none remain, the empty view
        // is shown instead.
        onReceivedCollection(mAdapter.allData.filter { (it.lists?.isNotEmpty()) ?: false })
        // This fragment also receives the event, but it reloads only when it is not visible, so
        // the visible page keeps the pruned list.
        EventBus.getDefault().post(BasketballFollowEvent(false))
    }

    override fun onReceivedCollection(response: List<BasketballFollowResponse>?) {
        // Null and empty responses are treated alike, and tapping the no-result view retries the
        // load.
        if (response == null || response.isEmpty()) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(false)
                }
            })

        } else {
            emptyView?.finish()
            // Each result replaces the whole list rather than appending to it.
            mAdapter.clear()
            mAdapter.addAll(response)
        }
    }

    override fun isShowLoad(): Boolean {
        // The loading indicator is wanted only while the page is visible to the user.
        return userVisibleHint
    }

    companion object {
        /**
         * A single shared instance is kept, so every caller gets the same fragment and its empty
         * arguments bundle.
         */
        private var instance: Fragment? = null
        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = BasketballFollowFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BasketballSettingClickEvent) {
        presenter.onGetData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BasketballFollowEvent) {
        // The reload happens only while the page is hidden, so a change made elsewhere shows up
        // when the user returns.
        if (!userVisibleHint)
            presenter.onGetData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregister pairs with the registration in onInitView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
