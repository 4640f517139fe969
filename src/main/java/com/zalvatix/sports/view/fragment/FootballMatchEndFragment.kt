/*
 * Lists finished football matches for one selected day, with a presenter supplying the day strip
 * and the match rows. onInitView wires the list and requests both; onReceivedDate picks the
 * default day into mCheckedDate, which every later reload (pull, day tap, retry, settings event)
 * reuses. onReceivedCollection replaces the rows and mirrors them into
 * Constant.FOOTBALL_MATCH_END_ALL_DATA, while onFilter may swap in
 * Constant.FOOTBALL_MATCH_END_SORT_RESULT_DATA.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvatix.common.adapter.score.MatchEndAdapter
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.model.FootballDetailsModel
import com.zalvatix.common.network.responses.score.MatchEndBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballMatchEndFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballMatchEndFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.inter.IFootballMatchEndFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_match_end.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FootballMatchEndFragment : BaseFragment<IFootballMatchEndFPresenter>(), IFootballMatchEndFView, IFilter {

    companion object {
        private var instance: Fragment? = null

        /**
         * Returns one shared fragment held in the companion: the first call creates it with an
         * empty arguments Bundle, and every later call returns that same object rather than a new
         * one.
         */
        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = FootballMatchEndFragment()
                val args = Bundle()
                instance?.arguments = args
            }
            return instance!!
        }

    }

    /**
     * Day key sent with each data request, built as year, a hyphen and day; it stays empty until
     * onReceivedDate sets it.
     */
    private var mCheckedDate = ""

    override fun onGetPresenter(): IFootballMatchEndFPresenter = FootballMatchEndFPresenterImpl(App.getContext()!!, this)

    private lateinit var mMatchEndAdapter: MatchEndAdapter

    override fun onInitView(view: View) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        mMatchEndAdapter = MatchEndAdapter(context!!)
        mMatchEndAdapter.setError(R.layout.view_error)
        mMatchEndAdapter.setNoMore(R.layout.view_nomore)
        mMatchEndAdapter.setOnClickListener(object : IOnClickListener<MatchEndBean> {
            override fun onClick(model: MatchEndBean) {
                val args = Bundle()
                // Opens the match screen with a FootballDetailsModel built from f1 and the first
                // elements of f6 and f7; the !! means a row with null f6 or f7 throws here.
                args.putSerializable(FootballDetailsModel::class.java.simpleName, FootballDetailsModel(model.f1, model.f6!![0], model.f7!![0]))
                startActivity(FootballShowActivity::class.java, args)
            }
        })
        val color = ContextCompat.getColor(activity!!, R.color.defaultBg)
        val decoration = DividerDecoration(color, ScreenUtil.dip2px(activity, 5F), 0, 0)
        decoration.setDrawLastItem(true)//为最后一个item绘制divider
        decoration.setDrawHeaderFooter(false)//如果使用了headerView/footerView是否继续绘制分隔
        recyclerView2.addItemDecoration(decoration)
        recyclerView2.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // A pull reloads the current day; the spinner is turned off right after the request is
        // issued, not when the data arrives.
        recyclerView2.setRefreshListener { presenter!!.onGetData(mCheckedDate); recyclerView2.swipeToRefresh.isRefreshing = false }
        recyclerView2.setAdapter(mMatchEndAdapter)
        recyclerView2.setLayoutManager(LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false))
        presenter!!.onGetDateClasses()
        presenter!!.onGetData(mCheckedDate, true)
    }

    override fun onGetLayoutResId() = R.layout.fragment_match_end

    override fun onReceivedDate(dateBeanList: MutableList<CUtils.WeekUtil.WeekDay>?) {
        // The last entry of the list is marked checked and becomes the default day; the !! and
        // size - 1 mean a null or empty list throws.
        val weekDay = dateBeanList!![dateBeanList.size - 1]
        weekDay.checked = true
        mCheckedDate = weekDay.year + "-" + weekDay.day
        indicator_week.setArray(dateBeanList.toTypedArray())
        indicator_week.setOnClickListener(object : IOnClickListener<CUtils.WeekUtil.WeekDay> {
            override fun onClick(_model: CUtils.WeekUtil.WeekDay) {
                mCheckedDate = _model.year + "-" + _model.day
                presenter!!.onGetData(mCheckedDate)
            }
        })
    }

    override fun onReceivedCollection(collection: MutableList<MatchEndBean>?) {
        if (collection == null || collection.isEmpty())
            // A null or empty result shows the no-result view, whose retry click reloads the
            // current day with the second argument true.
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(_model: View) {
                    presenter!!.onGetData(mCheckedDate, true)
                }
            })
        else
            emptyView?.finish()
        mMatchEndAdapter.clear()
        // The adapter is cleared before addAll, so each result replaces the previous rows instead
        // of appending.
        mMatchEndAdapter.addAll(collection)
        // Emptied on every result, so a null result leaves it empty.
        Constant.FOOTBALL_MATCH_END_ALL_DATA.clear()
        if (collection != null)
            Constant.FOOTBALL_MATCH_END_ALL_DATA.addAll(collection)

        // The final empty-view state is decided by the adapter count after the new rows were
        // added.
        if (mMatchEndAdapter.count < 1)
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(_model: View) {
                    presenter!!.onGetData(mCheckedDate, true)
                }
            })
        else
            emptyView?.finish()
    }

    override fun onFilter() {
        // Only acts when the shared filter flag is on; otherwise the list is left unchanged.
        if (Constant.FT_FILTER) {
            mMatchEndAdapter.clear()
            mMatchEndAdapter.addAll(Constant.FOOTBALL_MATCH_END_SORT_RESULT_DATA)
            if (mMatchEndAdapter.count < 1)
                emptyView?.showNoResult()
            else
                emptyView?.finish()
        }
    }

    /**
     * A settings click posted on EventBus reloads the current day on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballSettingClickEvent) {
        presenter!!.onGetData(mCheckedDate)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
