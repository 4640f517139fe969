/*
 * Shows talent records in a refreshable, paged list for either football or basketball. The
 * presenter loads the data and hands each page back through the two onSet callbacks. Football
 * loads the first time the fragment becomes visible, and the filter control switches sports. Each
 * switch builds a new adapter, installs it on the shared recyclerView, replaces the previous
 * divider and rebinds pull-to-refresh to the chosen sport. Both sports share the one list view,
 * the divider field and the emptyView.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.recommend.RecommendTalentEvenRedBasketballAdapter
import com.zalvatix.common.adapter.recommend.RecommendTalentEvenRedFootballAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedBasketballBean
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedFootballBean
import com.zalvatix.common.utils.AnimationUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendTalentRedFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendTalentRedFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IRecommendTalentRedFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_recommend_talent_red.*

class RecommendTalentRedFragment : BaseLazyFragment<IRecommendTalentRedFPresenter>(), IRecommendTalentRedFView {

    // Built again on each switch to football, so page callbacks always fill the adapter that is
    // currently shown.
    private lateinit var mFootballAdapter: RecommendTalentEvenRedFootballAdapter
    // Assigned only once the filter first switches to basketball; reading it earlier throws, which
    // the basketball callback's catch logs.
    private lateinit var mBasketballAdapter: RecommendTalentEvenRedBasketballAdapter
    // Keeps the last divider added so the next init can remove it; without this, every sport
    // switch would stack another divider on the rows.
    private var mItemDecoration: RecyclerView.ItemDecoration? = null

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_talent_red
    }

    companion object {
        fun newInstance(): RecommendTalentRedFragment {
            val args = Bundle()
            val fragment = RecommendTalentRedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onGetPresenter(): IRecommendTalentRedFPresenter {
        // Throws if the application context has not been set, since it is forced with !!.
        return RecommendTalentRedFPresenterImpl(App.context!!, this)
    }

    override fun onFragmentFirstVisible() {
        // The lazy base class calls this on first visibility, so only football loads up front,
        // matching the list built in onInitView.
        presenter.onGetFootballEvenRed(false, true)
    }

    // Restarts the filter animation and records an analytics event each time the fragment is
    // shown, not just the first time.
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            AnimationUtils.startTalentAnimation(li_filter_img)
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_drb_lh)
        }
    }

    // Builds the football list first so the adapter exists before the first-visible load delivers
    // its results.
    override fun onInitView(view: View) {
        initFootballEvenRedRecycle()
        filter_img?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                MobclickAgent.onEvent(onGetContext(), UmEvent.tj_drb_sx)
                AnimationUtils.startTalentAnimation(li_filter_img)
                // Checked state selects football and unchecked selects basketball; the matching
                // list is rebuilt before its request is made.
                if (filter_img.isChecked) {
                    initFootballEvenRedRecycle()
                    presenter.onGetFootballEvenRed(false, true)
                } else {
                    initBasketballEvenRedRecycle()
                    presenter.onGetBasketballEvenRed(false, true)
                }
            }
        })
    }

    //足球
    private fun initFootballEvenRedRecycle() {
        // A new adapter starts empty, so the previously shown sport's rows disappear as soon as it
        // is attached.
        mFootballAdapter = RecommendTalentEvenRedFootballAdapter(context!!)
        mFootballAdapter.setError(R.layout.view_error)
        mFootballAdapter.setNoMore(R.layout.view_nomore)
        mFootballAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                // Reaching the load-more footer asks for the next page with true as the first
                // argument; refresh and first load pass false.
                presenter.onGetFootballEvenRed(true, false)
            }

            override fun onMoreClick() {
            }
        })

        //点击事件
        mFootballAdapter.setOnClickListener(object : IOnClickListener<RecommendTalentEvenRedFootballBean> {
            override fun onClick(model: RecommendTalentEvenRedFootballBean) {
                val bundle = Bundle()
                // The record's member_id is passed under the model's simple class name as the key,
                // with 0 as the second value.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 0))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })

        recyclerView.setAdapter(mFootballAdapter)

        //RecyclerView分割线
        val itemDecoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg)
                , ScreenUtil.dip2px(activity, 1f)
                , ScreenUtil.dip2px(activity, 0f)
                , ScreenUtil.dip2px(activity, 0f))
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        // Removal goes through the inner RecyclerView that the wrapper adds decorations to.
        mItemDecoration?.let { recyclerView.getRecyclerView().removeItemDecoration(it) }
        recyclerView.addItemDecoration(itemDecoration)
        mItemDecoration = itemDecoration

        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false))

        // The listener is replaced on each init, so pulling down reloads only the sport currently
        // shown.
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetFootballEvenRed(false, true)
            }
        })
    }

    //篮球
    private fun initBasketballEvenRedRecycle() {
        mBasketballAdapter = RecommendTalentEvenRedBasketballAdapter(context!!)
        mBasketballAdapter.setError(R.layout.view_error)
        mBasketballAdapter.setNoMore(R.layout.view_nomore)
        mBasketballAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetBasketballEvenRed(true, false)
            }

            override fun onMoreClick() {
            }
        })

        //点击事件
        mBasketballAdapter.setOnClickListener(object : IOnClickListener<RecommendTalentEvenRedBasketballBean> {
            override fun onClick(model: RecommendTalentEvenRedBasketballBean) {
                val bundle = Bundle()
                // Uses the same key and member_id pattern as the football click, so both sports
                // open the same personal-center screen.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id, 0)
                )
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })

        recyclerView.setAdapter(mBasketballAdapter)

        //RecyclerView分割线
        val itemDecoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg)
                , ScreenUtil.dip2px(activity, 1f)
                , ScreenUtil.dip2px(activity, 0f)
                , ScreenUtil.dip2px(activity, 0f))
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        // Same divider swap as the football path; both paths share mItemDecoration, so switching
        // either way removes the other sport's divider.
        mItemDecoration?.let { recyclerView.getRecyclerView().removeItemDecoration(it) }
        recyclerView.addItemDecoration(itemDecoration)
        mItemDecoration = itemDecoration

        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false))

        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetBasketballEvenRed(false, true)
            }
        })
    }


    // When more is false, this is a first page or a refresh, so existing rows are cleared before
    // the new ones are added.
    override fun onSetEvenRedFootballList(more: Boolean, cls: MutableList<RecommendTalentEvenRedFootballBean>?) {
        try {
            if (!more)
                mFootballAdapter.clear()

            //加载完毕
            if (cls.isNullOrEmpty() && !more) {
                emptyView?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetFootballEvenRed(false, true)
                    }
                })
            } else { //加载成功
                emptyView?.finish()
                mFootballAdapter.addAll(cls)
            }
        } catch (e: Exception) {
            // Any failure is logged and then ignored, so the list keeps whatever rows it already
            // had.
            DLog.e("exception", e.toString())
        }
    }

    // Follows the same clear, empty and append rules as the football callback, applied to the
    // basketball adapter.
    override fun onSetEvenRedBasketballList(more: Boolean, cls: MutableList<RecommendTalentEvenRedBasketballBean>?) {
        try {
            if (!more)
                mBasketballAdapter.clear()

            //加载完毕
            if (cls.isNullOrEmpty() && !more) {
                emptyView?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetBasketballEvenRed(false, true)
                    }
                })
            } else { //加载成功
                emptyView?.finish()
                mBasketballAdapter.addAll(cls)
            }
        } catch (e: Exception) {
            // Also catches the uninitialized-adapter error if basketball data arrives before the
            // basketball list has been built.
            DLog.e("exception", e.toString())
        }
    }
}
