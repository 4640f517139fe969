/*
 * Lazily loaded screen that shows special topics as a horizontally paged strip, set as the header
 * of a vertical list of recommendations that supports pull-to-refresh and load-more. On first
 * visibility it asks the presenter for all topics and for the first page of recommendations. The
 * presenter answers through the view callbacks: onSetAllSpecial and onSetSpecial cut topics into
 * pages of six for the strip, and onSetSpecialRecommend replaces or appends list rows. The
 * recommendation type comes from a FragmentJumpEvent, either read from SPUtil or received over
 * EventBus, and is mapped to a string code. onInitView registers with EventBus and onDestroy
 * unregisters.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.recommend.RecommendColumnSpecialRecomAdapter
import com.zalvatix.common.adapter.recommend.RecommendColumnSpecialTopAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialHotBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialRecomBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendColumnSpecialFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendColumnSpecialFPresenter
import com.zalvatix.sports.view.activity.DetailsBallActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.TopicDetailActivity
import com.zalvatix.sports.view.inter.IRecommendColumnSpecialFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_recommend_column_special.*
import kotlinx.android.synthetic.main.item_recommend_column_special_top_layout.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendColumnSpecialFragment : BaseLazyFragment<IRecommendColumnSpecialFPresenter>(), IRecommendColumnSpecialFView {
    /**
     * App.context!! throws if the application context has not been set when the presenter is
     * created.
     */
    override fun onGetPresenter() = RecommendColumnSpecialFPresenterImpl(App.context!!, this)

    override fun onGetLayoutResId() = R.layout.fragment_recommend_column_special
    private lateinit var mTopAdapter: RecommendColumnSpecialTopAdapter
    private lateinit var mSnapHelper: PagerSnapHelper
    /**
     * Holds a copy of the last topic list passed to onSetSpecial, which clears it first on every
     * call.
     */
    private val allData = arrayListOf<RecommendColumnSpecialHotBean>()
    private lateinit var topView: View

    companion object {
        /**
         * The Bundle is always empty, so arguments is non-null but carries no values.
         */
        fun newInstance() = RecommendColumnSpecialFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Sends two independent requests, one for all topics and one for the first page of
     * recommendations.
     */
    override fun onFragmentFirstVisible() {
        presenter.onGetAllSpecial()
        onGetRecommend(false)
    }

    private fun onGetRecommend(isMore: Boolean) {
        // Reads the last stored jump event, which may be null; context!! throws if the fragment is
        // detached.
        val jumpEvent = SPUtil.getValue(context!!, FragmentJumpEvent::class.java.simpleName, FragmentJumpEvent::class.java)
        // Type -1, type 0 and no type all request "1"; any other type n requests n + 1, so 2
        // requests "3".
        if (jumpEvent?.type != null && jumpEvent.type == -1) {
            presenter.onGetRecommend(isMore, "1")
        } else
            presenter.onGetRecommend(isMore, ((jumpEvent?.type ?: 0) + 1).toString())
    }

    /**
     * Runs on the main thread, so the presenter is always called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FragmentJumpEvent) {
        // Uses the same type-to-code mapping as onGetRecommend, but always requests a first page
        // (isMore false).
        if (event.type != null && event.type == -1) {
            presenter.onGetRecommend(false, "1")
        } else
            presenter.onGetRecommend(false, ((event.type ?: 0) + 1).toString())
    }

    override fun onInitView(view: View) {
        // The isRegistered check keeps the fragment from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // Inflated with no parent and kept in a field, because the list header's onCreateView
        // returns this same instance.
        topView = layoutInflater.inflate(R.layout.item_recommend_column_special_top_layout, null)
        // initTopView must run before initRecommendView, so that topView and mTopAdapter are ready
        // before the list asks for its header.
        initTopView()
        initRecommendView()
    }

    private lateinit var mRecommendAdapter: RecommendColumnSpecialRecomAdapter

    private fun initTopView() {
        mTopAdapter = RecommendColumnSpecialTopAdapter(context!!)
        mTopAdapter.setOnClickListener(object : IOnClickListener<RecommendColumnSpecialHotBean> {
            override fun onClick(model: RecommendColumnSpecialHotBean) {
                val bundle = Bundle()
                // Passes only id, name and image on to the topic screen, keyed by the activity's
                // simple class name.
                bundle.putSerializable(TopicDetailActivity::class.simpleName, ConsultingTopicBean(model.id, model.name, model.image))
                startActivity(TopicDetailActivity::class.java, bundle)
            }
        })
        topView.page_recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        topView.page_recyclerView?.adapter = mTopAdapter
        // Makes the horizontal strip settle on one page at a time, and each page holds up to six
        // topics.
        mSnapHelper = PagerSnapHelper()
        mSnapHelper.attachToRecyclerView(topView.page_recyclerView)
    }

    private fun initRecommendView() {
        mRecommendAdapter = RecommendColumnSpecialRecomAdapter(context!!)
        mRecommendAdapter.setError(R.layout.view_error)
        mRecommendAdapter.setNoMore(R.layout.view_nomore)
        // The header has an empty onBindView, because topView is filled by mTopAdapter and not by
        // the list adapter.
        mRecommendAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onBindView(headerView: View?) {

            }

            override fun onCreateView(parent: ViewGroup?): View = topView

        })
        // Loads the next page when the load-more footer appears; tapping the footer does nothing.
        mRecommendAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                onGetRecommend(true)
            }

            override fun onMoreClick() {
            }

        })
        mRecommendAdapter.setOnClickListener(object : IOnClickListener<RecommendColumnSpecialRecomBean> {
            override fun onClick(model: RecommendColumnSpecialRecomBean) {
                // A row whose money is non-blank and not exactly "0.00" opens details at once. A
                // row with blank or "0.00" money opens details only for a logged-in user; anyone
                // else gets a dialog offering the login screen.
                if (!model.recommend?.money.isNullOrBlank() && model.recommend?.money != "0.00") {
                    val bundle = Bundle()
                    bundle.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.recommend?.id, model.recommend?.game_type))
                    startActivity(DetailsBallActivity::class.java, bundle)
                } else
                    if (AccountUtil.isLogin(onGetContext())) {
                        val bundle = Bundle()
                        bundle.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.recommend?.id, model.recommend?.game_type))
                        startActivity(DetailsBallActivity::class.java, bundle)
                    } else
                        AlertDialog
                                .Builder(context!!)
                                .setIcon(R.mipmap.ic_launcher)
                                .setTitle("请登录后查看")
                                .setPositiveButton("登录") { _, _ ->
                                    startActivity(LoginActivity::class.java)
                                }
                                .setNegativeButton("取消", null)
                                .show()

            }
        })
        // Arguments are the divider colour, a 2dp height, and 15dp padding on the left and the
        // right.
        val divider = DividerDecoration(ContextCompat.getColor(context!!, R.color.defaultBg),
                ScreenUtil.dip2px(context, 2f),
                ScreenUtil.dip2px(context, 15f),
                ScreenUtil.dip2px(context, 15f))
        divider.setDrawLastItem(true)
        // Leaves out header and footer, so no divider is drawn under the topic strip.
        divider.setDrawHeaderFooter(false)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        recyclerView.addItemDecoration(divider)
        recyclerView.adapter = mRecommendAdapter
        // Pull-to-refresh requests the first page again, using the current stored jump type.
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                onGetRecommend(false)
            }
        })
    }

    /**
     * allData is replaced on every call, but the strip is filled only when isMore is false; data!!
     * then throws on a null list.
     */
    override fun onSetSpecial(isMore: Boolean, data: List<RecommendColumnSpecialHotBean>?) {
        allData.clear()
        data?.toList()?.let { allData.addAll(it) }
        if (!isMore) {
            // Split the topics into pages of six
            val remainder = data!!.size % 6
            // Rounds up. For example, 14 topics give remainder 2 and pageCount 3, so the pages are
            // [0,6), [6,12) and [12,14). An empty list gives 0 pages and adds nothing.
            val pageCount = if (remainder == 0) data.size / 6 else data.size / 6 + 1
            (0 until pageCount).forEach {
                if (it < pageCount - 1)
                    // Pages are added after whatever is already in mTopAdapter, because the
                    // adapter is not cleared first.
                    mTopAdapter.add(data.subList(it * 6, (it + 1) * 6))
                else
                    mTopAdapter.add(data.subList(it * 6, data.size))
            }
        }
    }

    /**
     * Splits topics the same way as onSetSpecial, but skips null or empty input. Any exception is
     * logged through DLog instead of being passed on.
     */
    override fun onSetAllSpecial(data: List<RecommendColumnSpecialHotBean>?) {
        try {
            if (data.isNullOrEmpty().not()) {
                // Split the topics into pages of six
                val remainder = data!!.size % 6
                // For example, 12 topics give remainder 0, so pageCount is 2 and both pages hold
                // six topics.
                val pageCount = if (remainder == 0) data.size / 6 else data.size / 6 + 1
                (0 until pageCount).forEach {
                    if (it < pageCount - 1)
                        mTopAdapter.add(data.subList(it * 6, (it + 1) * 6))
                    else
                        mTopAdapter.add(data.subList(it * 6, data.size))
                }
            }
        } catch (e: Exception) {
            DLog.e("exception",e.toString())
        }
    }

    override fun onSetSpecialRecommend(isMore: Boolean, data: List<RecommendColumnSpecialRecomBean>?) {
        // A first page replaces the current rows; a load-more page is appended after them.
        if (!isMore)
            mRecommendAdapter.clear()
        mRecommendAdapter.addAll(data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onInitView.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            // Records an analytics event every time the fragment becomes visible, not only the
            // first time.
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dszl_zt)
        }
    }
}
