/*
 * Shows one tab of red packets, where the tab position passed to newInstance decides which type
 * string the presenter loads. onInitView reads that position, sets up the list through
 * initRecyclerView and then asks for the first page. Swipe-refresh, the load-more footer and the
 * empty view's retry repeat the same mapping from position to type. The presenter answers through
 * onSetList, which toggles the empty view and either replaces or extends the adapter rows
 * depending on more. Tapping a packet whose bag_type is 1 closes the host activity and sets a
 * shared flag in Constant.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.mine.MyRedPacketAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.responses.RedPacketBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MyRedPacketFPresenterImpl
import com.zalvatix.sports.presenter.inter.IMyRedPacketFPresenter
import com.zalvatix.sports.view.inter.IMyRedPacketFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_red_packet.*

class MyRedPacketFragment : BaseFragment<IMyRedPacketFPresenter>(), IMyRedPacketFView {

    // Set in onInitView from the arguments and read by every load callback; it is null before
    // that.
    private var tabIndex: Int? = null
    private lateinit var mAdapter: MyRedPacketAdapter

    override fun onGetPresenter(): IMyRedPacketFPresenter {
        return MyRedPacketFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {


        // Reads the same key that newInstance writes, namely Int's simple class name.
        tabIndex = arguments?.getSerializable(Int::class.java.simpleName) as Int
        // Runs before the first load, so mAdapter is initialised by the time a result can reach
        // onSetList.
        initRecyclerView()
        // Position 0 loads type "1" and position 1 loads type "2"; any other tabIndex loads nothing.
        when (tabIndex) {
            0 -> {
                presenter.onGet(false, "1")
            }
            1 -> {
                presenter.onGet(false, "2")
            }
        }
    }

    private fun initRecyclerView() {

        // Only the load-more and no-more footers are configured here; no error layout is set.
        mAdapter = MyRedPacketAdapter(context!!)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more,
            object : RecyclerArrayAdapter.OnMoreListener {

                // Same tabIndex-to-type mapping as the first load, with true to append the next page.
                override fun onMoreShow() {
                    when (tabIndex) {
                        0 -> {
                            presenter.onGet(true, "1")
                        }
                        1 -> {
                            presenter.onGet(true, "2")
                        }
                    }
                }

                override fun onMoreClick() {

                }
            })

        mAdapter.setOnClickListener(object : IOnClickListener<RedPacketBean> {
            override fun onClick(model: RedPacketBean) {
                // Only bag_type 1 acts: it finishes the hosting activity and sets
                // Constant.IMMEDIATE_USE_RED to true, while 2 and any other value do nothing.
                when (model.bag_type) {
                    1 -> {
                        activity?.finish()
                        Constant.IMMEDIATE_USE_RED=true
                    }
                    2 -> {

                    }
                    else -> {

                    }
                }
            }
        })
        // The dividers are 20dp tall in defaultBg with zero left and right margins.
        val dividerColor = ContextCompat.getColor(context!!, R.color.defaultBg)
        val dividerHeight = ScreenUtil.dip2px(context, 20f)
        val margionLeft = ScreenUtil.dip2px(context, 0f)
        val decoration =
            DividerDecoration(dividerColor, dividerHeight, margionLeft, 0).apply {
                setDrawLastItem(true)
                setDrawHeaderFooter(false)
            }
        recyclerView.addItemDecoration(decoration)
        recyclerView.setRefreshingColorResources(R.color.colorPrimary)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.adapter = mAdapter

        // A swipe reloads the current tab's type from the first page.
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                when (tabIndex) {
                    0 -> {
                        presenter.onGet(false, "1")
                    }
                    1 -> {
                        presenter.onGet(false, "2")
                    }
                }
            }

        })
    }


    override fun onSetList(more: Boolean, cls: List<RedPacketBean>?) {
        // Emptiness is judged from cls alone and only on a first page, so a refresh returning no
        // items shows the retry view, while an empty appended page just finishes the empty view.
        if (!more) {
            if (cls.isNullOrEmpty()) red_empty.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    when (tabIndex) {
                        0 -> {
                            presenter.onGet(false, "1")
                        }
                        1 -> {
                            presenter.onGet(false, "2")
                        }
                    }
                }
            }) else red_empty.finish()
        } else red_empty.finish()
        // A first page replaces all rows, and a later page is added after the existing ones.
        if (!more) mAdapter.clear()
        mAdapter.addAll(cls)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_red_packet
    }

    companion object {
        /**
         * Stores tabIndex under the key onInitView reads; only 0 and 1 lead to a load.
         */
        fun newInstance(tabIndex: Int): Fragment {
            val fragment = MyRedPacketFragment()
            val bundle = Bundle()
            bundle.putSerializable(Int::class.java.simpleName, tabIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
