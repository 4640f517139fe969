/*
 * Shows a list of finished gaming matches for one day chosen from a week strip. On view setup it
 * builds the adapter and list, then asks the presenter for the day list and for match data. The
 * presenter answers through onGetDate, which picks the selected day, and onGetCollection, which
 * fills the list or shows an empty view. The selected day is kept in mCheckedDate and sent with
 * each data request. Tapping a row opens GamingShowActivity with the match details.
 */
package com.zalvatix.sports.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.score.GamingMatchEndAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.score.GameMatchEndBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.IndicatorWeekView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingMatchEndFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingMatchEndFPresenter
import com.zalvatix.sports.view.activity.GamingShowActivity
import com.zalvatix.sports.view.inter.IGamingMatchEndFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_gaming_match_end.*

class GamingMatchEndFragment : BaseFragment<IGamingMatchEndFPresenter>(), IGamingMatchEndFView {

    companion object {
        /**
         * A new instance is handed out on every call. Its arguments bundle is set when
         * the instance is created.
         */
        fun onGetInstance(): Fragment {
            val fragment = GamingMatchEndFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mMatchEndAdapter: GamingMatchEndAdapter
    // Selected day as "year-day", built from a WeekDay's year and day fields. It is set in
    // onGetDate and on each week-strip tap, and passed to every data request.
    private var mCheckedDate: String = ""

    // Copies the tapped bean's fields into a GameShowModel, with the last two fields left empty,
    // and starts GamingShowActivity with it.
    private val mItemOnClickListener = object : IOnClickListener<GameMatchEndBean> {
        override fun onClick(model: GameMatchEndBean) {
            val bundle = Bundle()
            val showModel = GameShowModel(
                    model.type,
                    model.game_id,
                    model.union_id,
                    model.bo,
                    model.u_name,
                    model.h_name,
                    model.a_name,
                    model.status,
                    "",
                    ""
            )
            // The key is the model's simple class name, so the opened screen must read it back
            // under that same key.
            bundle.putSerializable(GameShowModel::class.java.simpleName, showModel)
            startActivity(GamingShowActivity::class.java, bundle)
        }
    }

    override fun onGetPresenter(): IGamingMatchEndFPresenter = GamingMatchEndFPresenterImpl(App.getContext()!!, this)

    override fun onInitView(view: View) {
        mMatchEndAdapter = GamingMatchEndAdapter(context!!)
        mMatchEndAdapter.setError(R.layout.view_error)
        mMatchEndAdapter.setNoMore(R.layout.view_nomore)
        mMatchEndAdapter.setOnClickListener(mItemOnClickListener)

        recyclerView.addItemDecoration(DividerDecoration(
                ContextCompat.getColor(requireActivity(), R.color.defaultBg),
                ScreenUtil.dip2px(requireActivity(), 5f),
                0,
                0
        ).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        })
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh asks for data only when the adapter holds no rows. If rows are
                // already shown, it only stops the spinner and loads nothing.
                if (mMatchEndAdapter.allData.size < 1) {
                    getPresenter().onGetData(mCheckedDate)
                }
                // The spinner is turned off at once, even when a request was just sent.
                recyclerView.swipeToRefresh.isRefreshing = false
            }
        })
        recyclerView.adapter = mMatchEndAdapter
        recyclerView.layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
        )

        getPresenter().onGetDateClasses()
        // Passes true as the second argument, as the empty-view retry does. Pull-to-refresh and
        // week-strip taps call it without that argument.
        getPresenter().onGetData(mCheckedDate, true)
    }

    override fun onGetDate(_dateBeanList: MutableList<CUtils.WeekUtil.WeekDay>?) {

        // The last day in the list is marked checked and becomes the selected date. The list must
        // be non-null and non-empty, or this line throws.
        _dateBeanList!![_dateBeanList.size - 1].checked = true
        mCheckedDate = "${_dateBeanList[_dateBeanList.size - 1].year}-${_dateBeanList[_dateBeanList.size - 1].day}"

        indicator_week.setArray(_dateBeanList.toTypedArray())
        indicator_week.setOnClickListener(object : IOnClickListener<CUtils.WeekUtil.WeekDay> {
            override fun onClick(model: CUtils.WeekUtil.WeekDay) {
                // Clears the old day's rows before asking for the new day. This lets
                // onGetCollection show the empty view cleanly if the new day has no matches.
                mMatchEndAdapter.clear()
                mCheckedDate = "${model.year}-${model.day}"

                getPresenter().onGetData(mCheckedDate)
            }
        })
    }

    override fun onGetCollection(data: List<GameMatchEndBean>?) {
        // Null or empty data shows the no-result view. Its retry re-requests the current
        // mCheckedDate with the flag set to true.
        if (data == null || data.isEmpty()) {
            emptyView.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    getPresenter().onGetData(mCheckedDate, true)
                }
            })
            return
        }
        emptyView.finish()
        // Replaces the list rather than appending, so a repeated response for the same day does
        // not duplicate rows.
        mMatchEndAdapter.clear()
        mMatchEndAdapter.addAll(data)
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_gaming_match_end
}
