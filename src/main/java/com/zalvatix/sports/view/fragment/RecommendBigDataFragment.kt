/*
 * Hosts three child pages in a ViewPager tied to a TabLayout, plus a banner carousel fed by the
 * presenter. onInitView registers with EventBus, builds the pager and jumps to a tab index stored
 * in SPUtil under the FragmentJumpEvent class name. FragmentJumpEvents posted later switch tabs
 * the same way on the main thread. The ad request starts in onFragmentFirstVisible, and its result
 * arrives in onGetAdSuccess, which binds the banner.
 */
package com.zalvatix.sports.view.fragment

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.RecommendBigDataFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendBigDataFPresenter
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.inter.IRecommendBigDataFView
import com.stx.xhb.xbanner.transformers.Transformer
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_recommend_big_data.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 大数据
 */
class RecommendBigDataFragment : BaseLazyFragment<IRecommendBigDataFPresenter>(),
    IRecommendBigDataFView {

    private var titles = arrayOf("AI预测", "战绩榜单", "胜负走势")
    /**
     * Built once when this fragment is constructed, and kept in the same order as titles, so tab i
     * is labelled titles[i].
     */
    private val fragments: List<BaseLazyFragment<*>> =
        listOf(
            RecommendBigDataAiFragment.newInstance(),
            RecommendBigDataRecordFragment.newInstance(),
            RecommendBigDataWaveFragment.newInstance()
        )
    private lateinit var mAdapter: XFragmentAdapter

    override fun onGetPresenter(): IRecommendBigDataFPresenter {
        return RecommendBigDataFPresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_big_data
    }

    override fun onInitView(view: View) {

        // The guard skips a second registration if onInitView runs again, which EventBus would
        // otherwise reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        mAdapter = XFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = mAdapter
        // With three pages, a limit of 3 keeps every child page alive while swiping.
        viewPager.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(viewPager)
        // Jump to the tab stored by a pending FragmentJumpEvent, if any
        SPUtil.getValue(
            context!!,
            FragmentJumpEvent::class.java.simpleName,
            FragmentJumpEvent::class.java
        )?.let {
            val index = it.index
            // -1 means no jump is pending. For example, a stored index of 2 selects the third tab
            // and page.
            if (index != -1 && index != null) {
                tabLayout.selectTab(tabLayout.getTabAt(index))
                viewPager.currentItem = index
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FragmentJumpEvent) {
        event?.index?.let {
            // Both the tab and the pager are set, so the two stay in step.
            tabLayout.selectTab(tabLayout.getTabAt(it))
            viewPager.currentItem = it
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onInitView, so no further events reach
        // this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onFragmentFirstVisible() {
        presenter?.getAds()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible)
            // Counts an analytics event each time the fragment becomes visible, not only the first
            // time.
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dsj)
    }

    override fun onGetAdSuccess(response: MutableList<BannerBean>?) {
        response?.let {
            community_banner?.setBannerData(it)
            community_banner?.setPageTransformer(Transformer.Default)
            // Auto-play is on only when there are at least two banners, so a single banner stays
            // still.
            community_banner?.setAutoPlayAble(it.size > 1)
            community_banner?.loadImage { banner, model, view, position ->
                val responseBean = model as BannerBean
                Glide.with(onGetContext())
                    .load(responseBean.image)
                    .into(view as ImageView)
            }
            // The clicked position indexes the same response list bound above. The cast requires
            // the host activity to be a BaseActivity.
            community_banner?.setOnItemClickListener { banner, model, view, position ->
                val responseBean = response?.get(position)
                CodeHelper.bannerJump(
                    responseBean!!.link_type,
                    responseBean.adver_param,
                    activity as BaseActivity<*>
                )
            }
        }
    }

    companion object {
        private var instance: RecommendBigDataFragment? = null
        /**
         * Lazily creates and caches one shared instance, checked again under the lock. In
         * contrast, newInstance returns a new fragment on every call.
         */
        fun oldInstance(): RecommendBigDataFragment? {
            if (instance == null) {
                synchronized(this::class) {
                    if (instance == null) {
                        instance = RecommendBigDataFragment()
                    }
                }
            }
            return instance
        }

        @JvmName("newInstance")
        fun newInstance() = RecommendBigDataFragment()
    }

}
