/*
 * A lazily loaded screen that shows a banner carousel above a tab bar paired with a ViewPager of
 * three child fragments. The first time it becomes visible, it builds the pager adapter, links the
 * tabs and asks the presenter for banner data. The presenter answers through onSetBanner, which
 * fills the banner and stores the list. onPause and onResume then use that stored list to stop and
 * restart auto-play. An analytics event is sent each time the fragment becomes visible.
 */
package com.zalvatix.sports.view.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.RecommendTalentFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendTalentFPresenter
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.inter.IRecommendTalentFView
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_recommend_talent.*

class RecommendTalentFragment : BaseLazyFragment<IRecommendTalentFPresenter>(), IRecommendTalentFView {


    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_talent
    }

    // Titles pair with fragments by index, so both arrays must keep the same order and length.
    private var titles = arrayOf(
        "胜率",
        "超级",
        "连红"
    )

    private val fragments: List<BaseLazyFragment<*>> = listOf(
        RecommendTalentOddsFragment.newInstance(),// 胜率
        RecommendTalentSuperFragment.newInstance(),// 超级
        RecommendTalentRedFragment.newInstance()// 连红
    )


    private lateinit var mAdapter: XFragmentAdapter
    // Stays null until a non-empty list arrives, so onResume counts it as size 0.
    private var mBanners: List<BannerBean>? = null


    override fun onGetPresenter(): IRecommendTalentFPresenter {
        return RecommendTalentFPresenterImpl(App.context!!, this)
    }


    override fun onInitView(view: View) {
    }

    override fun onSetBanner(models: MutableList<BannerBean>?) {
        // A null or empty result leaves any banner already shown untouched.
        if (!models.isNullOrEmpty()) {
            mBanners = models
            talent_banner?.setBannerData(models)
            talent_banner?.setPageTransformer(Transformer.Default)
            // Auto-play turns on only with two or more items; one banner stays still.
            talent_banner?.setAutoPlayAble(models.size > 1)
            talent_banner?.loadImage { banner, any, view, position ->
                any as BannerBean
                Glide.with(onGetContext()).load(any.image).into(view as ImageView)
            }
            // Position indexes the same list given to setBannerData, and the host activity must be
            // a BaseActivity.
            talent_banner?.setOnItemClickListener { banner, any, view, position ->
                models?.get(position)!!.let {
                    CodeHelper.bannerJump(it.link_type, it.adver_param, activity as BaseActivity<*>)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        talent_banner?.stopAutoPlay()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Any exception here is logged rather than rethrown.
            talent_banner.setAutoPlayAble((mBanners?.size ?: 0) > 1)
        } catch (e: Exception) {
            DLog.e("exception", e.toString())
        }

    }

    override fun onFragmentFirstVisible() {
        mAdapter = XFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = mAdapter
        // With three pages, the limit of 3 keeps every child alive rather than recreating it on
        // swipe.
        viewPager.offscreenPageLimit = fragments.size
        tabLayout.setupWithViewPager(viewPager)

        // Banners are requested only on the first visible event, and the result comes back through
        // onSetBanner.
        presenter.onGetBannerData()
    }

    companion object {
        fun newInstance() = RecommendTalentFragment()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            // Sent on every change to visible, not only the first.
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_drb)
        }
    }
}
