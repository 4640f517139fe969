/*
 * Shows the user's followed games as a swipe-to-refresh list, where each game can be opened or
 * unfollowed. onInitView registers with EventBus, builds the adapter and asks the presenter for
 * data. The presenter answers through onReceivedCollection, which refills the adapter, and through
 * onLoadCompleted after an unfollow. A successful unfollow reloads the list and posts
 * GameFollowEvent(false), which this fragment also receives while it is registered. onGetInstance
 * hands out one shared instance, and onDestroy drops it so that a later call builds a new one.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.score.GamingFollowAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.GameFollowEvent
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.score.GameFollowBean
import com.zalvatix.common.network.responses.score.GameFollowItem
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingFollowFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingFollowFPresenter
import com.zalvatix.sports.view.activity.GamingShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IGamingFollowFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.rallerel.onlly.toastplus.ToastPlus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GamingFollowFragment : BaseFragment<IGamingFollowFPresenter>(), IGamingFollowFView {

    override fun onGetPresenter(): IGamingFollowFPresenter {
        return GamingFollowFPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_gaming_follow
    }

    /**
     * Runs when the pager shows or hides this page. When it becomes visible without a login, it
     * only shows a prompt toast and loads nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser) {
            if(!AccountUtil.isLogin(onGetContext())) {
                ToastPlus.show(onGetContext(), "登录后查看", false)
            }
        }
    }

    override fun onInitView(view: View) {
        // The check is needed because EventBus throws if the same subscriber registers twice, and
        // that can happen when the view is rebuilt while this instance stays registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The adapter must exist before the first load, because onReceivedCollection uses the
        // lateinit mAdapter.
        initRecyclerView()
        presenter.onGetData(true)
    }

    private lateinit var mAdapter: GamingFollowAdapter

    private fun initRecyclerView() {
        mAdapter = GamingFollowAdapter(App.context!!)
        mAdapter.setError(R.layout.view_error)
		
		mAdapter.setNoMore(R.layout.view_nomore)
		mAdapter.setMore(R.layout.view_more, object: RecyclerArrayAdapter.OnMoreListener{
			override fun onMoreShow() {
			}

			override fun onMoreClick() {
			}
		})
        mAdapter.setOnClickListener(object : IOnClickListener<GameFollowItem> {
            override fun onClick(model: GameFollowItem) {
                val bundle = Bundle()
                // The item's fields are copied into a GameShowModel stored under the class's
                // simple name, so the detail screen must read that same key.
                val showModel = GameShowModel(model.type, model.game_id, model.union_id, model.bo, model.u_name, model.h_name, model.a_name, model.status)
                bundle.putSerializable(GameShowModel::class.java.simpleName, showModel)
                startActivity(GamingShowActivity::class.java, bundle)
            }

        })

        mAdapter.setOnCollectListener(object : IOnClickListener<GameFollowItem> {
            override fun onClick(model: GameFollowItem) {
                if(AccountUtil.isLogin(onGetContext())) {
                    // A missing game_id is sent as "0", and the result comes back through
                    // onLoadCompleted.
                    presenter.onUnFollow(model.game_id?: "0")
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }

        })

        // Each divider is 5dp of the default background colour. It is drawn below the last row
        // too, but not around the header or footer.
        val decoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity!!, 5f), 0, 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetData(true)
            }

        })
        
        
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: GameFollowEvent) {
        // The list reloads only while this page is not the one shown to the user, so a follow
        // change made on another page is loaded before the user comes back.
        if(!userVisibleHint) {
            presenter.onGetData(false)
        }
    }

    /**
     * Only a successful result reloads the list and posts GameFollowEvent(false), which lowers the
     * parent's follow count by one. gameId is not used here.
     */
    override fun onLoadCompleted(gameId: String, isSuccess: Boolean) {
        if(isSuccess) {
            presenter.onGetData(false)

            EventBus.getDefault().post(GameFollowEvent(false))
        }
    }

    override fun onReceivedCollection(response: List<GameFollowBean>?) {

        // The empty view is finished when at least one group arrives. For a null or empty list it
        // shows a no-result state whose retry runs a full reload.
        mAdapter.clear()
        if(response != null && response.size >= 1) {
            requireView().findViewById<EmptyView?>(R.id.emptyView)?.finish()
        } else {
            requireView().findViewById<EmptyView>(R.id.emptyView).showNoResult(object :IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(true)
                }

            })
        }

        if(response != null) {
            mAdapter.clear()
            // Each group adds its lists in order, so groups of 3 and 4 items give 7 rows.
            for(l in response) {
                mAdapter.addAll(l.lists)
            }
        }

        // The threshold counts groups, not rows, so 4 groups of 10 items each still stop the
        // load-more footer.
        if(response == null || response.size < 5) {
            mAdapter.stopMore()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check clears the shared reference only if it still points at this fragment.
        if (instance === this) instance = null
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * One shared instance is reused until it is destroyed. Its arguments are set only on
         * creation, before it can be attached.
         */
        private var instance: Fragment? = null
        fun  onGetInstance(): Fragment {
            if(instance == null) {
                instance = GamingFollowFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }
}
