/*
 * Builds the basketball home screen: a header view (ad banner, marquee text, a two-tab pager of
 * talent fragments and two "more" links) sits above a swipe-to-refresh list of hot messages. The
 * presenter fetches top data and hot messages, and the results come back through the view
 * callbacks, which fill either the shared header view or the list adapter. One reload sequence
 * runs both on swipe-to-refresh and on a home-screen change event: refresh both child fragments,
 * call onGetTopData, then call onGetHotMessage(false). Scrolling to the list's footer asks for the
 * next page with onGetHotMessage(true), and the results are appended. The fragment is registered
 * on the default EventBus from onInitView until onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.adapter.homepage.HomePageBasketballAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.eventBus.MainActivityModelChangeEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.EFView
import com.zalvatix.common.model.HomePageTalentModel
import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.network.responses.home.HomePageHotMessageBean
import com.zalvatix.common.network.responses.home.HomePageTalentBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.HomePageBasketballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IHomePageBasketballFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.inter.IHomePageBasketballFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_home_page_basketball.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePageBasketballFragment: BaseFragment<IHomePageBasketballFPresenter>(), IHomePageBasketballFView {
    /**
     * Inflated once in onInitView and shared by the list header and every callback; it stays null
     * until then, so the safe calls make earlier callbacks do nothing.
     */
    private var topView: View? = null
    private lateinit var mAdapter: HomePageBasketballAdapter
    /**
     * Last list given to onSetBanner; the banner click handler indexes it by position, and
     * onResume reads its size.
     */
    private var mBanners: List<HomeResponse.ItemBean>? = null
    /**
     * Index 0 is built with ("2", "1") and index 1 with ("2", "3"); both refresh paths rebuild
     * these pairs from the index, so reordering this list would send the wrong pair to each
     * fragment.
     */
    private val fragments = listOf(
        HomePageTalentFragment.newInstance(HomePageTalentModel("2", "1")),
        HomePageTalentFragment.newInstance(HomePageTalentModel("2", "3"))
    )

    /**
     * Paired by index with fragments as the tab titles in XFragmentAdapter.
     */
    private var titles = arrayOf("胜率", "连红")

    companion object {
        fun newInstance(): HomePageBasketballFragment {
            return HomePageBasketballFragment().apply {
                // An empty Bundle, so arguments is non-null but holds no keys.
                arguments = Bundle()
            }
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_home_page_basketball

    override fun onGetPresenter(): IHomePageBasketballFPresenter {
        // Throws if App.context has not been set yet.
        return HomePageBasketballFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check lets onInitView run
        // again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Any exception while building the header is only logged, so the header may be partly set
        // up while initRecycler and the first load still run.
        try {
            topView = layoutInflater.inflate(R.layout.item_home_page_general_top, null)
            topView?.findViewById<LinearLayout>(R.id.king_wave_root)?.visibility=View.GONE
            topView?.findViewById<ViewPager>(R.id.view_pager)?.adapter =
                XFragmentAdapter(
                    childFragmentManager,
                    fragments,
                    titles
                )
            // Keeps both talent pages alive instead of letting the pager destroy the one that is
            // off screen.
            topView?.findViewById<ViewPager>(R.id.view_pager)?.offscreenPageLimit = fragments.size
            //给TabLayout关联ViewPager
            topView?.findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(topView?.findViewById<ViewPager>(R.id.view_pager))
            topView?.findViewById<TextView>(R.id.talent_more)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    MobclickAgent.onEvent(context, UmEvent.lq_sy_dr)
                    // The jump event is saved in preferences, keyed by the FragmentJumpEvent
                    // class's simple name, before it is posted on the default bus.
                    val jumpEvent = CodeHelper.createFragmentJumpEvent(
                        RecommendTalentFragment::class.java.simpleName,
                        RecommendTalentSuperFragment::class.java.simpleName,
                        1
                    )
                    SPUtil.putValue(
                        context!!,
                        FragmentJumpEvent::class.simpleName!!,
                        jumpEvent
                    )
                    EventBus.getDefault().post(jumpEvent)
                }

            })

            // Same save-then-post pattern as the talent link, with a different target pair and no
            // analytics event.
            topView?.findViewById<TextView>(R.id.hot_message_more)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    val jumpEvent = CodeHelper.createFragmentJumpEvent(
                        RecommendBigDataFragment::class.java.simpleName,
                        RecommendBigDataAiFragment::class.java.simpleName,
                        1
                    )
                    SPUtil.putValue(
                        context!!,
                        FragmentJumpEvent::class.simpleName!!,
                        jumpEvent
                    )
                    EventBus.getDefault().post(jumpEvent)
                }

            })
        } catch (e: Exception) {
            DLog.e("exception", e.toString())
        }

        // Must come before the presenter calls, because onSetHotMessage uses the lateinit
        // mAdapter, and reading it before it is assigned throws.
        initRecycler()
        presenter.onGetTopData()
        // false marks a first-page load, so onSetHotMessage clears the list before adding.
        presenter.onGetHotMessage(false)
    }

    private fun initRecycler() {
        // Requires the fragment to be attached, because context!! throws otherwise.
        mAdapter = HomePageBasketballAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // The header always returns the same topView, and onBindView is empty; header contents are
        // changed directly through topView by the callbacks. If inflation failed, the header view
        // is null.
        mAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onBindView(headerView: View?) {
            }

            override fun onCreateView(parent: ViewGroup?): View? {
                return topView
            }

        })
        mAdapter.setOnClickListener(object : IOnClickListener<HomePageHotMessageBean> {
            override fun onClick(model: HomePageHotMessageBean) {
                val bundle = Bundle()
                bundle.putString("newsId", model.id)
                startActivity(ArticleDetailsActivity::class.java, bundle)
            }
        })

        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreClick() {

            }

            // Runs when the "more" footer comes into view; true makes the results append rather
            // than replace.
            override fun onMoreShow() {

                presenter.onGetHotMessage(true)
            }
        })

        // 2dp dividers in the default background colour, with no side padding, drawn after the
        // last item but not around the header or footer.
        recyclerView.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(activity, 2f),
                0, 0
            ).apply {
                setDrawLastItem(true)
                setDrawHeaderFooter(false)
            }
        )

        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.adapter = mAdapter
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false))
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Both child fragments are refreshed with the same pairs they were created with.
                fragments.forEachIndexed { index, homePageTalentFragment ->
                    homePageTalentFragment.refreshData(
                        "2",
                        if (index == 1) "3" else "1"
                    )
                }
                presenter.onGetTopData()
                presenter.onGetHotMessage(false)
            }

        })

    }

    /**
     * Saves models for click lookups, then configures the banner. Autoplay is on only when there
     * is more than one item; for example, one banner gives models.size > 1 = false, so it does not
     * cycle.
     */
    override fun onSetBanner(models: List<HomeResponse.ItemBean>) {

        mBanners = models
        topView?.findViewById<XBanner>(R.id.ad_banner)?.setBannerData(models)
        topView?.findViewById<XBanner>(R.id.ad_banner)?.setPageTransformer(Transformer.Default)
        topView?.findViewById<XBanner>(R.id.ad_banner)?.setAutoPlayAble(models.size > 1)
        topView?.findViewById<XBanner>(R.id.ad_banner)
            ?.loadImage(object : XBanner.XBannerAdapter {
                override fun loadBanner(banner: XBanner?, model: Any?, view: View?, position: Int) {

                    // Casts assume the banner was given ItemBean data and image views; any other
                    // type throws ClassCastException.
                    val bannerItem: HomeResponse.ItemBean = model as HomeResponse.ItemBean
                    val requestBuilder: RequestBuilder<Drawable> =
                        Glide.with(onGetContext()).load(bannerItem.image)
                    requestBuilder.into(view as ImageView)
                }
            })

        topView?.findViewById<XBanner>(R.id.ad_banner)
            ?.setOnItemClickListener(object : XBanner.OnItemClickListener {
                override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                    MobclickAgent.onEvent(context, UmEvent.sy_gg);
                    // Reads from mBanners by position rather than from the model argument, and
                    // throws if mBanners is null or the position is out of range.
                    val bannerItem: HomeResponse.ItemBean = (mBanners?.get(position))!!
                    CodeHelper.bannerJump(
                        bannerItem.link_type,
                        bannerItem.adver_param,
                        activity as BaseActivity<*>
                    )
                }
            })
    }

    /**
     * The talent result is ignored here; nothing in this fragment is updated from it.
     */
    override fun onSetTalent(models: List<HomePageTalentBean>?) {
    }

    /**
     * 滚动条文字
     */
    override fun onSetMarqueeText(models: List<HomeResponse.AdverGonggaoItemBean>) {
        // An empty list leaves the previous text and click listener in place.
        if(models.isNotEmpty()){
            // Titles are joined with no separator, so ["A", "B"] shows "AB".
            var builder:StringBuilder = StringBuilder()
            for (model in models){
                builder.append(model.title)
            }
            topView?.findViewById<TextView>(R.id.marquee_tv)?.setText(builder.toString())
            topView?.findViewById<TextView>(R.id.marquee_tv)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // A click always follows the first entry's link, whatever title is scrolling
                    // at the time.
                    val model = models[0]
                    CodeHelper.bannerJump(
                        model.link_type,
                        model.adver_param,
                        activity as BaseActivity<*>
                    )
                }

            })
        }
    }

    override fun onSetHotMessage(more: Boolean, models: List<HomePageHotMessageBean>?) {
        // false replaces the list contents; true appends after the current items.
        if (!more) mAdapter.clear()
        mAdapter.addAll(models)
    }

    override fun onPause() {
        super.onPause()
        // Stops the banner while the screen is paused; onResume turns autoplay back on only if
        // more than one banner is stored.
        topView?.findViewById<XBanner>(R.id.ad_banner)?.let {
            it.stopAutoPlay()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            topView?.findViewById<XBanner>(R.id.ad_banner)?.let {
                // With no banners yet, the size falls back to 0, so autoplay stays off.
                it.setAutoPlayAble((mBanners?.size ?: 0) > 1)
            }

        } catch (e: Exception) {

        }

    }

    /**
     * Delivered on the main thread, so the presenter and child fragments are called from the UI
     * thread. Events for any view other than FRAGMENT_HOME are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MainActivityModelChangeEvent) {
        if (event.viewName == EFView.FRAGMENT_HOME) {
            fragments.forEachIndexed { index, homePageTalentFragment ->
                homePageTalentFragment.refreshData(
                    "2",
                    if (index == 1) "3" else "1"
                )
            }
            presenter.onGetTopData()
            presenter.onGetHotMessage(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts until onDestroy rather than ending with the view, so the guard keeps
        // this safe if it was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
