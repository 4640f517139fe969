/*
 * Shows the football match schedule for one selected day, chosen from a week strip, and lets the
 * user open a match, follow or unfollow it, or pin it to the top. The presenter loads data for the
 * checked date and calls back onReceivedCollection, and follow results come back through
 * onUpdateItem. Both of these refill or patch one ScheduleAdapter. Filtering is controlled by the
 * shared Constant flags: while FT_FILTER is set, onFilter shows the sorted result list and
 * onResume skips reloading. EventBus registration in onInitView is paired with unregistering in
 * onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvatix.common.adapter.score.ScheduleAdapter
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.eventBus.FootballFollowEvent
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.model.FootballDetailsModel
import com.zalvatix.common.network.responses.ScheduleBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballScheduleFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballScheduleFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IFootballScheduleFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_schedule.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 足球比分：赛程
 */
class FootballScheduleFragment : BaseFragment<IFootballScheduleFPresenter>(),
        IFootballScheduleFView,
        IFilter {

    /**
     * Date key for every reload, built from the day's year and day with all dashes removed, e.g.
     * year "2020" and day "01-05" give "20200105".
     */
    private var mCheckedDate: String = ""
    private lateinit var mAdapter: ScheduleAdapter

    companion object {

        /**
         * Cached across calls, so onGetInstance hands back the same fragment each time, with the
         * empty arguments bundle set only on first creation.
         */
        private var instance: Fragment? = null

        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = FootballScheduleFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_schedule
    }

    override fun onGetPresenter(): IFootballScheduleFPresenter {
        // Throws if App.context is still null when the presenter is built.
        return FootballScheduleFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        // Guarded so a repeated onInitView does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val dateArr = CUtils.WeekUtil.getWeekAfterDay().toTypedArray()
        // The first day of the strip is preselected, so the strip must not be empty or this index
        // throws.
        val firstDay = dateArr[0]
        firstDay.checked = true
        mCheckedDate = "${firstDay.year}-${firstDay.day}".replace("-", "")
        indicator_week.setArray(dateArr)
        indicator_week.setOnClickListener(object : IOnClickListener<CUtils.WeekUtil.WeekDay> {
            override fun onClick(model: CUtils.WeekUtil.WeekDay) {
                mCheckedDate = "${model.year}-${model.day}".replace("-", "")
                // Tab clicks, pull-to-refresh and the empty-view retry pass true, while onResume
                // and the bus events pass false.
                presenter.onGetData(mCheckedDate, true)
            }
        })
        mAdapter = ScheduleAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object :
                IOnClickListener<ScheduleBean> {
            override fun onClick(model: ScheduleBean) {
                val args = Bundle()
                // Only the first entry of f5 and f6 is passed on, so both lists must be non-null
                // and non-empty.
                val f = FootballDetailsModel(model.f0, model.f5!![0], model.f6!![0])
                args.putSerializable(FootballDetailsModel::class.java.simpleName, f)
                startActivity(FootballShowActivity::class.java, args)
            }
        })
        mAdapter.setOnCollectListener(object :
                IOnClickListener<ScheduleBean> {
            override fun onClick(model: ScheduleBean) {
                if (AccountUtil.isLogin(onGetContext())) {
                    // An f14 of "0" sends a follow request and any other value sends an unfollow.
                    // onUpdateItem later flips f14 to match.
                    if (model.f14 == "0") {
                        presenter.onFollow(model.f0!!)
                    } else {
                        presenter.onUnFollow(model.f0!!)
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
        })
        mAdapter.setToTopListener(object: IOnClickListener<ScheduleBean>{
            override fun onClick(model: ScheduleBean) {
                // The flag is toggled, but the row moves to position 0 in both directions.
                model.top = !model.top
                mAdapter.remove(model)
                mAdapter.insert(model,0)
                // The scroll is delayed by 500 ms so it runs after the remove and insert have been
                // laid out.
                recyclerView2.postDelayed(object :Runnable{
                    override fun run() {
                        recyclerView2.scrollToPosition(0)
                    }
                },500)
            }
        })
        recyclerView2.addItemDecoration(
                DividerDecoration(
                        ContextCompat.getColor(
                                activity!!,
                                R.color.defaultBg
                        ),
                        ScreenUtil.dip2px(activity, 5f),
                        0,
                        0
                )
                        .apply {
                            setDrawLastItem(true)
                            setDrawHeaderFooter(false)
                        })
        recyclerView2.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView2.setRefreshListener {
            presenter.onGetData(mCheckedDate, true)
        }
        recyclerView2.setAdapter(mAdapter)
        recyclerView2.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        presenter.onGetData(mCheckedDate, true)
    }

    override fun onUpdateItem(gameId: String, type: Int, isSuccess: Boolean) {
        // Rows are matched by f0, and the first match wins.
        val model = mAdapter.allData.firstOrNull { it.f0 == gameId }
        when (type) {
            0 -> if (isSuccess) {
                model?.f14 = "1"
                mAdapter.notifyItemChanged(mAdapter.allData.indexOf(model))
                // Also reaches this fragment's own FootballFollowEvent subscriber, which reloads
                // only while the fragment is not visible.
                EventBus.getDefault().post(FootballFollowEvent(true))
            }
            1 -> if (isSuccess) {
                model?.f14 = "0"
                mAdapter.notifyItemChanged(mAdapter.allData.indexOf(model))
                EventBus.getDefault().post(FootballFollowEvent(false))
            }
        }
    }

    /**
     * The first empty check looks at the incoming list. The second check, after the adapter is
     * refilled, decides the final state of the empty view.
     */
    override fun onReceivedCollection(scheduleBeans: MutableList<ScheduleBean>) {
        if (scheduleBeans.isEmpty()) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mCheckedDate, true)
                }
            })
        } else {
            emptyView?.finish()
        }
        mAdapter.clear()
        mAdapter.addAll(scheduleBeans)
        // Mirrors the unfiltered result into the shared static list, replacing its previous
        // contents.
        Constant.FOOTBALL_SCHEDULE_ALL_DATA.clear()
        Constant.FOOTBALL_SCHEDULE_ALL_DATA.addAll(scheduleBeans)
        if (mAdapter.count < 1) {
            emptyView?.showNoResult(
                    object : IOnClickListener<View> {
                        override fun onClick(model: View) {
                            presenter.onGetData(mCheckedDate, true)
                        }
                    }
            )
        } else {
            emptyView?.finish()
        }
    }

    override fun onFilter() {
        // Does nothing unless filtering is switched on.
        if (!Constant.FT_FILTER)
            return
        mAdapter.clear()
        // Replaces the current rows with the shared sorted result. The empty view here has no
        // retry callback.
        mAdapter.addAll(Constant.FOOTBALL_SCHEDULE_SORT_RESULT_DATA)
        if (mAdapter.count < 1) {
            emptyView?.showNoResult()
        } else {
            emptyView?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while a filter is active, so returning to the screen does not overwrite the
        // filtered rows.
        if (!Constant.FT_FILTER) {
            presenter.onGetData(mCheckedDate, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballSettingClickEvent) {
        presenter.onGetData(mCheckedDate, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballFollowEvent) {
        // Follow changes made elsewhere reload this list only when the fragment is not shown to
        // the user.
        if (!userVisibleHint) {
            presenter.onGetData(mCheckedDate, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
