/*
 * Shows followed football matches in a swipe-to-refresh list, grouping them under date header
 * rows, and hands loading and unfollowing to a presenter. onInitView sets up the adapter's open,
 * unfollow and pin callbacks, configures the recycler view and requests data; the presenter
 * answers through onReceivedCollection and onLoadCompleted. Reloads pass false, while the
 * load-more footer passes true. The fragment registers with the default EventBus during view setup
 * and unregisters in onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.zalvatix.common.adapter.score.FootballFollowAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.FootballFollowEvent
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.model.FootballFollowModel
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.network.responses.score.FootballFollowGroup
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.HomeFollowFPresenterImpl
import com.zalvatix.sports.presenter.inter.IHomeFollowFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IHomeFollowFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class HomeFollowFragment : BaseFragment<IHomeFollowFPresenter>(), IHomeFollowFView {

    companion object {
        private var instance: Fragment? = null

        /**
         * Caches one fragment in the companion, so every later call returns that same object,
         * which still has the empty argument bundle set on creation.
         */
        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = HomeFollowFragment()
                val bundle = Bundle()
                instance!!.arguments = bundle
            }
            return instance!!
        }
    }

    /**
     * Assigned in onInitView, so any adapter use before that throws an uninitialized-property
     * error.
     */
    private lateinit var mAdapter: FootballFollowAdapter

    override fun onGetPresenter(): IHomeFollowFPresenter {
        return HomeFollowFPresenterImpl(App.getContext()!!, this)
    }

    override fun onInitView(view: View) {
        // The isRegistered check keeps a repeat call from registering twice, since EventBus throws
        // on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mAdapter = FootballFollowAdapter(App.getContext()!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            // Runs when the load-more footer becomes visible and asks the presenter for more data
            // with true; clicking the footer does nothing.
            override fun onMoreShow() {
                presenter.onGetData(true)
            }

            override fun onMoreClick() {

            }
        })

        mAdapter.setOnClickListener(object : IOnClickListener<FootballFollowModel> {
            override fun onClick(model: FootballFollowModel) {
                val bundle = Bundle()
                // Match rows carry a JSONArray, and the screen gets its element 0 plus the first
                // element of the arrays at positions 5 and 6. A null array makes each field null
                // through the safe calls.
                val footballShow = FootballShowModel(
                    model.model?.optString(0),
                    model.model?.optJSONArray(5)?.optString(0),
                    model.model?.optJSONArray(6)?.optString(0)
                )
                bundle.putSerializable(FootballShowModel::class.java.simpleName, footballShow)
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })

        mAdapter.setOnCollectListener(object : IOnClickListener<FootballFollowModel> {
            override fun onClick(model: FootballFollowModel) {
                if (AccountUtil.isLogin(onGetContext())) {
                    // A row with no array unfollows with "0". The reload and
                    // FootballFollowEvent(false) are issued right after, in that order, whatever
                    // the unfollow returns.
                    presenter.onUnFollow(model.model?.optString(0) ?: "0")
                    presenter.onGetData(false)
                    EventBus.getDefault().post(FootballFollowEvent(false))
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
        })

        mAdapter.setToTopListener(object : IOnClickListener<FootballFollowModel> {
            override fun onClick(model: FootballFollowModel) {
                // Removing and reinserting at index 0 puts the row first, above any date header
                // there, and flips top. The full notify then redraws every row.
                mAdapter.remove(model)
                model.top = !model.top
                mAdapter.insert(model, 0)
                mAdapter.notifyDataSetChanged()
            }
        })

        val defaultBg = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // Rows are separated by 5dp gaps in defaultBg, drawn after the last item but not around
        // header or footer views.
        val decoration = DividerDecoration(defaultBg, ScreenUtil.dip2px(activity, 5f), 0, 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetData(false)
            }
        })
        presenter.onGetData(false)
    }

    override fun onLoadCompleted() {
        // requireView throws when the fragment has no view, so the safe calls only cover a missing
        // recycler view or refresh layout.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)?.swipeToRefresh?.isRefreshing = false
    }

    override fun onUpdateItem(gameId: String) {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Example: 3 groups of 2 matches give 9 rows, each a date header (null array) followed by its
     * match rows (null date). Because 3 is below 5, load-more is stopped. A null or empty list
     * instead shows the no-result view, whose click reloads.
     */
    override fun onReceivedCollection(followGroups: List<FootballFollowGroup>?) {
        mAdapter.clear()
        if (followGroups == null || followGroups.size < 1) {
            requireView().findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(_view: View) {
                    presenter.onGetData(false)
                }
            })
        } else {
            requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()
        }

        followGroups?.also {
            mAdapter.clear()
            it.forEach { footballFollowGroup ->
                mAdapter.add(FootballFollowModel(footballFollowGroup.date, null))
                // indexOf finds the first equal element, so each mapped row holds the match
                // itself, or an earlier equal one if the list has duplicates.
                footballFollowGroup.lists.map { match ->
                    FootballFollowModel(null, footballFollowGroup.lists[footballFollowGroup.lists.indexOf(match)])
                }.also { list -> mAdapter.addAll(list) }
            }
        }
        if (followGroups == null || followGroups.size < 5) {
            mAdapter.stopMore()
        }
    }

    /**
     * Any FootballSettingClickEvent, delivered on the main thread, triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballSettingClickEvent) {
        presenter.onGetData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onInitView, so events stop only when the fragment is
        // destroyed, not when its view is.
        EventBus.getDefault().unregister(this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_home_follow
    }
}
