/*
 * Shows a list of ConsultingDetailChildResponse items under a fixed title, with pull-to-refresh
 * and load-more, and acts as the view for an IDetailsChildAPresenter. onInit builds the adapter
 * and list, then asks for the first page with more set to false. A swipe refresh repeats that
 * request, and the adapter's load-more footer asks with more set to true. The presenter answers
 * through onSetList, which uses the same flag to either replace or extend the one shared adapter.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvatix.common.adapter.consulting.ConsultingDetailsChildAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.network.responses.consulting.ConsultingDetailChildResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.DetailsChildAPresenterImpl
import com.zalvatix.sports.presenter.inter.IDetailsChildAPresenter
import com.zalvatix.sports.view.inter.IDetailsChildAView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

class DetailsChildActivity : BaseActivity<IDetailsChildAPresenter>(), IDetailsChildAView {

    companion object {
        var KEY_ITEM = "key_item"
    }

    lateinit var mClasses: FirstClassesResponse

    lateinit var mAdapter: ConsultingDetailsChildAdapter

    override fun onGetPresenter(): IDetailsChildAPresenter {
        // The presenter gets this activity as its view, so its results come back through
        // onSetList.
        return DetailsChildAPresenterImpl(this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_details_child
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("专题详情")

        // The error, no-more and more layouts are adapter footers, and setMore registers the
        // listener that drives paging.
        mAdapter = ConsultingDetailsChildAdapter(this)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, mOnLoadMoreListener)
        mAdapter.setOnClickListener(mOnItemClickListener)
        val recyclerView = findViewById<EasyRecyclerView>(R.id.recommend_recyclerView)
        recyclerView.adapter = mAdapter

        // Draws a 1dp divider in the default background colour, inset 15dp on the left and right.
        val decoration = DividerDecoration(
            ContextCompat.getColor(this, R.color.defaultBg),
            ScreenUtil.dip2px(this, 1f),
            ScreenUtil.dip2px(this, 15f),
            ScreenUtil.dip2px(this, 15f)
        )
        decoration.setDrawLastItem(true)
        // Dividers are drawn after the last item but not around the header and footer views.
        decoration.setDrawHeaderFooter(false)
        findViewById<EasyRecyclerView>(R.id.recommend_recyclerView).addItemDecoration(decoration)
        findViewById<EasyRecyclerView>(R.id.recommend_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        findViewById<EasyRecyclerView>(R.id.recommend_recyclerView).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        findViewById<EasyRecyclerView>(R.id.recommend_recyclerView).setRefreshListener(mOnRefreshListener)

        // The first load uses more false, so onSetList clears before adding.
        presenter.onGet(false)
    }

    private val mOnRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            presenter.onGet(false)
        }
    }

    private val mOnLoadMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        override fun onMoreShow() {
            // Fires when the load-more footer scrolls into view, which requests the next page.
            presenter.onGet(true)
        }

        override fun onMoreClick() {

        }
    }

    /**
     * With more false, the old rows are dropped, so a refresh replaces the list. With more true,
     * the new rows are appended after the existing ones.
     */
    override fun onSetList(more: Boolean, cls: List<ConsultingDetailChildResponse>) {
        if (!more) {
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
    }

    private val mOnItemClickListener = object : IOnClickListener<ConsultingDetailChildResponse> {
        override fun onClick(model: ConsultingDetailChildResponse) {
            val bundle = Bundle()
            startActivity(DetailsBallActivity::class.java, bundle)
        }
    }

}
