/*
 * Shows a list of basketball predictions for one game and loads them page by page through a
 * presenter, using the gameId from the fragment's arguments. newInstance stores the model, and
 * onInitView reads it back and builds the list. The first visible moment, pull-to-refresh and the
 * empty view's retry each ask for a fresh page (loadMore false). The adapter's load-more footer
 * asks for the next page (loadMore true). The presenter hands results to onSetList, and tapping a
 * row opens DetailsBallActivity.
 */
package com.zalvatix.sports.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.score.BasketballPredictionAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.network.responses.score.BasketballPredictionBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballPredictionFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballPredictionFPresenter
import com.zalvatix.sports.view.activity.DetailsBallActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IBasketballPredictionFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_basketball_prediction.*

class BasketballPredictionFragment : BaseLazyFragment<IBasketballPredictionFPresenter>(), IBasketballPredictionFView {
    // Null until onInitView runs, or when no model was passed; every gameId read falls back to ""
    // in that case.
    private var mModel: BasketballShowDetailsModel? = null

    // Assigned only in initRecycle, so onSetList must not run before onInitView or the lateinit
    // access throws.
    lateinit var mAdapter: BasketballPredictionAdapter

    // Requests the first page, not an appended one, so onSetList will replace the list.
    override fun onFragmentFirstVisible() {
        presenter.onGetData(false, mModel?.gameId ?: "")
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_basketball_prediction

    override fun onGetPresenter(): IBasketballPredictionFPresenter {
        // Uses the app-wide context via !!, so App.context must already be set when the presenter
        // is created.
        return BasketballPredictionFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        // The key must match the one used in newInstance. With no model or gameId, an empty gameId
        // is passed to the presenter.
        mModel = arguments?.getSerializable(BasketballShowDetailsModel::class.java.simpleName) as BasketballShowDetailsModel?
        initRecycle()
    }

    private fun initRecycle() {
        mAdapter = BasketballPredictionAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // Showing the load-more footer triggers the next-page request; tapping the footer does
        // nothing.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetData(true, mModel?.gameId ?: "")
            }

            override fun onMoreClick() {
            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<BasketballPredictionBean> {
            override fun onClick(model: BasketballPredictionBean) {
                // Free predictions need a logged-in user; paid ones open directly
                if (model.money.isNullOrBlank() || model.money == "0.00") {
                    if (AccountUtil.isLogin(onGetContext())) {
                        // Both branches build the same bundle, keyed by DetailsBallModel's simple
                        // class name, with the row id and the fixed value 2.
                        val b = Bundle()
                        b.putSerializable(
                                DetailsBallModel::class.java.simpleName,
                                DetailsBallModel(model.id, 2)
                        )
                        startActivity(DetailsBallActivity::class.java, b)
                    } else {
                        // Only the positive button acts, opening LoginActivity; the negative
                        // button has a null listener and just closes the dialog.
                        AlertDialog.Builder(context!!).setIcon(R.mipmap.ic_launcher).setTitle("请登录后查看")
                                .setPositiveButton("登录", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        startActivity(LoginActivity::class.java)
                                    }
                                }).setNegativeButton("取消", null).show()
                    }
                } else {
                    val b = Bundle()
                    b.putSerializable(
                            DetailsBallModel::class.java.simpleName,
                            DetailsBallModel(model.id, 2)
                    )
                    startActivity(DetailsBallActivity::class.java, b)
                }
            }
        })
        basketball_prediction.adapter = mAdapter
        // Draws a 1dp line in the defaultBg colour, with both trailing dp arguments set to 0.
        val divider = DividerDecoration(
                ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(activity, 1f),
                ScreenUtil.dip2px(activity, 0f),
                ScreenUtil.dip2px(activity, 0f)
        )
        // The last row also gets a divider, but header and footer views (such as the load-more
        // footer) do not.
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        basketball_prediction.addItemDecoration(divider)

        basketball_prediction.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        basketball_prediction.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        // A pull reloads from the first page; onSetList then clears the old rows before adding the
        // new ones.
        basketball_prediction.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetData(false, mModel?.gameId ?: "")
            }
        })
    }

    // The empty-result view appears only for a fresh load; an empty load-more page leaves the
    // existing rows in place.
    override fun onSetList(loadMore: Boolean, data: List<BasketballPredictionBean>?) {
        // Example: loadMore=false with an empty or null list shows the no-result view, and its
        // retry asks again for the first page.
        if (!loadMore && (data.isNullOrEmpty())) {
            empty_view.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(false, mModel?.gameId ?: "")
                }
            })
        } else {
            empty_view.finish()
            if (!loadMore) {
                // Clearing before adding makes a refresh replace the rows rather than append
                // duplicates after them.
                mAdapter.clear()
            }
            mAdapter.addAll(data)
        }
    }

    companion object {
        /**
         * The model may be null; it is stored under the same key that onInitView reads.
         */
        fun newInstance(model: BasketballShowDetailsModel?): Fragment {
            return BasketballPredictionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BasketballShowDetailsModel::class.java.simpleName, model)
                }
            }
        }
    }
}
