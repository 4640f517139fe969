/*
 * Shows the Europe index rows for one game, using the same pattern as the corner screen with its
 * own adapter, presenter and view ids. The model passed to newInstance is read back in onInitView,
 * which sets up the list, wires the segment control and asks for segment "0". Results arrive in
 * onSetEuropeData, which fills the adapter or shows the empty view. The segment listener records
 * the segment it picked in selectedSegmentIndex, so a pull-to-refresh asks again for that same
 * segment.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.score.ImmediateIndexEuropeAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.ImmediateIndexModel
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballImmediateIndexEuropeFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexEuropeFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexEuropeFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.sevenheaven.segmentcontrol.SegmentControl

class FootballImmediateIndexEuropeFragment :
    BaseFragment<IFootballImmediateIndexEuropeFPresenter>(), IFootballImmediateIndexEuropeFView {

    companion object {
        fun newInstance(model :ImmediateIndexModel): Fragment {
            val fragment = FootballImmediateIndexEuropeFragment()
            val bundle = Bundle()
            // onInitView reads the model back under this same simple-name key, so renaming the key
            // on only one side breaks the cast there.
            bundle.putSerializable(ImmediateIndexModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 0 until a tap on index 1 sets it to 1; refresh turns 0 into "0" and any other value into
     * "1".
     */
    private var selectedSegmentIndex: Int? = 0

    /**
     * Set in initRecycler before any request is made, so onSetEuropeData always finds it assigned.
     */
    lateinit var mAdapter: ImmediateIndexEuropeAdapter
    private lateinit var mModel: ImmediateIndexModel

    /**
     * This fragment is passed as the view, so the presenter's results come back to
     * onSetEuropeData.
     */
    override fun onGetPresenter(): IFootballImmediateIndexEuropeFPresenter = FootballImmediateIndexEuropeFPresenterImpl(App.context!!, this)

    override fun onInitView(view: View) {
        // Throws if the arguments hold no ImmediateIndexModel under the key, which happens when
        // the fragment is built without newInstance.
        mModel = this.arguments?.getSerializable(ImmediateIndexModel::class.java.simpleName) as ImmediateIndexModel
        //初始化RecyclerView
        initRecycler()
        //分段控制器
        requireView().findViewById<SegmentControl>(R.id.segmented_control).setOnSegmentControlClickListener { index ->
            if (index == 0){
                selectedSegmentIndex=0
                // Only index 0 maps to "0"; any other index that is tapped is stored as 1 and
                // requests "1".
                presenter.onGetEuropeData(mModel.gameId!!,"0")
            }else{
                selectedSegmentIndex=1
                presenter.onGetEuropeData(mModel.gameId!!,"1")
            }
        }
        //初始化数据
        presenter.onGetEuropeData(mModel.gameId!!,"0")

    }

    private fun initRecycler() {
        // The adapter is built first because the RecyclerView set-up below attaches it.
        mAdapter = ImmediateIndexEuropeAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setOnClickListener(object : IOnClickListener<ImmediateIndexEuropeBean> {
            override fun onClick(model: ImmediateIndexEuropeBean) {

            }
        })

        //添加分割线
        val decoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.white), ScreenUtil.dip2px(activity,0f), ScreenUtil.dip2px(activity,0f), 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.europe_recyclerview).addItemDecoration(decoration)

        //下拉刷新
        requireView().findViewById<EasyRecyclerView>(R.id.europe_recyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)

        //设置Adapter
        requireView().findViewById<EasyRecyclerView>(R.id.europe_recyclerview).adapter = mAdapter

        //纵向布局
        requireView().findViewById<EasyRecyclerView>(R.id.europe_recyclerview).layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        //刷新监听
        requireView().findViewById<EasyRecyclerView>(R.id.europe_recyclerview).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The refresh sends the segment from the last tap: with selectedSegmentIndex at 1,
                // a pull asks for "1" for the same gameId.
                when(selectedSegmentIndex) {
                    0 -> {
                        presenter.onGetEuropeData(mModel.gameId!!,"0")
                    }
                    else -> {
                        presenter.onGetEuropeData(mModel.gameId!!,"1")
                    }
                }

            }
        })
    }

    override fun onSetEuropeData(model: List<ImmediateIndexEuropeBean>?) {
        // On null or empty data the adapter is cleared and the no-result view is shown, so no
        // rows from an earlier load stay in it.
        if (model == null || model.isEmpty()) {
            mAdapter.clear()
            requireView().findViewById<EmptyView>(R.id.europe_empty).showNoResult()
            return
        }

        // Reached only with at least one row, so the empty view is dismissed before the list is
        // filled.
        requireView().findViewById<EmptyView>(R.id.europe_empty).finish()

        // Clearing before addAll makes a reload or segment switch replace the rows instead of
        // adding to them.
        mAdapter.clear()
        mAdapter.addAll(model)
    }

    /**
     * The layout must provide segmented_control, europe_recyclerview and europe_empty, because
     * each of them is looked up by id through requireView.
     */
    override fun onGetLayoutResId() = R.layout.fragment_football_immediate_index_europe
}
