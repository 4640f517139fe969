/*
 * Shows the basketball match schedule for one day picked from a week indicator. The presenter
 * loads data by a "year-day" date string and reports back through onGetScheduleCollection and
 * onUpdateItem. Adapter row listeners open match details, follow or unfollow a match, or pin a row
 * to the top. EventBus settings and follow events trigger reloads of the day currently selected.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvatix.common.adapter.score.BasketballScheduleAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.BasketballFollowEvent
import com.zalvatix.common.eventBus.BasketballSettingClickEvent
import com.zalvatix.common.model.BasketballShowModel
import com.zalvatix.common.network.responses.score.BasketballScheduleBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils.WeekUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballMatchScheduleFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballMatchScheduleFPresenter
import com.zalvatix.sports.view.activity.BasketballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IBasketballMatchScheduleFView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.fragment_basketball_match_schedule.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 篮球-赛程
 */
class BasketballMatchScheduleFragment : BaseFragment<IBasketballMatchScheduleFPresenter>(), IBasketballMatchScheduleFView {

    override fun onGetPresenter(): IBasketballMatchScheduleFPresenter {
        return BasketballMatchScheduleFPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_basketball_match_schedule
    }

    private lateinit var mAdapter: BasketballScheduleAdapter
    /**
     * Holds year + "-" + day of the selected indicator entry. It is set in onInitView before the
     * first load, and every later reload (refresh, retry, events) reuses it.
     */
    private var mCheckedDate: String = ""

    override fun onInitView(view: View) {
        // The check stops a second registration when onInitView runs again for a recreated view,
        // since unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val weekDays = WeekUtil.getWeekAfterDay()
        // The first day of the list starts out selected, so the first request goes out for
        // weekDays[0].
        weekDays[0].checked = true
        mCheckedDate = weekDays[0].year + "-" + weekDays[0].day
        indicator_week.setArray(weekDays.toTypedArray())
        indicator_week.setOnClickListener(object : IOnClickListener<WeekUtil.WeekDay> {
            override fun onClick(model: WeekUtil.WeekDay) {
                mCheckedDate = model.year + "-" + model.day
                presenter.onGetData(mCheckedDate)
            }
        })

        // context!! throws if the fragment is not attached when the view is built.
        mAdapter = BasketballScheduleAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<BasketballScheduleBean>{
            override fun onClick(model: BasketballScheduleBean) {
                val bundle = Bundle()
                bundle.putSerializable(BasketballShowModel::class.java.simpleName, BasketballShowModel(model.game_id))
                startActivity(BasketballShowActivity::class.java, bundle)
            }
        })
        mAdapter.setOnCollectListener(object : IOnClickListener<BasketballScheduleBean>{
            override fun onClick(model: BasketballScheduleBean) {
                if (AccountUtil.isLogin(onGetContext())) {
                    // "0" means not followed, so follow it. Any other value is treated as followed
                    // and unfollowed. game_id!! throws if the bean has no id.
                    if (model.is_follow == "0") {
                        presenter.onFollow(model.game_id!!)
                    } else {
                        presenter.onUnFollow(model.game_id!!)
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
        })
        mAdapter.setToTopListener(object: IOnClickListener<BasketballScheduleBean>{
            override fun onClick(model: BasketballScheduleBean) {
                // Flips the pinned flag, then moves the row to position 0 by removing it and
                // inserting it again.
                model.top = !model.top
                mAdapter.remove(model)
                mAdapter.insert(model, 0)

                // The scroll is posted 500 ms later, after the remove and insert have been handed
                // to the list.
                recyclerView.postDelayed({
                    recyclerView.scrollToPosition(0)
                }, 500)
            }
        })
        // Uses a 5 dp divider in the defaultBg colour. It is drawn after the last row but not
        // around header or footer views.
        val decoration = DividerDecoration(
                ContextCompat.getColor(
                        activity!!,
                        R.color.defaultBg
                ), ScreenUtil.dip2px(activity, 5f), 0,
                0
        )
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(decoration)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setRefreshListener {
            presenter.onGetData(mCheckedDate)
        }
        recyclerView.adapter = mAdapter
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))

        presenter.onGetData(mCheckedDate)
    }

    /**
     * The list is cleared before the new result is applied, so rows from the previously selected
     * day never remain. An empty result shows the no-result view, whose retry reloads
     * mCheckedDate.
     */
    override fun onGetScheduleCollection(model: List<BasketballScheduleBean>) {
        mAdapter.clear()
        if (model.isEmpty()) {
            view?.findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mCheckedDate)
                }
            })
        } else {
            view?.findViewById<EmptyView>(R.id.emptyView)?.finish()
            mAdapter.clear()
            mAdapter.addAll(model)
        }

        // Checks again against the adapter's real count, so the empty view matches what the list
        // actually holds after addAll.
        if (mAdapter.count < 1) {
            view?.findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View>{
                override fun onClick(model: View) {
                    presenter.onGetData(mCheckedDate)
                }
            })
        } else {
            view?.findViewById<EmptyView>(R.id.emptyView)?.finish()
        }
    }

    override fun onUpdateItem(gameId: String) {
        // Takes the first row whose game_id matches. Its is_follow is flipped: "1" becomes "0",
        // and any other value becomes "1".
        val bean = mAdapter.allData.firstOrNull { it -> it?.game_id == gameId }
        bean?.apply {
            this.is_follow = if (this.is_follow == "1") {
                "0"
            } else {
                "1"
            }
        }

        val index = mAdapter.allData?.indexOf(bean)
        if (index != null) {
            // The adapter position is offset by headerCount. For example, data index 2 with one
            // header notifies position 3.
            mAdapter.notifyItemChanged(index + mAdapter.headerCount)
        }

        // Announces the new follow state, which is false when no row matched. This fragment also
        // receives the event below.
        EventBus.getDefault().post(BasketballFollowEvent(bean?.is_follow == "1"))
    }

    override fun onLoadCompleted() {

    }

    /**
     * The loading indicator is requested only while the fragment is visible to the user.
     */
    override fun isShowLoad(): Boolean {
        return userVisibleHint
    }

    /**
     * Any settings change reloads the currently selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BasketballSettingClickEvent) {
        presenter.onGetData(mCheckedDate)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BasketballFollowEvent) {
        // The visible fragment has already flipped its own row in onUpdateItem, so only fragments
        // not currently shown reload to pick up the change.
        if (!userVisibleHint) {
            presenter.onGetData(mCheckedDate)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        private var instance: Fragment? = null

        /**
         * The first call creates the fragment with an empty arguments bundle and stores it. Every
         * later call returns that same stored object.
         */
        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = BasketballMatchScheduleFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }
}
