/*
 * Shows the gaming match schedule for one chosen day. A week indicator sets mCheckedDate, and the
 * presenter loads that date's matches into the list through onGetScheduleCollection. The week
 * indicator, pull-to-refresh, the empty-view retry and follow events all reload using
 * mCheckedDate. Follow taps go to the presenter, whose result arrives in onLoadCompleted; it
 * updates the row and broadcasts a GameFollowEvent. This fragment is also subscribed to that
 * event. EventBus registration in onInitView is undone in onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.score.GameMatchScheduleAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.GameFollowEvent
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.score.GameMatchScheduleBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingMatchScheduleFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingMatchScheduleFPresenter
import com.zalvatix.sports.view.activity.GamingShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IGamingMatchScheduleFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_gaming_match_schedule.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GamingMatchScheduleFragment : BaseFragment<IGamingMatchScheduleFPresenter>(), IGamingMatchScheduleFView {

    companion object {
        /**
         * One cached instance is shared by every caller until it is destroyed. Its arguments
         * bundle is set only on creation and stays empty.
         */
        private var instance: Fragment? = null

        /**
         * Creates the fragment on the first call only; later calls return the same object until
         * onDestroy clears the cache.
         */
        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = GamingMatchScheduleFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }

    //recyclerView 适配器
    private lateinit var mAdapter: GameMatchScheduleAdapter
    /**
     * Holds year + "-" + day from the selected WeekDay, and every data request reads it.
     */
    private var mCheckedDate: String = ""

    override fun onGetLayoutResId() = R.layout.fragment_gaming_match_schedule

    override fun onGetPresenter(): IGamingMatchScheduleFPresenter = GamingMatchScheduleFPresenterImpl(App.context!!, this)

    override fun onInitView(view: View) {
        // The check keeps registration to one subscription: EventBus throws if an already
        // registered subscriber registers again, and the view can be rebuilt while the instance
        // lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val weekDays = CUtils.WeekUtil.getWeekAfterDay().toTypedArray()
        // Needs getWeekAfterDay to return at least one day; the first day starts selected, and its
        // date is the initial query.
        weekDays[0].checked = true
        mCheckedDate = weekDays[0].year + "-" + weekDays[0].day

        indicator_week.setArray(weekDays)
        indicator_week.setOnClickListener(object : IOnClickListener<CUtils.WeekUtil.WeekDay> {
            override fun onClick(model: CUtils.WeekUtil.WeekDay) {
                mCheckedDate = model.year + "-" + model.day
                presenter.onGetData(mCheckedDate, true)
            }

        })
        initRecyclerView()
        // Runs after initRecyclerView so that mAdapter is initialised before any result reaches
        // onGetScheduleCollection.
        presenter.onGetData(mCheckedDate, true)
    }

    private fun initRecyclerView() {
        mAdapter = GameMatchScheduleAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<GameMatchScheduleBean> {
            override fun onClick(model: GameMatchScheduleBean) {
                val bundle = Bundle()
                bundle.putSerializable(GameShowModel::class.java.simpleName, GameShowModel(model.type,
                        model.game_id,
                        model.union_id,
                        model.bo,
                        model.u_name,
                        model.h_name,
                        model.a_name,
                        model.status))
                // The GameShowModel is stored under its class simple name, the same key
                // GamingRecommendFragment reads back.
                startActivity(GamingShowActivity::class.java, bundle)
            }
        })
        mAdapter.setOnCollectListener(object : IOnClickListener<GameMatchScheduleBean> {
            override fun onClick(model: GameMatchScheduleBean) {
                // Only logged-in users can toggle follow; others are sent to the login screen.
                if (AccountUtil.isLogin(onGetContext())) {
                    // The value "0" means not followed, so the tap follows; any other value, null
                    // included, unfollows. A null game_id throws here.
                    if (model.follow == "0") {
                        presenter.onFollow(model.game_id!!)
                    } else {
                        presenter.onUnFollow(model.game_id!!)
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
        })
        val con = activity!!
        // The divider uses the defaultBg colour, is 5dp tall and has zero left and right padding.
        val decoration = DividerDecoration(ContextCompat.getColor(con, R.color.defaultBg),
        ScreenUtil.dip2px(con, 5f),0,0)
        // The divider is drawn below the last row too, but not around header or footer views.
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(decoration)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh reloads the currently selected date with the same flag as a
                // date click.
                presenter.onGetData(mCheckedDate, true)
            }

        })
        recyclerView.setAdapter(mAdapter)
        recyclerView.setLayoutManager(LinearLayoutManager(con, LinearLayoutManager.VERTICAL,
        false))
    }

    //接收关注事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: GameFollowEvent) {
        // Reloads with the false flag only while this fragment is not the visible one. The visible
        // instance posted the event itself and already updated its row in onLoadCompleted.
        if (!userVisibleHint) {
            presenter.onGetData(mCheckedDate, false)
        }
    }

    override fun onLoadCompleted(gameId: String, type: Int, isSuccess: Boolean) {
        // Takes the first row whose game_id matches the result. Type 0 is a follow result and sets
        // follow to "1"; type 1 is an unfollow result and sets it to "0". Other types and failures
        // change nothing.
        val model = mAdapter.allData.firstOrNull { it.game_id == gameId }
        if (type == 0) {
            if (isSuccess) {
                model?.follow = "1"
                mAdapter.notifyItemChanged(mAdapter.allData.indexOf(model))
                EventBus.getDefault().post(GameFollowEvent(true))
            }
        } else if (type == 1) {
            if (isSuccess) {
                model?.follow = "0"
                mAdapter.notifyItemChanged(mAdapter.allData.indexOf(model))
                EventBus.getDefault().post(GameFollowEvent(false))
            }
        }
    }

    override fun onGetScheduleCollection(model: List<GameMatchScheduleBean>) {
        // An empty result shows the no-result view, and its retry button reloads the same date.
        if (model.isEmpty()) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mCheckedDate, true)
                }

            })
        } else {
            emptyView?.finish()
            // The list is cleared first, so each load replaces the rows instead of appending to
            // them.
            mAdapter.clear()
            mAdapter.addAll(model)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache only if it points to this object, so destroying another instance leaves
        // the cached one in place.
        if (instance === this) instance = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
