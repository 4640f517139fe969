/*
 * Shows finished basketball matches for one chosen day in a pull-to-refresh list, with a week
 * strip above it for picking the day. When the view is set up, the fragment registers on the
 * default EventBus, builds the adapter and the list, and then asks the presenter for the date
 * strip and the match data. The presenter answers through onGetDate and onGetCollection. The field
 * mBasketballDate holds the current date; the last strip entry or a tapped day sets it, and each
 * data request passes it on.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.score.BasketballMatchEndAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.BasketballSettingClickEvent
import com.zalvatix.common.model.BasketballShowModel
import com.zalvatix.common.network.responses.score.BasketballMatchEndBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils.WeekUtil.WeekDay
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballMatchEndFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballMatchEndFPresenter
import com.zalvatix.sports.view.activity.BasketballShowActivity
import com.zalvatix.sports.view.inter.IBasketballMatchEndFView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.fragment_basketball_match_end.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class BasketballMatchEndFragment : BaseFragment<IBasketballMatchEndFPresenter>(), IBasketballMatchEndFView {
    override fun onGetLayoutResId() = R.layout.fragment_basketball_match_end

    private lateinit var mAdapter: BasketballMatchEndAdapter
    private var mBasketballDate = ""

    companion object {
        /**
         * Keeps one fragment in the companion object, so later calls return that same object and
         * its empty arguments bundle rather than a new fragment.
         */
        fun onGetInstance(): Fragment {
            if (null == instance) {
                instance = BasketballMatchEndFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }

        private var instance: Fragment? = null
    }

    override fun onGetPresenter(): IBasketballMatchEndFPresenter {
        return BasketballMatchEndFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        // The check avoids a second registration when the single instance builds its view again;
        // onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mAdapter = BasketballMatchEndAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // A tapped row opens BasketballShowActivity with a BasketballShowModel built from the
        // row's game_id, stored under that model class's simple name.
        mAdapter.setOnClickListener(object : IOnClickListener<BasketballMatchEndBean> {
            override fun onClick(model: BasketballMatchEndBean) {
                val bundle = Bundle()
                val showModel = BasketballShowModel(model.game_id)
                bundle.putSerializable(BasketballShowModel::class.java.simpleName, showModel)
                startActivity(BasketballShowActivity::class.java, bundle)
            }

        })
        val dividerColor = ContextCompat.getColor(activity!!, R.color.defaultBg)
        val dividerHeight = ScreenUtil.dip2px(activity, 5F)
        val dividerPaddingLeft: Int = ScreenUtil.dip2px(activity, 0F)
        val itemDecoration = DividerDecoration(dividerColor, dividerHeight, dividerPaddingLeft, 0)
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                val data = mAdapter.getAllData()
                // A pull reloads only when the adapter holds no rows; on a filled list it just
                // stops the spinner.
                if (data.size < 1) {
                    presenter.onGetData(mBasketballDate)
                }
                recyclerView.swipeToRefresh.isRefreshing = false
            }

        })
        recyclerView.adapter = mAdapter
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))

        presenter.onGetDateClasses()
        // Uses whatever mBasketballDate holds at this moment; only this call and the empty view's
        // retry pass true.
        presenter.onGetData(mBasketballDate, true)
    }

    override fun onGetDate(_dateBeanList: List<WeekDay>?) {
        // The list must be non-null and non-empty, or the !! or the size - 1 index throws. The
        // last entry is marked checked and becomes the date, so year Y and day D give "Y-D".
        _dateBeanList!![_dateBeanList.size - 1].checked = true
        mBasketballDate =
            _dateBeanList[_dateBeanList.size - 1].year.toString() + "-" + _dateBeanList[_dateBeanList.size - 1].day
        indicator_week.setArray(*_dateBeanList.toTypedArray())
        indicator_week.setOnClickListener(object : IOnClickListener<WeekDay> {
            override fun onClick(model: WeekDay) {
                mBasketballDate = model.year.toString() + "-" + model.day
                presenter.onGetData(mBasketballDate)
            }

        })
    }

    /**
     * A null or empty result shows the no-result view with a retry. Otherwise the adapter is
     * cleared and refilled with only the items whose status is "-1". A non-empty result with no
     * such item therefore leaves an empty list without the no-result view.
     */
    override fun onGetCollection(data: List<BasketballMatchEndBean>?) {
        if (data == null || data.isEmpty()) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mBasketballDate, true)
                }

            })
        } else {
            emptyView?.finish()

            mAdapter.clear()
            if (data != null) {
                data.forEach {
                    if (it.status == "-1") {
                        mAdapter.add(it)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread and reloads the current date without the true flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BasketballSettingClickEvent) {
        presenter.onGetData(mBasketballDate)
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
