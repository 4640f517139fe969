/*
 * Shows consumption records in a paged list and loads them through a presenter, either as the
 * plain list (onGet) or as a sorted list (onGetSort) for the chosen segment. The presenter sends
 * each page back through onSetList, with a flag that says whether to replace the list or add to
 * it. Pull-to-refresh, load-more and segment clicks all read or write selectIndex, so the next
 * page is fetched in the same mode. The segment click listener is attached only after the first
 * result arrives.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.RecordsConsumptionAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.RecordsConsumptionResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecordsConsumptionAPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecordsConsumptionAPresenter
import com.zalvatix.sports.view.inter.IRecordsConsumptionAView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.sevenheaven.segmentcontrol.SegmentControl
import kotlinx.android.synthetic.main.activity_records_consumption.*

class RecordsConsumptionActivity : BaseActivity<IRecordsConsumptionAPresenter>(), View.OnClickListener, IRecordsConsumptionAView {

    lateinit var mClasses : RecordsConsumptionResponse
    lateinit var mAdapter: RecordsConsumptionAdapter

    // 0 loads all records; other values request the sorted list for that segment
    var selectIndex : Int? = 0

    // The activity is passed in as the view, so the presenter's results come back through
    // onSetList.
    override fun onGetPresenter(): IRecordsConsumptionAPresenter {
        return RecordsConsumptionAPresenterImpl(onGetContext(),this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("消费记录")
        initRecycler()
        // The first load counts as a refresh (more = false), so onSetList clears the adapter and
        // picks between the empty view and the content.
        getPresenter().onGet(false)
    }

    private fun initRecycler() {

        mAdapter = RecordsConsumptionAdapter(this)

        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // When the footer appears at the end of the list, the next page is requested with more =
        // true. It uses onGetSort with selectIndex unless that is 0, so paging keeps the sort the
        // user picked.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {

                if(selectIndex == null || selectIndex != 0){
                    getPresenter().onGetSort(true, selectIndex!!)
                }else{
                    getPresenter().onGet(true)
                }
            }

            override fun onMoreClick() {

            }
        })

        mAdapter.setOnClickListener(object : IOnClickListener<RecordsConsumptionResponse> {
            override fun onClick(model: RecordsConsumptionResponse) {

            }
        })

        // Adds a 1dp divider in the defaultBg colour, drawn under the last item but not around the
        // header or footer.
        val decoration = DividerDecoration(ContextCompat.getColor(this, R.color.defaultBg), ScreenUtil.dip2px(this, 1f), 50, 50)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        consumption_recyclerView.addItemDecoration(decoration)
        consumption_recyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.colorPrimary)
        // Pull-to-refresh reloads from the first page (more = false) in the current mode.
        consumption_recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                if(selectIndex == null || selectIndex != 0){
                    getPresenter().onGetSort(false, selectIndex!!)
                }else{
                    getPresenter().onGet(false)
                }
            }
        })
        consumption_recyclerView.setAdapter(mAdapter)
        consumption_recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
    }

    // Only the toolbar back button is handled; clicks on any other id are ignored.
    override fun onClick(v: View) {
        when(v.id){
            R.id.toolbar_btn_back ->{
                finish()
            }
        }
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_records_consumption
    }

    override fun onSetList(more: Boolean, cls: MutableList<RecordsConsumptionResponse>?) {

        // A fresh page (more = false) with a null or empty list shows the no-result view. A page
        // that is added on (more = true) always hides the empty view, even when it has no items.
        if(!more){
            if(cls == null || cls.size <= 0){
                emptyView.showNoResult()
            }else{
                emptyView.finish()
            }
        }else{
            emptyView.finish()
        }

        // The adapter is cleared only for a fresh page, so earlier pages stay when more are added.
        if(!more){
            mAdapter.clear()
        }
        mAdapter.addAll(cls)

        // This listener is registered again on every result. For example, tapping index 2 stores 2
        // and calls onGetSort(false, 2), so the next load-more calls onGetSort(true, 2). Indexes
        // other than 0 to 2 are ignored.
        segmented_control.setOnSegmentControlClickListener(object :SegmentControl.OnSegmentControlClickListener{
            override fun onSegmentControlClick(index: Int) {
                when(index){
                    0->{
                        selectIndex = 0
                        getPresenter().onGet(false)
                    }
                    1->{
                        selectIndex = 1
                        getPresenter().onGetSort(false, 1)
                    }
                    2->{
                        selectIndex = 2
                        getPresenter().onGetSort(false, 2)
                    }
                }
            }
        })
    }
}
