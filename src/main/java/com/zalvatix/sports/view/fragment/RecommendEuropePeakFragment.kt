/*
 * Shows a paged, pull-to-refresh list of peak entries, filtered by a search box and a follow-only
 * toggle. Typing, clearing the box, clicking the toggle, pulling to refresh, first visibility and
 * the empty-view retry all call onGetList(false) to request a fresh first page. The adapter's
 * load-more footer calls onGetList(true) instead. The presenter answers through onGetDataSuccess,
 * which clears the list for a fresh load and appends for a further page. Tapping an entry opens
 * that member's personal center.
 */
package com.zalvatix.sports.view.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvatix.common.adapter.recommend.RecommendEuropePeakAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.recommend.RecommendEuropePeakBean
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendEuropePeakFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendEuropePeakFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IRecommendEuropePeakFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_recommend_europe_peak.*

class RecommendEuropePeakFragment constructor() : BaseLazyFragment<IRecommendEuropePeakFPresenter>(), IRecommendEuropePeakFView {
    // Initialised in initPeakRecycle from onInitView; onGetDataSuccess relies on that having run.
    private lateinit var mPeakAdapter: RecommendEuropePeakAdapter

    override fun onGetPresenter(): IRecommendEuropePeakFPresenter {
        return RecommendEuropePeakFPresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_europe_peak
    }

    override fun onInitView(view: View) {
        // Clears the text when the touch x falls on the right-hand drawable. For example, with
        // width 600, paddingRight 20 and a 40-wide drawable, any x above 540 clears. Returning
        // false lets the EditText still handle the touch as usual.
        search_name?.setOnTouchListener(View.OnTouchListener { v, event ->
            val drawable: Drawable = search_name.compoundDrawables[2]
            // 点击右侧图标区域时清空输入
            if (event.x > search_name.width - search_name.paddingRight - drawable.intrinsicWidth) {
                search_name?.setText("")
            }
            false
        })
        // Every text change, including a clear from the touch listener, sends a new first-page
        // request; there is no delay between keystrokes.
        search_name?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onGetList(false)
            }
        })
        // Reloads using the toggle's new checked state.
        predict_user?.setOnClickListener {
            onGetList(false)
        }
        initPeakRecycle()
    }

    private fun initPeakRecycle() {
        mPeakAdapter = RecommendEuropePeakAdapter(context!!)
        mPeakAdapter.setError(R.layout.view_error)
        mPeakAdapter.setNoMore(R.layout.view_nomore)
        // When the footer is shown, the next page is requested; clicking the footer does nothing.
        mPeakAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                onGetList(true)
            }

            override fun onMoreClick() {}
        })
        mPeakAdapter.setOnClickListener(object : IOnClickListener<RecommendEuropePeakBean> {
            override fun onClick(model: RecommendEuropePeakBean) {
                val bundle = Bundle()
                // Packs the tapped entry's member_id together with 0, keyed by the
                // PersonalCenterModel simple name.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 0))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })
        recyclerView.adapter = mPeakAdapter
        // Draws a 1dp divider in defaultBg with no side padding, including after the last item but
        // not around headers or footers.
        recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 1f), ScreenUtil.dip2px(activity, 0f), ScreenUtil.dip2px(activity, 0f)).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        })
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        recyclerView.setRefreshListener {
            onGetList(false)
        }
    }

    private fun onGetList(more: Boolean) {
        // If filter_img or predict_user is null, as when the view is not bound, no request is
        // sent.
        val rank = filter_img?.isChecked ?: return
        val onlyFollow = predict_user?.isChecked ?: return
        presenter.onGetList(more, search_name?.text.toString(), onlyFollow)
    }

    override fun onFragmentFirstVisible() {
        onGetList(false)
    }

    // With more false, the list is cleared first. An empty fresh result shows a no-result view
    // whose click retries. An empty or null result with more true goes to the else branch, which
    // appends nothing. Exceptions are only logged, so a failure midway leaves the list as far as
    // it got.
    override fun onGetDataSuccess(more: Boolean, response: List<RecommendEuropePeakBean>?) {
        try {
            if (!more) {
                mPeakAdapter.clear()
            }
            if ((response == null || response.isEmpty()) && !more) {
                emptyView?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        onGetList(false)
                    }
                })
            } else {
                emptyView?.finish()
                mPeakAdapter.addAll(response)
            }
        } catch (e: Exception) {
            DLog.e("exception", e.toString())
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle.
         */
        fun newInstance(): RecommendEuropePeakFragment {
            val fragment = RecommendEuropePeakFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
