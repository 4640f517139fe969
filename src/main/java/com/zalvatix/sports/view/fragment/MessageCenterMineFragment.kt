/*
 * Fragment that shows the user's inbox as a paged list filled by a presenter. onInitView builds
 * the adapter with error, no-more and load-more footers, adds a divider and pull-to-refresh, then
 * asks for the first page. The presenter replies through onSetData, whose more flag chooses
 * between replacing the list (first load, refresh) and appending (load more). A page shorter than
 * five items ends paging.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.mine.InboxAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MessageCenterMineFPresenterImpl
import com.zalvatix.sports.presenter.inter.IMessageCenterMineFPresenter
import com.zalvatix.sports.view.inter.IMessageCenterMineFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_message_center_mine.view.*

class MessageCenterMineFragment : BaseFragment<IMessageCenterMineFPresenter>(), IMessageCenterMineFView {

    companion object {
        /**
         * The model goes in as a Serializable under the class's simple name; a null model still
         * sets the key.
         */
        fun newInstance(model: String?): Fragment {
            val args = Bundle()
            val fragment = MessageCenterMineFragment()
            args.putSerializable(MessageCenterMineFragment::class.java.simpleName, model)
            fragment.arguments = args
            return fragment
        }
    }

    // Assigned in onInitView; onSetData must not run before it, or the lateinit access throws.
    private lateinit var mAdapter: InboxAdapter
    private val mOnItemClickListener = object : IOnClickListener<InboxBean.InboxItemBean> {
        override fun onClick(model: InboxBean.InboxItemBean) {
        }
    }

    override fun onGetPresenter(): IMessageCenterMineFPresenter {
        return MessageCenterMineFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        mAdapter = InboxAdapter(context!!).also {
            it.setError(R.layout.view_error)
            it.setNoMore(R.layout.view_nomore)
            it.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // true marks a follow-up page, so onSetData appends.
                    presenter.onGet(true)
                }
            })
            it.setOnClickListener(mOnItemClickListener)
        }
        // Divider in the default background colour, 10 dp tall, with no side padding.
        val decoration = DividerDecoration(ContextCompat.getColor(context!!, R.color.colorDefaultBg), ScreenUtil.dip2px(context, 10f), 0, 0)
        // Draws below the last item but not around the header and footer.
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().recyclerView.addItemDecoration(decoration)
        requireView().recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // false makes onSetData clear before adding, so a refresh replaces the list.
                presenter.onGet(false)
            }
        })
        requireView().recyclerView.adapter = mAdapter
        requireView().recyclerView.setLayoutManager(LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false))
        // The first load uses the refresh path, so it starts from an empty adapter.
        presenter.onGet(false)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_message_center_mine
    }

    override fun onSetData(more: Boolean, collection: MutableList<InboxBean.InboxItemBean>?) {
        if (!more) {
            // Clears stale rows before the first page or a refresh; with a null collection the
            // list just ends up empty.
            mAdapter.clear()
        }
        collection?.let {
            mAdapter.addAll(it)
            // Under five items counts as the last page: 3 items call stopMore and show the no-more
            // footer, while 5 keep load-more armed. A null collection neither adds nor stops
            // paging.
            if (it.size < 5) {
                mAdapter.stopMore()
            }
        }
    }
}
