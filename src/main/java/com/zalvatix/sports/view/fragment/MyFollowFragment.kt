/*
 * Shows the user's follow list as a swipe-refreshable, paged list, with loading done by
 * IMyFollowFPresenter and results returned through onFillFollowList. onInitView builds the
 * adapter, wires the load-more footer, the follow-toggle button and row clicks, attaches the list,
 * and then asks for the first page. Every load goes through presenter.onGetCollection, whether it
 * comes from that first request, a swipe, the base-class refresh, the empty view's retry, a follow
 * toggle or the load-more footer. The presenter answers with more=false to replace the rows or
 * more=true to append to them.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.score.FollowAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.score.FollowItemBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MyFollowFPresenterImpl
import com.zalvatix.sports.presenter.inter.IMyFollowFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IMyFollowFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_my_follow.*

class MyFollowFragment : BaseFragment<IMyFollowFPresenter>(), IMyFollowFView {

    private lateinit var mAdapter: FollowAdapter

    // The presenter gets this fragment as its view, so its results come back through
    // onFillFollowList.
    override fun onGetPresenter(): IMyFollowFPresenter {
        return MyFollowFPresenterImpl(onGetContext(), this)
    }

    override fun onInitView(view: View) {

        mAdapter = FollowAdapter(App.context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // The footer shows when the list is scrolled to its end, and onMoreShow then decides
        // whether to fetch another page.
        mAdapter.setMore(R.layout.view_more,
            object : RecyclerArrayAdapter.OnMoreListener {

                override fun onMoreShow() {
                    // only page further once more than one page is shown
                    if (mAdapter.count > 10) {
                        presenter.onGetCollection(true)
                    } else {
                        // With 10 or fewer rows, for example a first page of 7, no further page is
                        // requested and paging stops.
                        mAdapter.stopMore()
                    }
                }

                override fun onMoreClick() {

                }
            })

        mAdapter.setOnBtnClickListener(object : IOnClickListener<FollowItemBean> {
            override fun onClick(model: FollowItemBean) {
                // An is_follow of "1" sends an unfollow and any other value sends a follow; a null
                // member_id is passed as an empty string.
                if (model.is_follow == "1") {
                    presenter.onUnFollow(model.member_id ?: "")
                } else {
                    presenter.onFollow(model.member_id ?: "")
                }
                // Reloads from the start with more=false, so onFillFollowList replaces the rows
                // rather than appending to them.
                presenter.onGetCollection(false)
            }
        })

        mAdapter.setOnClickListener(object : IOnClickListener<FollowItemBean> {
            override fun onClick(model: FollowItemBean) {
                // Rows without a member_id ignore taps.
                if (model.member_id != null) {
                    val bundle = Bundle()
                    // The key is PersonalCenterModel's simple class name; the model carries the
                    // member_id and 0.
                    bundle.putSerializable(
                        PersonalCenterModel::class.simpleName!!,
                        PersonalCenterModel(model.member_id, 0)
                    )
                    bundle.putSerializable("from", "")
                    startActivity(UserPersonalCenterActivity::class.java, bundle)
                }
            }
        })

        // The dividers are 10dp tall in defaultBg with no side margins; one is drawn after the
        // last item but none around the header or footer.
        val dividerColor = ContextCompat.getColor(App.context!!, R.color.defaultBg)
        val dividerHeight = ScreenUtil.dip2px(App.context, 10f)
        val margionLeft = ScreenUtil.dip2px(App.context, 0f)
        val margionRight = ScreenUtil.dip2px(App.context, 0f)
        val decoration =
            DividerDecoration(dividerColor, dividerHeight, margionLeft, margionRight).apply {
                setDrawLastItem(true)
                setDrawHeaderFooter(false)
            }

        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(decoration)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setLayoutManager(LinearLayoutManager(App.context!!, RecyclerView.VERTICAL, false))

        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetCollection(false)
            }
        })

        // The first load is made only after the adapter and all listeners are attached.
        presenter.onGetCollection(false)
    }

    // A refresh from the base class also reloads from the first page.
    override fun onRefresh() {
        super.onRefresh()
        presenter.onGetCollection(false)
    }

    // Emptiness is judged on the adapter's total count after adding, so an empty appended page
    // keeps the existing rows and hides the empty view.
    override fun onFillFollowList(more: Boolean, cls: List<FollowItemBean>?) {
        if (!more) mAdapter.clear()
        mAdapter.addAll(cls)
        if (mAdapter.count < 1) {
            // The retry in the empty view reloads the first page.
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetCollection(false)
                }
            })
        } else {
            emptyView?.finish()
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_my_follow
    }

    companion object {
        /**
         * Holds the single fragment that oldInstance returns; it is never cleared here, so every
         * call after the first returns the same object.
         */
        private var sInstance: MyFollowFragment? = null
        fun oldInstance(): MyFollowFragment {
            if (sInstance == null) {
                synchronized(MyFollowFragment::class.java) {
                    sInstance = MyFollowFragment()
                }
            }
            return sInstance!!
        }
    }
}
