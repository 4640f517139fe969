/*
 * Lists ImmediateIndexSizeBean rows for one game and lets a segment control switch the request
 * between "0" and "1". newInstance passes the ImmediateIndexModel in the arguments. onInitView
 * restores it, builds the recycler and starts with "0". Results come back through onSetSizeData,
 * and swipe-to-refresh reuses selectedSegmentIndex to re-request the segment currently shown.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.score.ImmediateIndexSizeAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.ImmediateIndexModel
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballImmediateIndexSizeFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexSizeFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexSizeFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.sevenheaven.segmentcontrol.SegmentControl

class FootballImmediateIndexSizeFragment : BaseFragment<IFootballImmediateIndexSizeFPresenter>(), IFootballImmediateIndexSizeFView {

    /**
     * The only record of the chosen segment: a value of 0 makes refresh send "0", and anything
     * else sends "1".
     */
    private var selectedSegmentIndex: Int? = 0
    private lateinit var mModel: ImmediateIndexModel
    lateinit var mAdapter: ImmediateIndexSizeAdapter

    companion object {
        fun newInstance(model: ImmediateIndexModel): Fragment {
            val fragment: FootballImmediateIndexSizeFragment = FootballImmediateIndexSizeFragment()
            val args: Bundle = Bundle()
            // The same simple-name key must be used when onInitView reads the model.
            args.putSerializable(ImmediateIndexModel::class.java.simpleName, model)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onGetPresenter(): IFootballImmediateIndexSizeFPresenter {
        return FootballImmediateIndexSizeFPresenterImpl(
                App.context!!,
                this
        )
    }

    override fun onInitView(view: View) {
        // The cast throws when the arguments are absent, so the fragment has to come from
        // newInstance.
        mModel = arguments?.getSerializable(ImmediateIndexModel::class.java.simpleName) as ImmediateIndexModel

        // The adapter is created here first, so onSetSizeData never touches an uninitialized
        // mAdapter.
        initRecycler()

        requireView().findViewById<SegmentControl>(R.id.segmented_control).setOnSegmentControlClickListener(object : SegmentControl.OnSegmentControlClickListener {
            override fun onSegmentControlClick(index: Int) {
                // Only index 0 maps to "0"; any other index is treated as the second segment.
                if (index == 0) {
                    selectedSegmentIndex = 0
                    // Unlike the handicap list, gameId is passed on as is, without a non-null
                    // assertion.
                    presenter.onGetSizeData(mModel.gameId, "0")
                } else {
                    selectedSegmentIndex = 1
                    presenter.onGetSizeData(mModel.gameId, "1")
                }
            }

        })

        // The initial request always uses "0", in line with selectedSegmentIndex starting at 0.
        presenter.onGetSizeData(mModel.gameId, "0")

    }

    private fun initRecycler() {
        mAdapter = ImmediateIndexSizeAdapter(requireContext())
        mAdapter.setError(R.layout.view_error)
        mAdapter.setOnClickListener(object : IOnClickListener<ImmediateIndexSizeBean> {
            override fun onClick(model: ImmediateIndexSizeBean) {

            }
        })
        // Divider height and padding are both dip2px of 0, giving 0 pixels.
        val divider = DividerDecoration(
                ContextCompat.getColor(requireActivity(), R.color.white),
                ScreenUtil.dip2px(activity, 0f),
                ScreenUtil.dip2px(activity, 0f), 0
        )
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerview).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerview).adapter = mAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerview).setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))
        // Refresh reads selectedSegmentIndex, so it reloads whichever segment was last tapped.
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerview).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (selectedSegmentIndex == 0) {
                    presenter.onGetSizeData(mModel.gameId, "0")
                } else {
                    presenter.onGetSizeData(mModel.gameId, "1")
                }
            }
        })
    }

    /**
     * For a null or empty result the list is emptied and no-result is shown. For data the empty
     * view is finished, then clear and addAll replace the previous segment's rows in full.
     */
    override fun onSetSizeData(model: List<ImmediateIndexSizeBean>?) {
        if (model.isNullOrEmpty()) {
            mAdapter.clear()
            requireView().findViewById<EmptyView>(R.id.size_empty).showNoResult()
        } else {
            requireView().findViewById<EmptyView>(R.id.size_empty).finish()
            mAdapter.clear()
            mAdapter.addAll(model)
        }
    }

    /**
     * The layout supplies size_recyclerview, size_empty and segmented_control, which the lookups
     * above rely on.
     */
    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_football_immediate_index_size
    }
}
