/*
 * Shows a tabbed column screen with four child fragment pages in a ViewPager and an image banner
 * above them. When its view is set up, it registers for EventBus jump events, builds the tab
 * adapter and restores the tab saved in SPUtil. Later FragmentJumpEvent posts switch the tab while
 * the fragment is registered. Banner data is requested from the presenter the first time the
 * fragment becomes visible, and onSetBanner receives it. Banner autoplay is stopped on pause and
 * re-enabled on resume only when more than one banner is held.
 */
package com.zalvatix.sports.view.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.RecommendColumnFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendColumnFPresenter
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.inter.IRecommendColumnFView
import com.stx.xhb.xbanner.transformers.Transformer
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_recommend_column.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendColumnFragment : BaseLazyFragment<IRecommendColumnFPresenter>(),
    IRecommendColumnFView {
    companion object {
        fun newInstance(): RecommendColumnFragment {
            return RecommendColumnFragment()
        }
    }

    /**
     * Titles pair with `fragments` by position, so both lists must keep the same order and length
     * (four each); the second and third titles both map to RecommendColumnTalentFragment, told
     * apart by the arguments 0 and 1.
     */
    private var titles = arrayOf(
        "专题",
        "频道达人",
        "超级联赛",
        "秘籍"
    )

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_column
    }

    override fun onGetPresenter(): IRecommendColumnFPresenter {
        return RecommendColumnFPresenterImpl(App.context!!, this)
    }


    private lateinit var mAdapter: XFragmentAdapter
    private var mBanners: List<BannerBean>? = null

    private val fragments: List<BaseLazyFragment<*>> = listOf(
        RecommendColumnSpecialFragment.newInstance(),
        RecommendColumnTalentFragment.newInstance(0),
        RecommendColumnTalentFragment.newInstance(1),
        RecommendColumnSecretFragment.newInstance()
    )

    override fun onInitView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onInitView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mAdapter = XFragmentAdapter(childFragmentManager, fragments, titles)

        viewPager.adapter = mAdapter
        // A limit equal to the page count (4) keeps every child fragment alive while swiping, so
        // no page is torn down and reloaded.
        viewPager.offscreenPageLimit = fragments.size

        tabLayout.setupWithViewPager(viewPager)

        // Jump to the tab stored by an earlier jump event, if any
        val fragmentJumpEvent = SPUtil.getValue(
            context!!,
            FragmentJumpEvent::class.java.simpleName, FragmentJumpEvent::class.java
        )
        // A null index passes the first check, since null differs from -1, but the `let` below
        // then skips it. For example, a stored index of 2 selects the third tab and its page.
        if (fragmentJumpEvent?.index != -1 && fragmentJumpEvent != null) {
            fragmentJumpEvent.index?.let {
                tabLayout.getTabAt(it)?.select()
                viewPager.currentItem = it
            }

        }
    }

    /**
     * Delivered on the main thread because the handler changes the TabLayout and ViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FragmentJumpEvent) {
        event.index?.let {
            tabLayout?.selectTab(tabLayout?.getTabAt(it))
            viewPager.currentItem = it
        }
    }


    override fun onSetBanner(banners: List<BannerBean>?) {
        // A null or empty list is ignored, so any banner already shown stays and mBanners keeps
        // its earlier value.
        if (!banners.isNullOrEmpty()) {
            mBanners = banners
            column_banner?.setBannerData(banners)
            column_banner?.setPageTransformer(Transformer.Default)
            // Autoplay is turned on only for two or more banners; a single banner stays still.
            column_banner?.setAutoPlayAble(banners.size > 1)
            column_banner?.loadImage { banner, model, view, position ->
                model as BannerBean
                Glide.with(onGetContext())
                    .load(model.image)
                    .into(view as ImageView)
            }

            // The click position indexes the `banners` list captured here, which is the same list
            // given to setBannerData.
            column_banner?.setOnItemClickListener { banner, model, view, position ->
                val bannerBean = banners[position]

                CodeHelper.bannerJump(bannerBean.link_type, bannerBean.adver_param, activity as BaseActivity<*>)
            }

        }
    }


    override fun onPause() {
        super.onPause()
        column_banner?.stopAutoPlay()
    }


    override fun onResume() {
        super.onResume()
        try {
            // Recomputes autoplay from the last stored banners; with none loaded, the size counts
            // as 0 and autoplay stays off. Any exception is logged instead of crashing the resume.
            column_banner.setAutoPlayAble((mBanners?.size ?: 0) > 1)
        } catch (e: Exception) {
            DLog.e("exception", e.toString())
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy, pairing with the registration in onInitView so the bus stops
        // delivering events to this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onFragmentFirstVisible() {
        // The banner request is sent only on first visibility, not on each later tab switch.
        presenter.onGetBannerData()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            // Logs an analytics event each time the fragment becomes visible.
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dszl)
        }
    }
}
