/*
 * Shows the system inbox messages in a pull-to-refresh list that a presenter fills. onInitView
 * builds the adapter, divider and listeners and requests the first page. The presenter answers
 * through onSetList. The same more flag that was passed to presenter.onGet tells onSetList whether
 * to replace the list or append to it.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.mine.MsCenterSystemAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.responses.mine.MessageCenterSystemResponse
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MessageCenterSystemFPresenterImpl
import com.zalvatix.sports.presenter.inter.IMessageCenterSystemFPresenter
import com.zalvatix.sports.view.inter.IMessageCenterSystemFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

class MessageCenterSystemFragment : BaseFragment<IMessageCenterSystemFPresenter>(), IMessageCenterSystemFView {

    override fun onGetPresenter(): IMessageCenterSystemFPresenter {
        return MessageCenterSystemFPresenterImpl(App.context!!, this)
    }

    lateinit var mClasses: MessageCenterSystemResponse
    lateinit var mAdapter: MsCenterSystemAdapter

    companion object {

        /**
         * The model string is stored in the arguments under this class's simple name, so anything
         * reading it back must use that same key.
         */
        fun newInstance(model: String): Fragment {
            val fragment = MessageCenterSystemFragment()
            val bundle = Bundle()
            bundle.putSerializable(MessageCenterSystemFragment::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The lookups below go through this.view rather than the view parameter, so the fragment's
     * root view must already be attached when this runs.
     */
    override fun onInitView(view: View) {
        mAdapter = MsCenterSystemAdapter(this@MessageCenterSystemFragment.context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Paging is cut off for short lists. With 3 items the footer just stops. With 5 or
                // more, the next page is requested with more=true, which makes onSetList append.
                if (mAdapter.count < 5) {
                    mAdapter.stopMore()
                } else {
                    presenter.onGet(true)
                }
            }
        })

        mAdapter.setOnClickListener(object : IOnClickListener<InboxBean.InboxItemBean> {
            override fun onClick(model: InboxBean.InboxItemBean) {}
        })

        // The divider is drawn in the defaultBg colour and is 15dp high, with zero left and right
        // insets.
        val decoration = DividerDecoration(ContextCompat.getColor(context!!, R.color.defaultBg), ScreenUtil.dip2px(context, 15f), ScreenUtil.dip2px(context, 0f), ScreenUtil.dip2px(context, 0f))
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        this.view!!.findViewById<EasyRecyclerView>(R.id.system_recyclerView).addItemDecoration(decoration)
        this.view!!.findViewById<EasyRecyclerView>(R.id.system_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)

        // A pull-to-refresh asks for a fresh first page (more=false), which makes onSetList clear
        // the old rows.
        this.view!!.findViewById<EasyRecyclerView>(R.id.system_recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGet(false)
            }
        })

        this.view!!.findViewById<EasyRecyclerView>(R.id.system_recyclerView).setAdapter(mAdapter)
        this.view!!.findViewById<EasyRecyclerView>(R.id.system_recyclerView).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        presenter.onGet(false) //初始化
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_message_center_system
    }

    /**
     * On a fresh load the rows are cleared before adding. On a load-more they are appended. In
     * both cases the refresh spinner is stopped afterwards.
     */
    override fun onSetList(more: Boolean, cls: List<InboxBean.InboxItemBean>?) {
        if (!more) {
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
        view!!.findViewById<EasyRecyclerView>(R.id.system_recyclerView).swipeToRefresh.isRefreshing = false
    }
}
