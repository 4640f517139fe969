/*
 * Shows an ad banner above a tab strip that is linked to a pager of four child pages, and switches
 * the selected page on request. onInitView builds the pager adapter, links tabs and pager, and
 * restores a tab index saved under the FragmentJumpEvent class name. After that, FragmentJumpEvent
 * posts delivered on the main thread select a page directly. The presenter loads ads the first
 * time the fragment becomes visible and answers through onGetAdSuccess, which fills the banner and
 * sends clicks either to login or to a web page. EventBus registration in onInitView is paired
 * with unregistration in onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendEuropeFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendEuropeFPresenter
import com.zalvatix.sports.view.activity.CommonWebActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IRecommendEuropeFView
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import kotlinx.android.synthetic.main.fragment_recommend_europe.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts four tab pages whose order must match titles; code creates instances only through
 * newInstance.
 */
class RecommendEuropeFragment constructor() : BaseLazyFragment<IRecommendEuropeFPresenter>(), IRecommendEuropeFView {
    private val titles = arrayOf("策略专家", "欧洲攻略", "夺冠预测", "决战之巅")
    /**
     * The pages are built once, when this fragment is constructed, so each tab keeps the same
     * child instance for the life of this fragment.
     */
    private val fragments: List<BaseLazyFragment<*>> = listOf(
            RecommendEuropeExpertFragment.newInstance(),
            RecommendEuropeStrategyFragment.newInstance(),
            RecommendEuropeForecastFragment.newInstance(),
            RecommendEuropePeakFragment.newInstance()
    )

    /**
     * Assigned in onInitView; reading it before then throws.
     */
    private lateinit var mAdapter: XFragmentAdapter

    override fun onGetPresenter(): IRecommendEuropeFPresenter {
        return RecommendEuropeFPresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_europe
    }

    override fun onInitView(view: View) {
        // The isRegistered check stops a repeated onInitView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mAdapter = XFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = mAdapter
        // The limit equals the page count, so every page stays alive once created instead of being
        // torn down when scrolled off screen.
        viewPager.offscreenPageLimit = fragments.size
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        tabLayout.setupWithViewPager(viewPager)

        // The stored event is read back under the class simple name. No stored value, or an index
        // of -1, leaves the pager on its first page, while a stored index of 2 opens the third
        // tab.
        val index = SPUtil.getValue(context!!, FragmentJumpEvent::class.java.simpleName, FragmentJumpEvent::class.java)?.index
        if (index != null && index != -1) {
            tabLayout.selectTab(tabLayout.getTabAt(index))
            viewPager.currentItem = index
        }
    }

    override fun onFragmentFirstVisible() {
        presenter.getAds()
    }

    /**
     * Runs on the main thread because it changes views; an event with a null index is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FragmentJumpEvent) {
        if (event.index != null) {
            tabLayout.selectTab(tabLayout.getTabAt(event.index!!))
            viewPager.currentItem = event.index!!
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onGetAdSuccess(response: List<BannerBean>?) {
        if (response != null) {
            // Every banner access uses ?., so a callback that arrives after the view is gone
            // changes nothing.
            community_banner?.setBannerData(response)
            community_banner?.setPageTransformer(Transformer.Default)
            // Autoplay is on only for two or more banners; a single banner stays still.
            community_banner?.setAutoPlayAble(response.size > 1)
            /**
             * 使用自定义布局加载图片，返回数据通过方法本身提供的model就可以获取到，不需要通过position当索引去获取，
             * 所以这里返回的数据不能为空；如果你使用自定义布局的方式加载图片的话。
             */
            community_banner?.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
                val bean = model as BannerBean
                Glide.with(onGetContext()).load(bean.image).into(view as ImageView)
            })

            // Clicks need a logged-in account; without one, only the login screen opens.
            community_banner?.setOnItemClickListener(XBanner.OnItemClickListener { banner, model, view, position ->
                val item  = response?.get(position)
                if (!AccountUtil.isLogin(context!!)) {
                    startActivity(LoginActivity::class.java)
                    return@OnItemClickListener
                }
                val appConfigurationResponse: AppConfigurationResponse? = SPUtil.getValue(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
                // With no stored configuration or no activityPath, the click does nothing.
                val activityPath = appConfigurationResponse?.activityPath ?: return@OnItemClickListener
                // For example, activityPath "path/x" and user id 42 give "path/x?memberId=42".
                val url = activityPath.plus("?memberId=")+AccountUtil.getUserInfo(onGetContext())?.id
                val bundle = Bundle()
                bundle.putString("url", url)
                startActivity(CommonWebActivity::class.java, bundle)

            })
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle.
         */
        fun newInstance(): RecommendEuropeFragment {
            val fragment = RecommendEuropeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
