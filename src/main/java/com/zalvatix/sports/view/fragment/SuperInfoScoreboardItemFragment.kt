/*
 * Shows one ranking table of a league season as a list, with an optional group selector above it.
 * The model and table index come from the arguments written by newInstance and are read in
 * onInitView, which then registers for events, sets up the group row, builds the list and requests
 * the first scoreboard from the presenter. onSetScoreBoardData fills the adapter from the rank
 * list whose name matches the table index. A year from SuperInfoAEvent is kept in newSelectYears
 * and reused by refresh, retry and group picks. Only group picks send a group number; every other
 * request sends an empty group.
 */
package com.zalvatix.sports.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.qqtheme.framework.picker.SinglePicker

import com.zalvatix.common.adapter.ScoreDetailAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.SuperInfoAEvent
import com.zalvatix.common.model.SuperInfoScoreListModel
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.network.responses.ScoreboardItemBean
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInfoScoreboardItemFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInfoScoreboardItemFPresenter
import com.zalvatix.sports.view.activity.TeamInformationActivity
import com.zalvatix.sports.view.inter.ISuperInfoScoreboardItemFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class SuperInfoScoreboardItemFragment : BaseFragment<ISuperInfoScoreboardItemFPresenter>(),
    ISuperInfoScoreboardItemFView {

    companion object {
        /**
         * Both values are stored as Serializable under the simple class names as keys, and
         * onInitView reads them back with the same keys, so the two places must change together.
         */
        fun newInstance(model: SuperInfoScoreListModel, tableIndex: Int): Fragment {
            return SuperInfoScoreboardItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SuperInfoScoreListModel::class.java.simpleName, model)
                    putSerializable(Int::class.java.simpleName, tableIndex)
                }
            }
        }
    }

    /**
     * Set in onInitView before event registration; the event handler and picker callback read it
     * and would throw if it were still unset.
     */
    private lateinit var mModel: SuperInfoScoreListModel
    // Selects which ranking list is shown: 0 total, 1 half, 2 home, 3 away
    private var mTableIndex: Int? = null

    /**
     * Created in initRecyclerView and refilled by onSetScoreBoardData on every matching response.
     */
    lateinit var mAdapter: ScoreDetailAdapter

    /**
     * The presenter gets the application context and this fragment as its view.
     */
    override fun onGetPresenter(): ISuperInfoScoreboardItemFPresenter {
        return SuperInfoScoreboardItemFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        mModel = arguments?.getSerializable(SuperInfoScoreListModel::class.java.simpleName) as SuperInfoScoreListModel
        // Registration comes after mModel is assigned because onSuperInfoEvent reads
        // mModel.unionId.
        EventBus.getDefault().register(this)
        // Both casts assume the arguments written by newInstance; a missing index entry makes this
        // non-null Int cast throw.
        mTableIndex = arguments?.getSerializable(Int::class.java.simpleName) as Int
        val groups = mModel.group
        // Without groups the selector row is hidden and no picker is built. Otherwise the first
        // group name is shown, matching the picker's selectedIndex of 0.
        if (groups == null || groups.isEmpty()) {
            arrayOfNulls<String>(1)[0] = ""
            requireView().findViewById<TextView>(R.id.group_selector).text = ""
            requireView().findViewById<LinearLayout>(R.id.linearLayout).visibility = View.GONE
        } else {
            initGroupPicker(
                requireView().findViewById(R.id.group_selector),
                mModel
            )
            requireView().findViewById<TextView>(R.id.group_selector).text =
                mModel.group?.get(0)?.group_name
            requireView().findViewById<LinearLayout>(R.id.linearLayout).visibility = View.VISIBLE
        }
        initRecyclerView()
        // The first request sends the model's years and an empty group, the same arguments a
        // refresh sends before any year event has arrived.
        presenter.onGetDiskScoreboardCollection(
            mModel.unionId,
            mModel.years,
            ""
        )
    }

    private fun initRecyclerView() {
        mAdapter = ScoreDetailAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        // A row tap wraps the row's team_id in TeamInformationModel, keyed by its simple class
        // name, and opens the team screen with it.
        mAdapter.setOnClickListener(object : IOnClickListener<ScoreboardItemBean> {
            override fun onClick(model: ScoreboardItemBean) {
                val bundle = Bundle()
                bundle.putSerializable(TeamInformationModel::class.simpleName, TeamInformationModel(model.team_id))
                startActivity(TeamInformationActivity::class.java, bundle)
            }
        })
        // Dividers are 1dp lines in the defaultBg colour with both remaining sizes set to zero;
        // they are drawn after the last row but not around headers and footers.
        val divider = DividerDecoration(
            ContextCompat.getColor(activity!!, R.color.defaultBg),
            ScreenUtil.dip2px(
                activity,
                1f
            ), ScreenUtil.dip2px(
                activity,
                0f
            ), 0
        )
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(
            LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        )
        // Pull-to-refresh prefers a year received by event over the model's years and always sends
        // an empty group.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener {
            if (newSelectYears.isNullOrBlank()) {
                presenter.onGetDiskScoreboardCollection(
                    mModel.unionId,
                    mModel.years,
                    ""
                )
            } else {
                presenter.onGetDiskScoreboardCollection(
                    mModel.unionId,
                    newSelectYears,
                    ""
                )
            }
        }
    }

    override fun onSetScoreBoardData(models: SuperInfoScoreboardBean?) {
        // the answer may arrive after another segment replaced this page
        if (view == null) return
        // A null or empty rank_lists shows the no-result view. Its retry uses the event-selected
        // year if one exists, otherwise the model's years, and an empty group.
        if (models != null && models.rank_lists != null && (models.rank_lists?.size ?: 0) >= 1) {
            // Data exists, so any no-result state shown by an earlier empty answer is closed
            // before rows are loaded.
            requireView().findViewById<EmptyView>(R.id.scoreboard_emptyView)?.finish()
            models.rank_lists?.let {
                for (item in it) {
                    // For each list whose name matches the tab chosen by mTableIndex, the adapter is
                    // cleared and refilled, so if several lists share that name, the last one
                    // wins. If no name matches, or mTableIndex is outside 0..3, the adapter keeps
                    // whatever rows it already held.
                    when (mTableIndex) {
                        0 -> {
                            if (item.name == "总积分") {
                                mAdapter.clear()
                                mAdapter.addAll(item.data?.toList())
                            }
                        }
                        1 -> {
                            if (item.name == "半场积分") {
                                mAdapter.clear()
                                mAdapter.addAll(item.data?.toList())
                            }
                        }
                        2 -> {
                            if (item.name == "主场积分") {
                                mAdapter.clear()
                                mAdapter.addAll(item.data?.toList())
                            }
                        }
                        3 -> {
                            if (item.name == "客场积分") {
                                mAdapter.clear()
                                mAdapter.addAll(item.data?.toList())
                            }
                        }
                    }
                }
            }
            return
        }
        requireView().findViewById<EmptyView>(R.id.scoreboard_emptyView)?.showNoResult(
            object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetDiskScoreboardCollection(
                        mModel.unionId,
                        if (newSelectYears.isNullOrBlank()) mModel.years else newSelectYears,
                        ""
                    )
                }
            }
        )
    }

    /**
     * Stays null until the first SuperInfoAEvent; all three readers treat null or blank as unset
     * and fall back to mModel.years.
     */
    private var newSelectYears: String? = null

    /**
     * Runs on the main thread, so the field write and the presenter call happen on the UI thread.
     * The year is stored first so later refreshes, retries and group picks reuse it. This request
     * sends an empty group, and the selector text is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuperInfoEvent(event: SuperInfoAEvent) {
        newSelectYears = event.year
        presenter.onGetDiskScoreboardCollection(
            mModel.unionId,
            event.year,
            ""
        )
    }

    private fun initGroupPicker(
        groupSelector: View?,
        model: SuperInfoScoreListModel?
    ) {
        // The picker's items are the group names in model order, so a picker index corresponds to
        // the position in model.group.
        val items: List<String> = ArrayList()
        (items as ArrayList).clear()
        if (model != null) {
            if (model.group != null) {
                model.group!!.forEach {
                    items.add(it.group_name.toString())
                }
            }
        }
        // The picker needs an Activity, so the fragment's context is cast to one.
        val picker = SinglePicker(context as Activity?, items.toList())
        picker.selectedIndex = 0
        picker.setCanceledOnTouchOutside(false)
        // Cycling is disabled, so scrolling stops at the first and last group instead of wrapping
        // around.
        picker.setCycleDisable(true)
        picker.setOffset(3)
        picker.setTextColor(ContextCompat.getColor(context!!, R.color.colorText))
        // The picked name is matched against model.group by name, not by index, and each group
        // with that name sends its own request. For example, with groups A (num 1) and B (num 2),
        // picking B shows B and requests the current year with group_num 2.
        picker.setOnItemPickListener { index, item ->
            requireView().findViewById<TextView>(R.id.group_selector).text = item
            if (model != null) {
                if (model.group != null) {
                    model.group!!.forEach {
                        if (it.group_name == item) {
                            if (newSelectYears.isNullOrBlank()) {
                                presenter.onGetDiskScoreboardCollection(
                                    mModel.unionId,
                                    mModel.years,
                                    it.group_num
                                )
                            } else {
                                presenter.onGetDiskScoreboardCollection(
                                    mModel.unionId,
                                    newSelectYears,
                                    it.group_num
                                )
                            }
                        }
                    }
                }
            }
        }
        // The picker opens only when the selector is tapped.
        groupSelector?.setOnClickListener {
            picker.show()
        }
    }

    /**
     * Undoes the registration made in onInitView; events can still arrive until this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This layout must contain the group_selector, linearLayout, recyclerView and
     * scoreboard_emptyView ids used above.
     */
    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_super_info_scoreboard_item
    }
}
