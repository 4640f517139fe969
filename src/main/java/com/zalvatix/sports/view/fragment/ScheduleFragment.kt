/*
 * Shows football schedule entries for a day picked from a week strip, loading them through a
 * presenter and reloading on swipe, resume, retry and settings events. onInitView registers with
 * EventBus, takes the first day as the selected date, wires the adapter listeners and starts the
 * first load. The presenter answers through onReceivedCollection, onUpdateItem and
 * onLoadCompleted. Every reload path reads mCheckedDate. Loaded items are also copied into
 * Constant.FOOTBALL_SCHEDULE_ALL_DATA. When Constant.FT_FILTER is set, onFilter shows
 * Constant.FOOTBALL_SCHEDULE_SORT_RESULT_DATA and onResume skips reloading.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.zalvatix.common.adapter.score.ScheduleAdapter
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.eventBus.FootballFollowEvent
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.network.responses.ScheduleBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ScheduleFPresenterImpl
import com.zalvatix.sports.presenter.inter.IScheduleFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IScheduleFView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.fragment_schedule.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 赛程Fragment
 */
class ScheduleFragment : BaseFragment<IScheduleFPresenter>(), IScheduleFView, IFilter {

    /** 选中的日期 */
    private var mCheckedDate = ""

    /** Adapter */
    private lateinit var mAdapter: ScheduleAdapter

    /**
     * The presenter gets the application context and this fragment as its view, so its results
     * come back through the IScheduleFView methods below.
     */
    override fun onGetPresenter(): IScheduleFPresenter {
        return ScheduleFPresenterImpl(App.context!!, this)
    }

    /** 初始化View */
    override fun onInitView(view: View) {
        // greenrobot EventBus throws if the same subscriber registers twice, so the check lets
        // onInitView run again on this cached instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val array = CUtils.WeekUtil.getWeekAfterDay()
        // The first day is marked checked and becomes mCheckedDate, so the strip's highlight
        // matches the day loaded at the end of this method.
        array.toTypedArray()[0].checked = true
        mCheckedDate = array.toTypedArray()[0].day
        indicator_week.setArray(array.toTypedArray())
        indicator_week.setOnClickListener(object : IOnClickListener<CUtils.WeekUtil.WeekDay> {
            override fun onClick(model: CUtils.WeekUtil.WeekDay) {
                // The date is stored before loading so that swipe refresh, retry, onResume and
                // settings events reload this same day.
                mCheckedDate = model.day
                presenter.onGetData(model.day)
            }
        })
        mAdapter = ScheduleAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(mItemOnClickListener)
        mAdapter.setOnCollectListener(object : IOnClickListener<ScheduleBean> {
            override fun onClick(model: ScheduleBean) {
                if (AccountUtil.isLogin(onGetContext())) {
                    // f14 "0" triggers follow and anything else triggers unfollow. The flag is
                    // flipped locally right after the call without waiting for a result: "0"
                    // becomes "1", and "1" or any other value becomes "0"... except non-"1" values
                    // become "1".
                    if (model.f14 == "0") {
                        presenter.onFollow(model.f0!!)
                        EventBus.getDefault().post(FootballFollowEvent(true))
                    } else {
                        presenter.onUnFollow(model.f0!!)
                        EventBus.getDefault().post(FootballFollowEvent(false))
                    }
                    // Example: "0" becomes "1" and "1" becomes "0"; any other value also becomes
                    // "1".
                    model.f14 = if (model.f14 == "1") "0" else "1"
                    mAdapter.notifyItemChanged(mAdapter.allData.indexOf(model))
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
        })
        mAdapter.setToTopListener(object : IOnClickListener<ScheduleBean> {
            override fun onClick(model: ScheduleBean) {
                // 置顶
                model.top = !model.top
                mAdapter.remove(model)
                mAdapter.insert(model, 0)
                recyclerView2.postDelayed(Runnable { recyclerView2.scrollToPosition(0) }, 500)
            }
        })
        // 设置分隔符
        val divider = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 5f), 0, 0)
        // The divider is a 5dp band in the default background colour. It is drawn after the last
        // item but not around headers or footers.
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        recyclerView2.addItemDecoration(divider)
        // 设置刷新事件
        recyclerView2.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView2.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull to refresh reloads the day currently selected.
                presenter.onGetData(mCheckedDate)
            }
        })
        // 设置Adapter
        recyclerView2.setAdapter(mAdapter)
        recyclerView2.setLayoutManager(LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false))
        presenter.onGetData(mCheckedDate)
    }

    /** 数据加载完成 */
    override fun onLoadCompleted() {
        // The spinner stays visible for 2000 ms after loading ends. The null-safe calls skip the
        // update if the view has been destroyed by then.
        Handler().postDelayed({ recyclerView2?.swipeToRefresh?.isRefreshing = false }, 2000)
    }

    /** 更新某个子项 */
    override fun onUpdateItem(gameId: String) {
        // Items are matched here by f1, while follow and navigation use f0. If nothing matches,
        // indexOf(null) gives -1.
        val model = mAdapter.allData.find {
            it.f1 == gameId
        }
        val index = mAdapter.allData.indexOf(model)
        mAdapter.notifyItemChanged(index)
    }

    /** 收到集合 */
    override fun onReceivedCollection(scheduleBeans: List<ScheduleBean>) {
        // The retry action reloads the selected day.
        if (scheduleBeans.isEmpty()) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mCheckedDate)
                }
            })
        } else {
            emptyView?.finish()
        }
        // The list is replaced, not appended to. The same items are copied to the shared constant
        // so the filter screen can work from the full day's data.
        mAdapter.clear()
        mAdapter.addAll(scheduleBeans)
        Constant.FOOTBALL_SCHEDULE_ALL_DATA.clear()
        Constant.FOOTBALL_SCHEDULE_ALL_DATA.addAll(scheduleBeans)
        // The empty state is checked again against the adapter count after the items are added.
        if (mAdapter.count < 1) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mCheckedDate)
                }
            })
        } else {
            emptyView?.finish()
        }
    }

    /** 筛选结果 */
    override fun onFilter() {
        // The filtered list is used only while the filter flag is set. Its empty view has no
        // retry, since reloading would drop the filter.
        if (!Constant.FT_FILTER) {
            return
        }
        mAdapter.clear()
        mAdapter.addAll(Constant.FOOTBALL_SCHEDULE_SORT_RESULT_DATA)
        if (mAdapter.count < 1) {
            emptyView?.showNoResult()
        } else {
            emptyView?.finish()
        }
    }

    /** onResume */
    override fun onResume() {
        super.onResume()
        // The reload is skipped while a filter is active, so returning to the screen keeps the
        // filtered list.
        if (!Constant.FT_FILTER) {
            presenter.onGetData(mCheckedDate)
        }
    }

    /** 布局ResId */
    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_schedule
    }

    /** Item单击事件 */
    private val mItemOnClickListener = object : IOnClickListener<ScheduleBean> {
        override fun onClick(model: ScheduleBean) {
            val bundle = Bundle()
            // The bundle key is FootballShowModel's simple class name. f5 and f6 must be non-null
            // and non-empty, because only their first elements are passed.
            bundle.putSerializable(FootballShowModel::class.java.simpleName,
                    FootballShowModel(model.f0, model.f5!![0], model.f6!![0]))
            startActivity(FootballShowActivity::class.java, bundle)
        }
    }

    /** Event */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballSettingClickEvent) {
        // Runs on the main thread and reloads the selected day after any settings click event.
        presenter.onGetData(mCheckedDate)
    }

    /** 销毁 */
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onInitView.
        EventBus.getDefault().unregister(this)
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: Fragment? = null

        /** 获取单例 */
        fun onGetInstance(): Fragment {
            // The fragment is created once with an empty arguments bundle. Later calls return that
            // same object, which is why onInitView guards its EventBus registration.
            if (instance == null) {
                instance = ScheduleFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }
}
