/*
 * Shows the current user's fans in a paged, pull-to-refresh list with a follow/unfollow button per
 * row and a tap that opens the fan's profile. onInitView wires the adapter callbacks to the
 * presenter's onGetCollection, onFollow and onUnFollow. Results come back through onFillFanList,
 * which also switches the empty view on or off. oldInstance hands out one shared fragment, so its
 * adapter and presenter outlive a single use.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.mine.FanAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.score.FollowItemBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MyFanFPresenterImpl
import com.zalvatix.sports.presenter.inter.IMyFanFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IMyFanFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

class MyFanFragment : BaseFragment<IMyFanFPresenter>(), IMyFanFView {

    companion object {

        private var sInstance: MyFanFragment? = null

        /**
         * After the first call, every call returns the same stored fragment instead of a new one.
         */
        fun oldInstance(): MyFanFragment {
            if (sInstance == null) {
                synchronized(MyFanFragment::class.java) {
                    sInstance = MyFanFragment()
                }
            }
            return sInstance!!
        }

    }

    private lateinit var mAdapter: FanAdapter

    override fun onGetPresenter(): IMyFanFPresenter {
        return MyFanFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        mAdapter = FanAdapter(App.context!!)

        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                // The next page is requested only when more than 10 items are loaded. With exactly
                // 10 the footer stops. With 11 it calls onGetCollection(true).
                if (mAdapter.count > 10) {
                    presenter?.onGetCollection(true)
                } else {
                    mAdapter.stopMore()
                }
            }

            override fun onMoreClick() {

            }
        })

        mAdapter.setOnBtnClickListener(object : IOnClickListener<FollowItemBean> {
            override fun onClick(model: FollowItemBean) {
                // An is_follow of "1" marks a fan already followed, so the button unfollows. Any
                // other value follows. A missing member_id is sent as an empty string.
                if (model.is_follow == "1") {
                    presenter?.apply {
                        onUnFollow(model.member_id ?: "")
                    }
                } else {
                    presenter?.apply {
                        onFollow(model.member_id ?: "")
                    }
                }
                // The first page is re-requested immediately after the follow or unfollow call,
                // without waiting here for that call's result.
                presenter?.onGetCollection(false)
            }
        })

        mAdapter.setOnClickListener(object : IOnClickListener<FollowItemBean>{
            override fun onClick(model: FollowItemBean) {
                val bundle = Bundle()
                // The profile screen gets a PersonalCenterModel keyed by its class simple name and
                // an empty "from" value.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 0))
                bundle.putSerializable("from", "")
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })

        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        // The divider is drawn in the defaultBg colour and is 10dp high, with no side insets.
        val decoration = DividerDecoration(ContextCompat.getColor(App.context!!, R.color.defaultBg), ScreenUtil.dip2px(App.context, 10f), 0, 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(App.context!!, LinearLayoutManager.VERTICAL, false))
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.onGetCollection(false)
            }
        })
        // This is the initial load. more=false makes onFillFanList clear the list before filling
        // it.
        presenter?.onGetCollection(false)
    }

    /**
     * Fresh loads replace the list and load-mores append to it. The empty view is then chosen by
     * the resulting total. A fresh load that returns nothing leaves count 0 and shows the
     * no-result view. A load-more that adds nothing keeps the earlier rows and hides it.
     */
    override fun onFillFanList(more: Boolean, cls: List<FollowItemBean>?) {
        if (!more) {
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
        if (mAdapter.count < 1) {
            // Tapping the no-result view retries with a fresh first-page load.
            view!!.findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter?.onGetCollection(false)
                }
            })
        } else {
            view!!.findViewById<EmptyView>(R.id.emptyView)?.finish()
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_my_fan
    }
}
