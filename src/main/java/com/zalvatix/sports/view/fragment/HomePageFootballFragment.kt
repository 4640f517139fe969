/*
 * Builds a football home page: a scrolling list of hot messages whose header is one inflated view
 * holding an ad banner, a marquee notice, a wave-king ranking and a pager of three talent tabs.
 * onInitView inflates that header and wires its "more" links to store and post fragment-jump
 * events. It then builds the list and asks the presenter for top data, wave kings and the first
 * page of hot messages. The presenter answers through the onSet* callbacks, which fill either the
 * header or the list. Pull-to-refresh and a home-view MainActivityModelChangeEvent repeat the same
 * three requests and also refresh every talent tab.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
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
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.adapter.homepage.HomePageFootballAdapter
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
import com.zalvatix.common.network.responses.home.HomePageWaveKingBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.recommond.WinLoseTagView
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.HomePageFootballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IHomePageFootballFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.inter.IHomePageFootballFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePageFootballFragment : BaseFragment<IHomePageFootballFPresenter>(), IHomePageFootballFView {
    /**
     * Created in initRecycler, so onSetHotMessage and the load-more listener rely on onInitView
     * having run first.
     */
    private lateinit var mAdapter: HomePageFootballAdapter

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment takes no launch parameters.
         */
        fun newInstance(): HomePageFootballFragment {
            val fragment = HomePageFootballFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The presenter receives the application context; the !! throws NullPointerException if
     * App.getContext() returns null.
     */
    override fun onGetPresenter() = HomePageFootballFPresenterImpl(App.getContext()!!, this)

    override fun onInitView(view: View) {
        // The guard stops a second registration if onInitView runs again on the same instance,
        // because EventBus rejects registering a subscriber twice; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // All header wiring shares one try, so an exception at any step skips the remaining wiring
        // and is only logged, while list setup and the data requests below still run.
        try {
            // Inflated with no parent, so it stays detached until the list adapter shows it as its
            // header; every onSet* header callback looks up its child views in this one view.
            topView = layoutInflater.inflate(R.layout.item_home_page_general_top, null)

            topView?.run {
                findViewById<LinearLayout>(R.id.king_wave_root)?.visibility = View.VISIBLE
            }

            // One title per entry in fragments, in the same order.
            val titles = arrayOf("胜率", "超级", "连红")
            topView?.findViewById<ViewPager>(R.id.view_pager)?.run {
                adapter = XFragmentAdapter(childFragmentManager, fragments, titles)
            }
            topView?.findViewById<ViewPager>(R.id.view_pager)?.run {
                // A limit equal to the number of pages (3) keeps every talent tab created rather
                // than destroying off-screen ones.
                offscreenPageLimit = fragments.size
            }

            // setupWithViewPager builds the tabs from the pager adapter's page titles.
            topView?.findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(topView?.findViewById<ViewPager>(R.id.view_pager))

            // Logs an analytics event, then targets RecommendBigDataFragment with sub-page
            // RecommendBigDataAiFragment at index 0, tagged with the super-entry model.
            topView?.findViewById<TextView>(R.id.wave_king_more)?.setOnClickListener {
                MobclickAgent.onEvent(context, UmEvent.zq_sy_bw)
                val e = CodeHelper.createFragmentJumpEvent(
                    RecommendBigDataFragment::class.java.simpleName,
                    RecommendBigDataAiFragment::class.java.simpleName,
                    0)
                e.mainModel = EFView.FRAGMENT_SUPER_ENTRY
                // The event is written to preferences under the key FragmentJumpEvent and also
                // posted, so it can be read back later as well as delivered to current
                // subscribers.
                SPUtil.putValue(context!!, FragmentJumpEvent::class.simpleName!!, e)
                EventBus.getDefault().post(e)
            }

            // Unlike the other two links, this jump sets no mainModel.
            topView?.findViewById<TextView>(R.id.talent_more)?.setOnClickListener {
                MobclickAgent.onEvent(context, UmEvent.zq_sy_dr)
                val e = CodeHelper.createFragmentJumpEvent(
                    RecommendTalentFragment::class.java.simpleName,
                    RecommendTalentSuperFragment::class.java.simpleName,
                    0)
                SPUtil.putValue(context!!, FragmentJumpEvent::class.simpleName!!, e)
                EventBus.getDefault().post(e)
            }

            // Targets the same pages as the wave-king link but sends no analytics event.
            topView?.findViewById<TextView>(R.id.hot_message_more)?.setOnClickListener {
                val e = CodeHelper.createFragmentJumpEvent(
                    RecommendBigDataFragment::class.java.simpleName,
                    RecommendBigDataAiFragment::class.java.simpleName,
                    0)
                e.mainModel = EFView.FRAGMENT_SUPER_ENTRY
                SPUtil.putValue(context!!, FragmentJumpEvent::class.simpleName!!, e)
                EventBus.getDefault().post(e)
            }

        } catch (e: Exception) {
            DLog.e("exception", e.toString())
        }

        // Must follow the header inflation because the adapter header returns topView; if
        // inflation failed, the header's onCreateView returns null.
        initRecycler()
        presenter.onGetTopData()
        presenter.onGetWaveKing()
        // false requests the first page, which onSetHotMessage uses to clear the list before
        // adding.
        presenter.onGetHotMessage(false)
    }

    private fun initRecycler() {
        // context!! throws if the fragment is detached when the list is built.
        mAdapter = HomePageFootballAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // Always hands back the same topView instance, and onBindView does nothing because header
        // content is pushed in directly by the onSet* callbacks.
        mAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup?): View? {
                return topView
            }
            override fun onBindView(headerView: View?) {}
        })
        // When the load-more footer scrolls into view, the next page is requested with more=true,
        // so results are appended.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetHotMessage(true)
            }
            override fun onMoreClick() {

            }
        })
        // A tapped message opens ArticleDetailsActivity with its id under the key "newsId".
        mAdapter.setOnClickListener(object : IOnClickListener<HomePageHotMessageBean> {
            override fun onClick(model: HomePageHotMessageBean) {
                val bundle = Bundle()
                bundle.putString("newsId", model.id)
                startActivity(ArticleDetailsActivity::class.java, bundle)
            }
        })

        val color: Int = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // Dividers 2dp tall with zero side padding, drawn after the last item but not around the
        // header or footer.
        val dividerDecoration = DividerDecoration(color, ScreenUtil.dip2px(activity!!, 2f), ScreenUtil.dip2px(activity!!, 0f), ScreenUtil.dip2px(activity!!, 0f))
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(dividerDecoration)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Each tab gets category "1" and its 1-based position, matching the model it was
                // created with; for example, index 2 becomes type "3".
                for ((index, fragment) in fragments.withIndex()) {
                    fragment.refreshData("1", (index + 1).toString())
                }
                // Same three requests as the first load, with hot messages reset to page one.
                presenter.onGetTopData()
                presenter.onGetWaveKing()
                presenter.onGetHotMessage(false)
            }
        })
    }

    /**
     * Although declared below onInitView, this property is initialized when the fragment is
     * constructed, before any lifecycle call reads it.
     */
    private var topView: View? = null // HEADER布局
    override fun onGetLayoutResId() = R.layout.fragment_home_page_football

    /**
     * Created once per fragment instance and shared by the pager adapter and both refresh loops,
     * so the tab order and the refresh types stay aligned.
     */
    private val fragments = listOf(
        HomePageTalentFragment.newInstance(HomePageTalentModel("1", "1")),
        HomePageTalentFragment.newInstance(HomePageTalentModel("1", "2")),
        HomePageTalentFragment.newInstance(HomePageTalentModel("1", "3")))


    /**
     * Kept so the banner click handler and onResume can read the most recent banner list.
     */
    private var mBanners: List<HomeResponse.ItemBean>? = null

    /**
     * Auto-play is enabled only when more than one banner arrives; a single banner stays still.
     * Each item is cast to ItemBean and its image is loaded with Glide.
     */
    override fun onSetBanner(models: List<HomeResponse.ItemBean>) {
        mBanners = models
        topView?.findViewById<XBanner>(R.id.ad_banner)?.run {
            setBannerData(models)
        }

        topView?.findViewById<XBanner>(R.id.ad_banner)?.setPageTransformer(Transformer.Default)
        topView?.findViewById<XBanner>(R.id.ad_banner)?.setAutoPlayAble(models.size > 1)
        topView?.findViewById<XBanner>(R.id.ad_banner)?.loadImage { banner, model, view, position ->
            val m = model as HomeResponse.ItemBean
            Glide.with(onGetContext())
                .load(m.image)
                .into(view as ImageView)
        }

        topView?.findViewById<XBanner>(R.id.ad_banner)?.setOnItemClickListener{ banner, model, view, position ->
            MobclickAgent.onEvent(context, UmEvent.sy_gg)
            // position indexes the same list that was passed to setBannerData, so it matches the
            // clicked page until the next onSetBanner replaces both.
            val item = mBanners?.get(position)
            CodeHelper.bannerJump(item!!.link_type, item.adver_param, activity as BaseActivity<*>)
        }
    }

    // 首页跑马灯
    override fun onSetMarqueeText(models: List<HomeResponse.AdverGonggaoItemBean>) {
        // An empty list returns early, leaving the previous marquee text and click handler in
        // place.
        if (models.isEmpty()) return
        val sb = StringBuilder()
        for (bean in models) {
            // Titles are joined with no separator.
            sb.append(bean.title)
        }
        topView?.findViewById<TextView>(R.id.marquee_tv)?.run {
            text = sb.toString()
        }

        topView?.findViewById<TextView>(R.id.marquee_tv)?.setOnClickListener {
            // A click always uses the first notice's link, whichever title is on screen.
            val bean: HomeResponse.AdverGonggaoItemBean? = models[0]
            CodeHelper.bannerJump(bean!!.link_type, bean.adver_param, activity as BaseActivity<*>)
        }
    }

    override fun onSetWaveKing(models: List<HomePageWaveKingBean>?) {
        // Clearing first makes a refresh replace the ranking rows instead of appending to them.
        topView?.findViewById<LinearLayout>(R.id.king_wave_container)?.removeAllViews()
        models?.forEachIndexed { index, model ->
            val view = LayoutInflater.from(onGetContext()).inflate(R.layout.item_home_page_king_wave_bean, null)
            // Ranks one to three get yellow, silver and copper backgrounds; later rows keep the
            // layout's default.
            when (index) {
                0 -> view?.findViewById<ImageView>(R.id.wave_ranking_bg)?.setImageResource(R.mipmap.icon_king_of_wave_yellow)
                1 -> view?.findViewById<ImageView>(R.id.wave_ranking_bg)?.setImageResource(R.mipmap.icon_king_of_wave_sliver)
                2 -> view?.findViewById<ImageView>(R.id.wave_ranking_bg)?.setImageResource(R.mipmap.icon_king_of_wave_copper)
            }

            // Displayed rank is 1-based.
            view?.findViewById<TextView>(R.id.wave_ranking_num)?.text = (index + 1).toString()
            // The avatar load is skipped when the fragment has no context.
            context?.let {
                view?.findViewById<ImageView>(R.id.wave_img)?.run {
                    Glide.with(it)
                        .load(model.team_img)
                        .circleCrop()
                        .error(R.mipmap.user_default_icon)
                        .placeholder(R.mipmap.user_default_icon)
                        .into(this)
                }
            }

            view?.findViewById<TextView>(R.id.wave_name)?.text = model.team_name ?: ""
            view?.findViewById<WinLoseTagView>(R.id.wave_result)?.run {
                initNormal()
            }

            view?.findViewById<WinLoseTagView>(R.id.wave_result)?.run {
                initView()
            }
            val notations = mutableListOf<Int>()
            // Maps W to 1, D to 0 and L to -1, dropping any other string; a null outcome gives an
            // empty list. For example, ["W","L","X","D"] becomes [1,-1,0].
            for(b in model.outcome ?: emptyArray()){
                when (b) {
                    "W" -> notations.add(1)// 赢
                    "D" -> notations.add(0)// 平
                    "L" -> notations.add(-1)// 输
                }

            }
            view?.findViewById<WinLoseTagView>(R.id.wave_result)?.run {
                setValueData(notations)
            }
            topView?.findViewById<LinearLayout>(R.id.king_wave_container)?.addView(view)
        }
    }

    override fun onSetHotMessage(more: Boolean, models: List<HomePageHotMessageBean>?) {
        // more=false marks a first page or refresh, so old items are cleared; more=true appends
        // the next page.
        if (!more) mAdapter.clear()
        mAdapter.addAll(models)
    }

    override fun onPause() {
        super.onPause()
        // Auto-play stops while paused, and onResume turns it back on.
        topView?.findViewById<XBanner>(R.id.ad_banner)?.stopAutoPlay()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Before any banner data has arrived mBanners is null and auto-play is enabled;
            // otherwise the same more-than-one rule as onSetBanner applies.
            topView?.findViewById<XBanner>(R.id.ad_banner)?.setAutoPlayAble(mBanners?.let { it.size > 1 } ?: true)
        }catch (e : Exception) {
        }
    }

    override fun onSetTalent(category: String, models: List<HomePageTalentBean>?) {
    }

    /**
     * Delivered on the main thread, and acts only when the event names the home view, reloading
     * exactly as pull-to-refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MainActivityModelChangeEvent) {
        if (event.viewName == EFView.FRAGMENT_HOME) {

            for ((index, fragment) in fragments.withIndex()) {
                fragment.refreshData("1", (index + 1).toString())
            }
            presenter.onGetTopData()
            presenter.onGetWaveKing()
            presenter.onGetHotMessage(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in onInitView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
