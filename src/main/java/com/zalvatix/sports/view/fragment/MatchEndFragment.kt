/*
 * Shows finished matches for a chosen day in a pull-to-refresh list. onInitView registers with
 * EventBus, builds the adapter and divider, then asks the presenter for the week days and for
 * data. The presenter answers through onReceivedDate, which picks the day, and
 * onReceivedCollection, which refills the adapter and the shared Constant list and sets the empty
 * view. onFilter swaps in sorted results from Constant, and settings events reload the current
 * day. The EventBus registration ends in onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.zalvatix.common.adapter.score.MatchEndAdapter
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.network.responses.score.MatchEndBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.IndicatorWeekView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MatchEndFPresenterImpl
import com.zalvatix.sports.presenter.inter.IMatchEndFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.inter.IMatchEndFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchEndFragment : BaseFragment<IMatchEndFPresenter>(), IMatchEndFView, IFilter {

    private lateinit var mMatchEndAdapter: MatchEndAdapter
    /**
     * Starts empty, so the first onGetData in onInitView runs before any day is picked.
     * onReceivedDate and week clicks set it later.
     */
    private var mCheckedDate = ""

    private val mItemOnClickListener = object : IOnClickListener<MatchEndBean> {
        override fun onClick(model: MatchEndBean) {
            val bundle = Bundle()
            // Needs f6 and f7 to be non-null and non-empty, because the first element of each is
            // read.
            val footballShowModel = FootballShowModel(model.f1, model.f6!![0], model.f7!![0])
            bundle.run {
                // The key is the model's simple class name, so the detail screen must read it with
                // the same key.
                putSerializable(FootballShowModel::class.java.simpleName, footballShowModel)
            }
            startActivity(FootballShowActivity::class.java, bundle)
        }
    }


    override fun onGetPresenter(): IMatchEndFPresenter {
        return MatchEndFPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_match_end
    }

    override fun onInitView(view: View) {

        // EventBus rejects registering the same subscriber twice, so the check guards against a
        // repeated onInitView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mMatchEndAdapter = MatchEndAdapter(context!!)
        mMatchEndAdapter.run {
            setError(R.layout.view_error)
            setNoMore(R.layout.view_nomore)

            setOnClickListener(mItemOnClickListener)
        }

        // Draws a 5dp divider in the default background color. The last item gets one, but headers
        // and footers do not.
        val decoration = DividerDecoration(
            ContextCompat.getColor(activity!!, R.color.defaultBg),
            ScreenUtil.dip2px(activity, 5.0f),
            0,
            0
        )
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        getView()!!.findViewById<EasyRecyclerView>(R.id.recyclerView2).addItemDecoration(decoration)

        getView()!!.findViewById<EasyRecyclerView>(R.id.recyclerView2).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        getView()!!.findViewById<EasyRecyclerView>(R.id.recyclerView2).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetData(mCheckedDate)
                // The spinner is cleared as soon as the request is sent, not when data arrives.
                getView()!!.findViewById<EasyRecyclerView>(R.id.recyclerView2).swipeToRefresh.isRefreshing = false
            }
        })
        getView()!!.findViewById<EasyRecyclerView>(R.id.recyclerView2).adapter = mMatchEndAdapter
        getView()!!.findViewById<EasyRecyclerView>(R.id.recyclerView2).layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)

        // The initial load and the empty-view retry pass true. Refresh, week clicks and settings
        // events omit it.
        presenter.onGetDateClasses()
        presenter.onGetData(mCheckedDate, true)
    }

    //选择器接收数据
    override fun onReceivedDate(_dateBeanList: List<CUtils.WeekUtil.WeekDay>?) {
        // The last day is checked and becomes the selected date. For a list of 7 days, index 6 is
        // used. A null or empty list throws here.
        _dateBeanList!![_dateBeanList.size - 1].checked = true
        mCheckedDate = _dateBeanList[_dateBeanList.size - 1].day

        view!!.findViewById<IndicatorWeekView>(R.id.indicator_week).setArray(_dateBeanList.toTypedArray())
        view!!.findViewById<IndicatorWeekView>(R.id.indicator_week).setOnClickListener(object : IOnClickListener<CUtils.WeekUtil.WeekDay> {
            override fun onClick(model: CUtils.WeekUtil.WeekDay) {
                // Picking a day stores it, so later refreshes and settings reloads use that day.
                mCheckedDate = model.day
                presenter.onGetData(mCheckedDate)
            }
        })
    }

    override fun onReceivedCollection(_matchEndBeans: List<MatchEndBean>?) {
        // The empty view is set twice. The last check, based on the adapter count after refilling,
        // decides its final state.
        if (_matchEndBeans.isNullOrEmpty()) {
            view!!.findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mCheckedDate, true)
                }
            })
        } else {
            view!!.findViewById<EmptyView>(R.id.emptyView)?.finish()
        }

        mMatchEndAdapter.clear()
        mMatchEndAdapter.addAll(_matchEndBeans)

        // The shared list is replaced with the latest unfiltered result. It stays empty when the
        // result is null.
        Constant.FOOTBALL_MATCH_END_ALL_DATA.clear()
        _matchEndBeans?.let { Constant.FOOTBALL_MATCH_END_ALL_DATA.addAll(it) }

        if (mMatchEndAdapter.count < 1) {
            view!!.findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mCheckedDate, true)
                }
            })
        } else {
            view!!.findViewById<EmptyView>(R.id.emptyView)?.finish()
        }
    }

    override fun onFilter() {
        // This only acts while FT_FILTER is set; otherwise the list is left as it is. The empty
        // view here has no retry action.
        if (Constant.FT_FILTER) {
            mMatchEndAdapter.clear()
            mMatchEndAdapter.addAll(Constant.FOOTBALL_MATCH_END_SORT_RESULT_DATA)

            if (mMatchEndAdapter.count < 1) {
                view!!.findViewById<EmptyView>(R.id.emptyView)?.showNoResult()
            } else {
                view!!.findViewById<EmptyView>(R.id.emptyView)?.finish()
            }
        }
    }

    //接收来自Setting的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballSettingClickEvent) {
        // Any settings event refetches the current day without the true flag.
        presenter.onGetData(mCheckedDate)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onInitView.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * A single cached fragment is kept. Every call after the first returns that same instance
         * with its empty arguments bundle.
         */
        private var instance: Fragment? = null

        fun onGetInstance(): Fragment {
            if (null == instance) {
                instance = MatchEndFragment()

                val bundle = Bundle()
                instance?.arguments = bundle
            }

            return instance!!
        }
    }
}
