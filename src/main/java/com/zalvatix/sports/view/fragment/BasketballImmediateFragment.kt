/*
 * Shows a live basketball game list with a banner header, league filtering, follow toggling and
 * scores pushed in over a local broadcast. onInitView registers with EventBus, builds the banner
 * view and the list adapter, registers the push receiver, and then asks the presenter for the
 * games and the banners. The presenter answers through onSetList, onFillAdBanner and onUpdateItem.
 * The full unfiltered list is kept in the shared Constant.BASKETBALL_IMMEDIATE_ALL_DATA, while the
 * adapter holds only the rows that pass the current leagueFilter. Pushed scores are copied onto
 * the objects in both. onDestroy releases the registrations made in onInitView.
 */
package com.zalvatix.sports.view.fragment

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.zalvatix.common.adapter.score.BasketballImmediateAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.eventBus.BasketballFollowEvent
import com.zalvatix.common.eventBus.BasketballSettingClickEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.BasketballShowModel
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.BasketballBannerResponse
import com.zalvatix.common.network.responses.score.BasketballImmediateBean
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.BasketballImmediateFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballImmediateFPresenter
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.activity.BasketballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IBasketballImmediateFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view side the presenter calls back into; list, banner and follow results arrive
 * through the IBasketballImmediateFView overrides.
 */
class BasketballImmediateFragment : BaseFragment<IBasketballImmediateFPresenter>(),
    IBasketballImmediateFView {

    /**
     * Log tag for DLog, taken from the runtime class's simple name.
     */
    val TAG = javaClass.simpleName

    companion object {
        private var instance: Fragment? = null
        /**
         * Creates the fragment once, on the first call, with an empty arguments bundle, and
         * returns that same object on every later call, so all callers share one instance and its
         * state.
         */
        fun onGetInstance(): Fragment {
            if (null == instance) {
                instance = BasketballImmediateFragment()
                val bundle = Bundle()
                instance!!.arguments = bundle
            }
            return instance!!
        }
    }

    /**
     * Set in initRecycler. Presenter callbacks and the banner close button read it, so they depend
     * on initRecycler having run in onInitView.
     */
    lateinit var mAdapter: BasketballImmediateAdapter
    /**
     * Latest banner list from the presenter. Click handling indexes into it by page position, and
     * onResume reads its size.
     */
    var mBannerItems:List<BasketballBannerResponse>?=null
    /**
     * Inflated once in initBanner without a parent, then reused as the adapter's header view on
     * every banner fill.
     */
    var bannerView: View? = null

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_basketball_immediate
    }

    /**
     * The presenter gets the application context and this fragment as its view, so its results
     * come back through the override methods below.
     */
    override fun onGetPresenter(): IBasketballImmediateFPresenter {
        return BasketballImmediateFPresenterImpl(
            App.context!!,
            this
        )
    }

    override fun onLoadCompleted() {}

    override fun onInitView(view: View) {
        // The isRegistered check keeps a repeated onInitView from registering twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The button starts on the "all" icon, matching leagueFilter's initial value 0.
        Glide.with(context!!).load(R.mipmap.icon_all).apply(RequestOptions().circleCrop())
            .into(requireView().findViewById<FloatingActionButton>(R.id.fab))
        initBanner()
        initRecycler()
        setPushListener()
        // Data is requested only after the adapter and the push receiver exist, because the
        // presenter's callbacks write into mAdapter.
        presenter.onGet()
        presenter.onGetAdBanner()
    }

    private fun initBanner(){
        bannerView = layoutInflater.inflate(R.layout.item_ad_banner_layout, null)
        // The ad bar stays hidden once the user has closed it
        if (SPUtil.getValue(context!!,"basketballAdBar",Boolean::class.java) != false){
            // Reached only when the stored value is not false. The null check then excludes the
            // never-closed case, so only a stored true hides the bar; false or no value shows it.
            if (SPUtil.getValue(context!!,"basketballAdBar",Boolean::class.java)!=null){
                bannerView?.findViewById<FrameLayout>(R.id.bar_layout)?.visibility= View.GONE
                return
            }
        }
        bannerView?.findViewById<FrameLayout>(R.id.bar_layout)?.visibility= View.VISIBLE
        bannerView?.findViewById<ImageView>(R.id.close_bar)?.setOnClickListener {
            // Closing stores true so the next initBanner hides the bar, and it removes the header
            // rows at once. The click reads mAdapter only when pressed, so initBanner may run
            // before initRecycler.
            SPUtil.putValue(context!!,"basketballAdBar",true)
            mAdapter.removeAllHeader()
        }
    }

    private fun initRecycler() {
        mAdapter = BasketballImmediateAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<BasketballImmediateBean> {
            override fun onClick(model: BasketballImmediateBean) {
                val bundle = Bundle()
                // Opening a game passes only its game_id, wrapped in a BasketballShowModel and
                // stored in the bundle under that class's simple name.
                val showModel = BasketballShowModel(model.game_id)
                bundle.putSerializable(
                    BasketballShowModel::class.java.simpleName,
                    showModel
                )
                startActivity(BasketballShowActivity::class.java, bundle)
            }
        })
        mAdapter.setOnCollectListener(object : IOnClickListener<BasketballImmediateBean> {
            override fun onClick(model: BasketballImmediateBean) {
                // Following needs a signed-in account; otherwise the login screen opens and
                // nothing changes. An is_follow of "0" sends a follow, and any other value sends
                // an unfollow. The row itself flips later, in onUpdateItem.
                if (AccountUtil.isLogin(onGetContext())) {
                    if (model.is_follow == "0") {
                        presenter.onFollow(model.game_id!!)
                    } else {
                        presenter.onUnFollow(model.game_id!!)
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
        })
        mAdapter.setToTopListener(object : IOnClickListener<BasketballImmediateBean> {
            override fun onClick(model: BasketballImmediateBean) {
                // The top flag is flipped, but in both directions the row is moved to the first
                // data position.
                model.top = !model.top

                mAdapter.remove(model)
                mAdapter.insert(model, 0)
                // The scroll to position 0 runs 500 ms later, posted on the list view.
                requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).postDelayed({
                    requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
                        .scrollToPosition(0)
                }, 500)
            }
        })
        val color = ContextCompat.getColor(requireActivity(), R.color.defaultBg)
        val size = ScreenUtil.dip2px(requireActivity(), 5f)
        // The divider is 5 dp of the default background colour between rows. It is drawn after the
        // last row too, but not around headers or footers.
        val divider = DividerDecoration(
            color,
            size,
            0,
            0
        )
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh
            .setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
            .setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter.onGet()
                    // The spinner is switched off right after the request is sent, not when
                    // onSetList arrives.
                    requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
                        .swipeToRefresh.isRefreshing = false
                }
            })
    }

    /**
     * Flips is_follow between "1" and "0" on the row with this game_id and redraws it at its data
     * index plus headerCount, because header rows come before data rows. Example: with one banner
     * header, data index 3 is adapter position 4. It then posts the new followed state.
     */
    override fun onUpdateItem(gameId: String) {
        var item =
            mAdapter.allData.firstOrNull { bean: BasketballImmediateBean -> gameId == bean.game_id }
        item?.is_follow = if (item?.is_follow == "1") "0" else "1"
        val index = mAdapter.allData.indexOf(item)
        mAdapter.notifyItemChanged(index + mAdapter.headerCount)
        // Other subscribers reload on this event; this fragment's own handler reloads only while
        // it is not user-visible.
        EventBus.getDefault().post(BasketballFollowEvent(item?.is_follow == "1"))
    }

    /**
     * The header view is built lazily. The adapter calls onCreateView when it needs the header,
     * and that call wires the XBanner with the list passed here.
     */
    override fun onFillAdBanner(model: List<BasketballBannerResponse>?) {
        mBannerItems=model
        // Each call replaces the previous banner header, so only one header row is kept; closing
        // the bar removes it.
        mAdapter.removeAllHeader()
        mAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup?): View? {
                (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
                bannerView?.findViewById<XBanner>(R.id.ad_banner)
                    ?.setPageTransformer(Transformer.Default)
                bannerView?.findViewById<XBanner>(R.id.ad_banner)
                    ?.setOnItemClickListener(object : XBanner.OnItemClickListener {
                        override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                            // The position indexes mBannerItems, the same list given to
                            // setBannerData below. Its link type and parameter go to
                            // CodeHelper.bannerJump, with the host activity cast to BaseActivity.
                            val adData=mBannerItems?.get(position)
                            CodeHelper.bannerJump(adData!!.link_type,adData.adver_param,activity as BaseActivity<*>)
                        }
                    })
                bannerView?.findViewById<XBanner>(R.id.ad_banner)
                    ?.loadImage(object : XBanner.XBannerAdapter {
                        override fun loadBanner(
                            banner: XBanner?,
                            model: Any?,
                            view: View?,
                            position: Int
                        ) {
                            // Each page's model is one BasketballBannerResponse from the list
                            // given to setBannerData. Glide loads its image into the page's
                            // ImageView.
                            val mode=model as BasketballBannerResponse
                            Glide.with(onGetContext()).load(mode.image)
                                .into(view as ImageView)
                        }

                    })
                model?.let {
                    // A null list leaves the banner without data. Autoplay runs only with two or
                    // more items, so a single banner stays still.
                    bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setAutoPlayAble(it.size > 1)
                    bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setBannerData(it)
                }

                return bannerView
            }

            override fun onBindView(headerView: View?) {}
        })
    }

    override fun onPause() {
        super.onPause()
        // Autoplay stops while the fragment is paused; onResume switches it back on.
        bannerView?.findViewById<XBanner>(R.id.ad_banner)?.stopAutoPlay()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Before any banner list arrives, mBannerItems is null, so the !! throws and the catch
            // swallows it, and autoplay stays as it was. With items, autoplay is enabled only for
            // more than one.
            bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setAutoPlayAble(mBannerItems!!.size > 1)
        }catch (e:Exception){

        }
    }

    override fun onSetList(response: List<BasketballImmediateBean>?) {
        // On a null or empty result the adapter is cleared, so no rows from the last good load stay
        // behind the no-result view; its retry reloads both the list and the banner.
        if (response.isNullOrEmpty()) {
            mAdapter.clear()
            requireView().findViewById<EmptyView>(R.id.emptyView)
                .showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGet()
                        presenter.onGetAdBanner()
                    }
                })
        } else {
            requireView().findViewById<EmptyView>(R.id.emptyView).finish()
            mAdapter.clear()
            // The shared list always holds the whole latest response, whatever the filter, so
            // pushes and later refilters can reach every game.
            Constant.BASKETBALL_IMMEDIATE_ALL_DATA.clear()
            Constant.BASKETBALL_IMMEDIATE_ALL_DATA.addAll(response)
            // leagueFilter keeps its value across reloads, so a fresh list is shown already
            // filtered by the last button choice.
            when (leagueFilter) {
                in 0..2 -> {
                    when (leagueFilter) {
                        0 -> {
                            mAdapter.addAll(response)
                        }
                        1 -> {
                            response.forEach {
                                // A game counts as NBA when the first entry of union_name contains
                                // "NBA" anywhere. For example, "WNBA" contains it at index 1, so
                                // it passes too. Rows with a null union_name or a blank first
                                // entry are left out.
                                val leagueName = it.union_name?.get(0)
                                if (!leagueName.isNullOrBlank() && leagueName.indexOf("NBA") > -1)
                                    mAdapter.add(it)
                            }
                        }
                        2 -> {
                            response.forEach {
                                val leagueName = it.union_name?.get(0)
                                if (!leagueName.isNullOrBlank() && leagueName.indexOf("CBA") > -1)
                                    mAdapter.add(it)
                            }
                        }
                    }
                }
            }
        }
        // The listener is replaced on every onSetList call and captures that call's response. The
        // button therefore refilters from the latest list, not from the adapter's current rows.
        requireView().findViewById<FloatingActionButton>(R.id.fab)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The filter cycles 0 → 1 → 2 → 0: from 2, nextFilter becomes 3, which wraps to 0.
                    val nextFilter = leagueFilter?.plus(1)
                    // The !! relies on leagueFilter holding a value; it starts at 0 and is only
                    // ever assigned 0, 1 or 2.
                    leagueFilter = if (nextFilter!! > 2) {
                        0
                    } else {
                        nextFilter
                    }
                    when (leagueFilter) {
                        in 0..2 -> {
                            when (leagueFilter) {
                                0 -> {
                                    mAdapter.clear()
                                    mAdapter.addAll(response)
                                    // Each branch also swaps the button icon to show the filter
                                    // now active: all, NBA or CBA.
                                    Glide.with(context!!).load(R.mipmap.icon_all)
                                        .apply(RequestOptions().circleCrop()).into(
                                            requireView().findViewById<FloatingActionButton>(R.id.fab)
                                        )
                                }
                                1 -> {
                                    mAdapter.clear()
                                    response?.forEach {
                                        val leagueName = it.union_name?.get(0)
                                        if (!leagueName.isNullOrBlank() && leagueName.indexOf("NBA") > -1)
                                            mAdapter.add(it)
                                    }
                                    Glide.with(context!!).load(R.mipmap.icon_nba)
                                        .apply(RequestOptions().circleCrop()).into(
                                            requireView().findViewById<FloatingActionButton>(R.id.fab)
                                        )
                                }
                                2 -> {
                                    mAdapter.clear()
                                    response?.forEach {
                                        val leagueName = it.union_name?.get(0)
                                        if (!leagueName.isNullOrBlank() && leagueName.indexOf("CBA") > -1)
                                            mAdapter.add(it)
                                    }
                                    Glide.with(context!!).load(R.mipmap.icon_cba)
                                        .apply(RequestOptions().circleCrop()).into(
                                            requireView().findViewById<FloatingActionButton>(R.id.fab)
                                        )
                                }
                            }
                            // The empty view appears when the filter leaves no rows, for example
                            // choosing CBA while the list holds only NBA games.
                            if (mAdapter.count<=0) requireView().findViewById<EmptyView>(R.id.emptyView)
                                .showNoResult()
                            else{
                                requireView().findViewById<EmptyView>(R.id.emptyView).finish()
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                }
            })
    }

    // League filter selected by the floating button: 0 all, 1 NBA, 2 CBA
    private var leagueFilter: Int? = 0

    override fun isShowLoad(): Boolean {
        // Reflects the fragment's user-visible hint at the moment of the call, not a stored flag.
        return userVisibleHint
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BasketballSettingClickEvent) {
        // Any BasketballSettingClickEvent reloads the list, which is then shown through the
        // current filter.
        presenter.onGet()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BasketballFollowEvent) {
        // This handler is told apart from the other one by its parameter type. It reloads only
        // when not user-visible, so a visible fragment that posted the follow change in
        // onUpdateItem does not reload itself.
        if (!userVisibleHint)
            presenter.onGet()
    }

    /**
     * Kept so onDestroy can unregister the same receiver from the same manager.
     */
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    private fun setPushListener() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext()!!)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.LOCAL_BROADCAST)
        // Only the topic MQTT_TOPIC_BK_BF_CHANGE_NEW with a non-blank message is handled; other
        // topics and blank messages are ignored.
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(data: Intent?) {
                try {
                    // The extra is read as a Serializable and cast to String, so a value of
                    // another type throws ClassCastException, which the catch below logs.
                    val message = data?.getSerializableExtra("message") as String?
                    val topic = data?.getStringExtra("topic")
                    if (message.isNullOrBlank()) {
                        return
                    } else when (topic) {
                        Constant.MQTT_TOPIC_BK_BF_CHANGE_NEW->{
                            DLog.d(TAG, "topic->" + topic + " message->" + message)
                            activity?.runOnUiThread(Runnable {
                                // The message is a JSON array of games. Each pushed game is
                                // matched by game_id, and its scores, quarters, status, league,
                                // time, follow and video flags are copied field by field onto the
                                // existing objects rather than replacing them.
                                val value = Gson().fromJson(
                                    message,
                                    Array<BasketballImmediateBean>::class.java
                                )
                                value?.forEach { item ->
                                    // rows shown may be other objects once a score push replaced an entry
                                    (Constant.BASKETBALL_IMMEDIATE_ALL_DATA + mAdapter.allData).forEach {
                                        // An object present in both lists is written twice with
                                        // the same values. A pushed game found in neither list is
                                        // dropped, so pushes never add rows.
                                        if (item.game_id==it.game_id){
                                            it.away_first=item.away_first
                                            it.away_four=item.away_four
                                            it.away_score=item.away_score
                                            it.away_second=item.away_second
                                            it.away_team_name=item.away_team_name
                                            it.away_third=item.away_third
                                            it.gtime=item.gtime
                                            it.home_first=item.home_first
                                            it.home_four=item.home_four
                                            it.home_score=item.home_score
                                            it.home_second=item.home_second
                                            it.home_team_name=item.home_team_name
                                            it.home_third=item.home_third
                                            it.quan_poor=item.quan_poor
                                            it.quan_zong=item.quan_zong
                                            it.status=item.status
                                            it.union_color=item.union_color
                                            it.union_id=item.union_id
                                            it.union_name=item.union_name
                                            it.remaintime=item.remaintime
                                            it.is_follow = item.is_follow
                                            it.is_video = item.is_video
                                            it.baoliao=item.baoliao

                                        }
                                    }
                                }
                                // One full redraw follows all the updates, since the changed rows
                                // are not tracked individually.
                                mAdapter.notifyDataSetChanged()
                            })
                        }
                    }
                } catch (e: Exception) {
                    // Errors are only logged, and the list keeps its current values.
                    DLog.d(TAG, e.message.toString())
                }
            }

            // Failure reports from the receiver are ignored.
            override fun onFailed(reason: String) {
            }
        })
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager!!.registerReceiver(mLocalReceiver, intentFilter)
        }
    }

    /**
     * Although declared after setPushListener, this property is initialised when the fragment is
     * constructed, before onInitView can call setPushListener.
     */
    private val mLocalReceiver = LocalReceiver()
    /**
     * Releases both registrations made in onInitView: the local broadcast receiver and the
     * EventBus subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager!!.unregisterReceiver(mLocalReceiver)
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
