/*
 * Shows a paged list of expert recommendations under a header holding two tabs and a four-column
 * grid of ranked expert icons. When the fragment first becomes visible, it asks the presenter for
 * the first page of the selected tab's category and for the ranking data. The presenter answers
 * through onGetDataSuccess and onGetRankingDataSuccess. The adapters are lateinit and set only in
 * onInitView, so these callbacks must not arrive before it runs. Tab selection and pull-to-refresh
 * reload from the first page, and the adapter's "more" footer requests the next page.
 */
package com.zalvatix.sports.view.fragment

import android.app.AlertDialog
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.IconBeanAdapter
import com.zalvatix.common.adapter.recommend.EuropeIconBeanAdapter
import com.zalvatix.common.adapter.recommend.RecommendEuropeExpertAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertRankingBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.RecommendEuropeExpertFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendEuropeExpertFPresenter
import com.zalvatix.sports.view.activity.DetailsBallActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IRecommendEuropeExpertFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.fragment_recommend_europe_expert.*

import org.greenrobot.eventbus.EventBus

/**
 * Instances are normally created through newInstance, which always attaches an
 * empty arguments bundle.
 */
class RecommendEuropeExpertFragment constructor() : BaseLazyFragment<IRecommendEuropeExpertFPresenter>(), IRecommendEuropeExpertFView {

    /**
     * Header views are looked up in initTopView with safe calls, so a missing view leaves these
     * null and the tab-based category lookup falls back to "2".
     */
    private var topView: View? = null
    private var topRecyclerView: RecyclerView? = null
    private var tabLayout: TabLayout? = null

    override fun onGetPresenter() = RecommendEuropeExpertFPresenterImpl(onGetContext(), this)

    /**
     * Both adapters are assigned during onInitView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mIconBeanAdapter: EuropeIconBeanAdapter
    lateinit var mRecommendAdapter: RecommendEuropeExpertAdapter

    override fun onInitView(view: View) {
        initTopView(view)
        // Throws if the fragment is not attached to a context when the view is initialised.
        mRecommendAdapter = RecommendEuropeExpertAdapter(context!!)
        mRecommendAdapter.setError(R.layout.view_error)
        mRecommendAdapter.setNoMore(R.layout.view_nomore)
        // Showing the footer requests the next page of the current tab's category, so the list
        // grows as the user scrolls to the end.
        mRecommendAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                onGetList(true)
            }

            override fun onMoreClick() {
            }
        })
        mRecommendAdapter.setOnClickListener(object : IOnClickListener<RecommendEuropeExpertBean> {
            override fun onClick(model: RecommendEuropeExpertBean) {
                // Paid items open directly; free items require a logged-in account
                if (model.money != null && model.money != 0) {
                    val bundle = Bundle()
                    // A null aid passes null into DetailsBallModel instead of failing here.
                    val detailsBallModel = DetailsBallModel(model.aid?.toInt(), 3)
                    bundle.putSerializable(DetailsBallModel::class.java.simpleName, detailsBallModel)
                    startActivity(DetailsBallActivity::class.java, bundle)
                } else {
                    if (AccountUtil.isLogin(onGetContext())) {
                        val bundle = Bundle()
                        val detailsBallModel = DetailsBallModel(model.aid?.toInt(), 3)
                        bundle.putSerializable(DetailsBallModel::class.java.simpleName, detailsBallModel)
                        startActivity(DetailsBallActivity::class.java, bundle)
                    } else {
                        // Free items tapped while logged out show a dialog whose positive button
                        // opens the login screen, and the negative button only dismisses it.
                        AlertDialog.Builder(context!!)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("请登录后查看")
                            .setPositiveButton("登录") { _, _ -> startActivity(LoginActivity::class.java) }
                            .setNegativeButton("取消", null)
                            .show()
                    }
                }
            }
        })

        // Draws a 1dp divider in the default background colour, with 15dp padding values taken
        // from screen density; the last item gets one too, but headers and footers do not.
        val itemDecoration = DividerDecoration(ContextCompat.getColor(App.getContext()!!, R.color.colorDefaultBg), ScreenUtil.dip2px(App.getContext(), 1f), ScreenUtil.dip2px(App.getContext(), 15f), ScreenUtil.dip2px(App.getContext(), 15f))
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(mRecommendAdapter)
        // A pull-to-refresh reloads both the first page of the list and the ranking header,
        // matching what onFragmentFirstVisible does.
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                onGetList(false)
                getPresenter()?.onGetRankingData()
            }
        })
        recyclerView.setRefreshingColorResources(R.color.colorPrimary)
    }

    private fun initTopView(view: View) {
        topView = view.findViewById(R.id.item_recommend_europe_expert_head_layout)
        topRecyclerView = topView?.findViewById(R.id.recyclerTopView)
        tabLayout = topView?.findViewById(R.id.tabLayout)
        // Tabs are added in tabTitles order, so position 0 is the first title, which onGetList
        // maps to category "1". tabTitles is already set when this runs because property
        // initialisers execute at construction, before onInitView.
        for (item in tabTitles) {
            val tab = tabLayout?.newTab()
            tab?.text = item
            if (tab != null) {
                tabLayout?.addTab(tab)
            }
        }
        // The listener is attached after the tabs are added, so TabLayout's automatic selection of
        // the first added tab does not start a load. Only a change of tab reloads, while
        // reselecting the current tab does nothing.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                onGetList(false)
            }
        })
        // White 16dp gaps separate the grid icons, with no divider after the last icon.
        val itemDecoration =
            DividerDecoration(ContextCompat.getColor(context!!, R.color.white), ScreenUtil.dip2px(context!!, 16f), 0, 0)
        itemDecoration.setDrawLastItem(false)
        itemDecoration.setDrawHeaderFooter(false)
        mIconBeanAdapter = EuropeIconBeanAdapter(context!!)
        mIconBeanAdapter.setOnClickListener(object : IOnClickListener<IconBeanAdapter.IconBean> {
            override fun onClick(model: IconBeanAdapter.IconBean) {
                // The trailing "more" icon has no ID and jumps to the peak fragment
                if (model.ID == null) {
                    val fragmentJumpEvent =
                        CodeHelper.createFragmentJumpEvent(RecommendEuropeFragment::class.java.simpleName, RecommendEuropePeakFragment::class.java.simpleName, 0)
                    EventBus.getDefault().post(fragmentJumpEvent)
                    return
                }
                val bundle = Bundle()
                val personalCenterModel = PersonalCenterModel(model.ID, 0)
                // The key is the class's simple name, which the detail screen must read back with
                // the same key. The !! is needed only because KClass.simpleName is nullable.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, personalCenterModel)
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })
        topRecyclerView?.setLayoutManager(GridLayoutManager(context!!, 4))
        topRecyclerView?.addItemDecoration(itemDecoration)
        topRecyclerView?.setAdapter(mIconBeanAdapter)
    }

    private var tabTitles: List<String> = listOf("胜率", "连红")

    override fun onGetLayoutResId() = R.layout.fragment_recommend_europe_expert

    /**
     * The first load is lazy and runs once, when the fragment first becomes visible rather than
     * when it is created.
     */
    override fun onFragmentFirstVisible() {
        onGetList(false)
        getPresenter()?.onGetRankingData()
    }

    fun getUrl(resId: Int): String {
        return Uri.parse(
            "android.resource://" + context?.getPackageName()
                .toString() + "/" + resId
        ).toString()
    }

    /**
     * With more false the old rows are cleared first, so a refresh or tab switch replaces the
     * list, while paging appends. Any exception is logged and not rethrown.
     */
    override fun onGetDataSuccess(more: Boolean, response: List<RecommendEuropeExpertBean>?) {
        try {
            if (!more) {
                mRecommendAdapter.removeAll()
            }
            emptyView?.finish()
            mRecommendAdapter.addAll(response)
        } catch (e: Exception) {
            DLog.e("exception", e.toString())
        }
    }

    override fun onGetRankingDataSuccess(response: List<RecommendEuropeExpertRankingBean>?) {
        val data = response?.map { item ->
            val name = if (item.member_info.username?.length ?: 0 > 5) {
                item.member_info.username!!.substring(0, 5)
            } else {
                item.member_info.username ?: ""
            }

            // For "abcde" and rate 80, content is "abcde\n80%" (length 9). Chars 0–5 get dark
            // 12sp, chars 5–9 get orange, chars 5–8 (newline and "80") get 16sp, and char 8 ("%")
            // gets 9sp.
            val content = "$name\n${item.rate}%"
            val text = SpannableString(content)
            var colorSpan: ForegroundColorSpan
            var sizeSpan: AbsoluteSizeSpan
            colorSpan = ForegroundColorSpan(Color.parseColor("#333333"))
            text.setSpan(colorSpan, 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            colorSpan = ForegroundColorSpan(Color.parseColor("#FF6C00"))
            text.setSpan(colorSpan, name.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            sizeSpan = AbsoluteSizeSpan(DensityUtil.sp2px(context, 12f))
            text.setSpan(sizeSpan, 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            sizeSpan = AbsoluteSizeSpan(DensityUtil.sp2px(context, 16f))
            text.setSpan(sizeSpan, name.length, text.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Smaller size for the trailing "%" sign
            sizeSpan = AbsoluteSizeSpan(DensityUtil.sp2px(context, 9f))
            text.setSpan(sizeSpan, text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The member id is stored as a string and is used later as the icon's ID for opening
            // the personal centre. The raw ranking item is kept alongside.
            return@map IconBeanAdapter.IconBean(item.member_info.head_image, text, item.member_id.toString(), item.is_recommend==1, item)

        }
        // The grid is rebuilt on every ranking result, and a "more" icon with a null ID is always
        // appended last. That null ID is what the click handler checks to post the jump event
        // instead of opening a profile.
        mIconBeanAdapter.clear()
        mIconBeanAdapter.addAll(data)
        mIconBeanAdapter.add(IconBeanAdapter.IconBean(getUrl(R.mipmap.icon_europe_more), null))
    }

    /**
     * isNext is passed through unchanged, and the presenter decides which page that means for the
     * category.
     */
    private fun onGetList(isNext: Boolean) {
        // First tab requests category "1", any other selection "2"
        val categoryId = if (tabLayout?.selectedTabPosition == 0) "1" else "2"
        getPresenter()?.onGetData(isNext, categoryId)
    }

    companion object {
        /**
         * Always attaches an empty arguments bundle, so arguments is non-null for instances
         * created here.
         */
        fun newInstance(): RecommendEuropeExpertFragment {
            val fragment = RecommendEuropeExpertFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


}
