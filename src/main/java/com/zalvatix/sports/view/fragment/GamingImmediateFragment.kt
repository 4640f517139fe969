/*
 * Shows the list of live games with a closable ad banner as the list header, a floating button
 * that cycles a game-type filter, follow and unfollow, and moving a game to the top. onInitView
 * registers on EventBus, builds the banner view and the list, and then asks the presenter for the
 * list and the banner data. The presenter answers through onSetList, onFillAdBanner and
 * onLoadCompleted, all of which work on mAdapter, so initRecyclerView must run before any of them.
 * When a follow change succeeds, a GameFollowEvent is posted, and this fragment also receives it
 * through onGetEvent. The banner state lives in bannerView and mBannerItems.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zalvatix.common.adapter.score.GamingImmediateAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.GameFollowEvent
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.score.GameImmediateBean
import com.zalvatix.common.network.responses.score.GamingBannerResponse
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.GamingImmediateFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingImmediateFPresenter
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.activity.GamingShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IGamingImmediateFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class GamingImmediateFragment : BaseFragment<IGamingImmediateFPresenter>(), IGamingImmediateFView {
    /**
     * Created in initRecyclerView, and every presenter callback uses it, so the presenter is only
     * called after that setup.
     */
    private lateinit var mAdapter:GamingImmediateAdapter

    companion object{
        /**
         * One shared instance: until that fragment is destroyed, every call returns the same
         * fragment with the same (empty) arguments bundle.
         */
        private var instance: Fragment? = null
        /**
         * Creates the fragment lazily; once onDestroy clears instance, the next call builds a new
         * fragment.
         */
        fun onGetInstance():Fragment{
            if (instance == null){
                instance = GamingImmediateFragment()
                instance!!.arguments = Bundle()
            }
            return instance!!
        }
    }

    /**
     * Inflated once per initBanner call and later returned as the list header, so each
     * findViewById on it reaches the same XBanner.
     */
    private var bannerView:View? = null

    override fun onGetLayoutResId(): Int = R.layout.fragment_gaming_immediate

    override fun onGetPresenter(): IGamingImmediateFPresenter = GamingImmediateFPresenterImpl(App.getContext()!!,this)

    //广告标签
    private var mBannerItems:List<GamingBannerResponse>? = null

    /**
     * Register only when not already registered, because registering the same subscriber twice
     * makes EventBus throw.
     */
    override fun onInitView(view: View) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        initBanner()
        initRecyclerView()

        Glide.with(context!!).load(R.mipmap.icon_all).apply(RequestOptions().circleCrop()).into(
            requireView().findViewById<FloatingActionButton>(R.id.fab))

        // Both requests come after the list is set up, because their callbacks fill mAdapter.
        presenter.onGet(true)
        presenter.onGetAdBanner()
    }

    //广告条
    private fun initBanner(){
        bannerView = layoutInflater.inflate(R.layout.item_ad_banner_layout,null)
        // The banner is hidden only when the stored "gameAdBar" value is true, that is neither
        // false nor missing; the early return then skips attaching the close listener.
        if (SPUtil.getValue(context!!,"gameAdBar",Boolean::class.java) != false && SPUtil.getValue(context!!,"gameAdBar",Boolean::class.java) != null) {
            bannerView?.findViewById<FrameLayout>(R.id.bar_layout)?.visibility = View.GONE
            return
        }else{
            bannerView?.findViewById<FrameLayout>(R.id.bar_layout)?.visibility = View.VISIBLE
        }

        bannerView?.findViewById<ImageView>(R.id.close_bar)?.setOnClickListener {
            // Saves true so that later initBanner calls hide the bar, then drops the header rows,
            // which leaves headerCount at 0.
            SPUtil.putValue(context!!,"gameAdBar",true)
            mAdapter.removeAllHeader()
        }
    }

    @SuppressLint("PrivateResource")
    private fun initRecyclerView(){
        mAdapter = GamingImmediateAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<GameImmediateBean>{
            override fun onClick(model: GameImmediateBean) {
                //跳转赛事展示页面
                val bundle = Bundle()
                // Copies the clicked game's fields into a serializable GameShowModel, stored under
                // the simple name of that class.
                bundle.putSerializable(GameShowModel::class.java.simpleName,GameShowModel(
                    model.type,
                    model.game_id,
                    model.union_id,
                    model.bo,
                    model.u_name,
                    model.h_name,
                    model.a_name,
                    model.status
                ))
                startActivity(GamingShowActivity::class.java,bundle)
            }
        })
        mAdapter.setOnCollectListener(object : IOnClickListener<GameImmediateBean>{
            override fun onClick(model: GameImmediateBean) {
                // A follow value of "0" sends a follow request, and any other value sends an
                // unfollow; the outcome returns through onLoadCompleted.
                if (AccountUtil.isLogin(onGetContext()))
                    //点击关注
                    if (model.follow == "0")
                        presenter.onFollow(model.game_id!!)
                    else
                        presenter.onUnFollow(model.game_id!!)
                else
                    startActivity(LoginActivity::class.java)
            }
        })
        mAdapter.setToTopListener(object : IOnClickListener<GameImmediateBean>{
            override fun onClick(model: GameImmediateBean) {
                // Flips the top flag and then always moves the item to data index 0, whether it
                // was just pinned or unpinned.
                model.top = !model.top
                mAdapter.remove(model)
                mAdapter.insert(model,0)

                // After 500 ms the list scrolls to the top; the inner lookup uses view?. so that
                // nothing runs if the view is gone by then.
                requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).postDelayed({
                    view?.findViewById<EasyRecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
                }
                    ,500)
            }
        })

        // Draws a 5 dp gap in defaultBg between rows, after the last row too, but not around the
        // header or footer.
        val decoration = DividerDecoration(
            ContextCompat.getColor(activity!!,R.color.defaultBg),
            ScreenUtil.dip2px(activity, 5F),
            0,0
        ).apply {
            this.setDrawLastItem(true)
            this.setDrawHeaderFooter(false)
        }
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity!!,
            LinearLayoutManager.VERTICAL,false))

        // Pull-to-refresh requests the list again with the same argument used at start-up.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGet(true)
            }
        })
    }

    /**
     * 收到关注、取消关注事件后，页面不可见时重新请求列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event:GameFollowEvent){
        // Reloads only while userVisibleHint is false; the events this fragment posts itself while
        // it is visible do not cause a reload.
        if (!userVisibleHint)
            presenter.onGet(false)
    }

    //type 0 all 1 lol 2 dota 3 wz 4 cs
    private var gameTypeFilter:Int? = 0
    /**
     * An empty or null list clears the rows and shows a no-result view whose retry button requests
     * both the list and the banner again.
     */
    override fun onSetList(response: List<GameImmediateBean>?) {
        if (response.isNullOrEmpty()){
            mAdapter.clear()
            requireView().findViewById<EmptyView>(R.id.emptyView)!!.showNoResult(object :
                IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGet(true)
                        presenter.onGetAdBanner()
                    }
            })
        }else{
            requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()
            mAdapter.clear()
            // Applies the filter kept from earlier taps. For example, with filter 3 only items
            // whose type is exactly "kog" are added; 0 adds all.
            when(gameTypeFilter){
                0 ->mAdapter.addAll(response)
                1 ->for (each in response) if (each.type == "lol") mAdapter.add(each)
                2 ->for (each in response) if (each.type == "dota") mAdapter.add(each)
                3 ->for (each in response) if (each.type == "kog") mAdapter.add(each)
                4 ->for (each in response) if (each.type == "csgo") mAdapter.add(each)
            }

            // Rebound on each non-empty list, so the closure always filters the latest response
            // and not an older one.
            requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
                // Moves to the next filter and wraps after 4. For example, a tap at 4 makes 5,
                // which resets to 0 and shows every item with icon_all.
                gameTypeFilter = gameTypeFilter?.plus(1)
                if (gameTypeFilter!! > 4)
                    gameTypeFilter = 0

                when(gameTypeFilter){
                    0 ->{
                        mAdapter.clear()
                        mAdapter.addAll(response)
                        requireView().findViewById<FloatingActionButton>(R.id.fab).let {
                            Glide.with(context!!).load(R.mipmap.icon_all).apply(RequestOptions().circleCrop()).into(
                                it
                            )
                        }
                    }
                    1 ->{
                        mAdapter.clear()
                        for (each in response) if (each.type == "lol") mAdapter.add(each)
                        requireView().findViewById<FloatingActionButton>(R.id.fab).let {
                            Glide.with(context!!).load(R.mipmap.icon_lol).apply(RequestOptions().circleCrop()).into(
                                it
                            )
                        }
                    }
                    2 ->{
                        mAdapter.clear()
                        for (each in response) if (each.type == "dota") mAdapter.add(each)
                        requireView().findViewById<FloatingActionButton>(R.id.fab).let {
                            Glide.with(context!!).load(R.mipmap.icon_dot).apply(RequestOptions().circleCrop()).into(
                                it
                            )
                        }
                    }
                    3 ->{
                        mAdapter.clear()
                        for (each in response) if (each.type == "kog") mAdapter.add(each)
                        requireView().findViewById<FloatingActionButton>(R.id.fab).let {
                            Glide.with(context!!).load(R.mipmap.icon_wangzhe).apply(RequestOptions().circleCrop()).into(
                                it
                            )
                        }
                    }
                    4 ->{
                        mAdapter.clear()
                        for (each in response) if (each.type == "csgo") mAdapter.add(each)
                        requireView().findViewById<FloatingActionButton>(R.id.fab).let {
                            Glide.with(context!!).load(R.mipmap.icon_cs).apply(RequestOptions().circleCrop()).into(
                                it
                            )
                        }
                    }
                }
                // With no item left after filtering, the plain no-result view is shown here,
                // without the retry action.
                if (mAdapter.count >=1){
                    requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()
                    mAdapter.notifyDataSetChanged()
                }else{
                    requireView().findViewById<EmptyView>(R.id.emptyView)?.showNoResult()
                }
            }

        }


        // A non-empty response can still end with no rows, for example filter 1 when no item has
        // type "lol"; the retry view then appears.
        if (mAdapter.count >=1)
            requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()
        else
            requireView().findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object :
                IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGet(true)
                    presenter.onGetAdBanner()
                }
            })
    }

    /**
     * @param gameId 赛事id
     * @param type 0 关注 1 取消
     */
    override fun onLoadCompleted(gameId: String, type: Int, isSuccess: Boolean) {
        // Finds the first row whose game_id matches; allData holds only data rows, not the header.
        val allList = mAdapter.allData
        val response = allList.firstOrNull { it.game_id == gameId }
        when(type){
            0 -> if (isSuccess) {
                response?.follow = "1"
                // Adding headerCount turns a data index into an adapter position. For example,
                // with one banner header, data index 2 is position 3.
                mAdapter.notifyItemChanged(allList.indexOf(response) + mAdapter.headerCount)
                //发送关注状态变化事件
                EventBus.getDefault().post(GameFollowEvent(true))
            }
            1 -> if (isSuccess){
                response?.follow = "0"
                mAdapter.notifyItemChanged(allList.indexOf(response) + mAdapter.headerCount)
                //发送关注状态变化事件
                EventBus.getDefault().post(GameFollowEvent(false))
            }
        }
    }

    /**
     * Kept so that banner clicks and onResume can read the latest list.
     */
    override fun onFillAdBanner(model: List<GamingBannerResponse>?) {
        mBannerItems = model
        // When the header already exists, only the images and autoplay are updated, and the return
        // keeps a second header from being added.
        if (mAdapter.headerCount > 0) {
            if (model != null) {
                bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setAutoPlayAble(model.size > 1)
                bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setBannerData(model)
            }
            return
        }
        // The header's view is the shared bannerView; the XBanner click handler, image loader and
        // data are set when the adapter creates it.
        mAdapter.addHeader(object : RecyclerArrayAdapter.ItemView{
            override fun onCreateView(parent: ViewGroup?): View? {
                bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setPageTransformer(Transformer.Default)
                bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setOnItemClickListener { banner, model, view, position ->
                    mBannerItems!![position].let {
                        CodeHelper.bannerJump(
                            it.link_type,
                            it.adver_param,
                            activity as BaseActivity<*>
                        )
                    }
                }

                bannerView?.findViewById<XBanner>(R.id.ad_banner)?.loadImage(object : XBanner.XBannerAdapter{
                    override fun loadBanner(
                        banner: XBanner?,
                        model: Any?,
                        view: View?,
                        position: Int
                    ) {
                        // XBanner passes each item as Any, so the cast restores the banner type
                        // before its image is loaded into the page view.
                        model as GamingBannerResponse
                        Glide.with(onGetContext()).load(model.image).into(view!! as ImageView)
                    }
                })



                if (model != null){
                    // Autoplay only runs with two or more images; with a single image the banner
                    // stays still.
                    bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setAutoPlayAble(model.size > 1)
                    bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setBannerData(model)
                }

                return bannerView
            }

            override fun onBindView(headerView: View?) {}

        })
    }

    override fun onPause() {
        super.onPause()
        // Stops the banner from turning pages while the fragment is not in the foreground.
        bannerView?.findViewById<XBanner>(R.id.ad_banner)?.stopAutoPlay()
    }
    override fun onResume() {
        super.onResume()
        try {
            // Turns autoplay back on only for more than one item; if mBannerItems is still null,
            // the !! throws and the catch leaves autoplay unchanged.
            bannerView?.findViewById<XBanner>(R.id.ad_banner)?.setAutoPlayAble(mBannerItems!!.size > 1)
        }catch (e:Exception){

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared instance only when it is this fragment, so destroying another instance
        // does not drop the current one.
        if (instance === this) instance = null
        // Matches the register call in onInitView, so a destroyed fragment no longer receives
        // GameFollowEvent.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
