/*
 * Builds the community screen: a collapsing app bar with a search box, an ad banner, and a tab
 * strip over a pager of CommunityGeneralFragment pages, one page per sort category. onInitView
 * registers with EventBus, shifts the search box and toolbar below the status bar, and restyles
 * the search box and status-bar flags as the app bar expands or collapses. It then asks the
 * presenter for categories and banners, which come back through onSetSortData and onFillAdBanner.
 * currentStatus keeps the last status-bar flag chosen, so onHiddenChanged can reapply it when the
 * fragment is shown again. Image events from EventBus open a photo gallery over the screen.
 */
package com.zalvatix.sports.view.fragment

import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.eventBus.CommunityImageEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunityBannerResponse
import com.zalvatix.common.network.responses.community.CommunitySortBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.gallery.model.GalleryPhotoModel
import com.zalvatix.common.view.gallery.view.GalleryView
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.CommunityFPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityFPresenter
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.activity.CommunityHistorySearchActivity
import com.zalvatix.sports.view.inter.ICommunityFView
import com.stx.xhb.xbanner.transformers.Transformer
import java.util.LinkedList
import kotlinx.android.synthetic.main.fragment_community.*
import kotlinx.android.synthetic.main.fragment_community.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunityFragment : BaseFragment<ICommunityFPresenter>(), ICommunityFView {

    companion object {
        /**
         * Holds the one fragment that oldInstance hands out, so every call returns the same object
         * once it has been created.
         */
        private var instance: CommunityFragment? = null
            //單例步驟1

        fun oldInstance(): CommunityFragment {
            // The outer check skips the lock once the instance exists, and the inner check stops
            // two threads that both passed the outer check from each creating a fragment.
            if (instance == null) {
                synchronized(this::class) {
                    if (instance == null) {
                        instance =
                            CommunityFragment()
                    }
                }
            }
            return instance as CommunityFragment
        }

    }

    /**
     * Set by onFillAdBanner and read later by the banner click handler and onResume, and stays
     * null until the presenter delivers banners.
     */
    private var mBannerItems : List<CommunityBannerResponse>? = null
    /**
     * Starts as LAYOUT_STABLE, which matches the expanded look, and is overwritten by the app bar
     * listener on every state change.
     */
    var currentStatus: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE  //默認狀態

    override fun onGetPresenter(): ICommunityFPresenter? {
        return CommunityFPresenterImpl(
            App.getContext()!!,
            this
        )
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_community
    }

    override fun onInitView(view: View) {
        // The guard matters because the same fragment instance can go through onInitView more than
        // once, and EventBus throws if an already registered subscriber registers again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requireView().search_layout.setOnClickListener {
            startActivity(CommunityHistorySearchActivity::class.java)
        }
        // The search box sits status-bar height plus 20 from the top, and the toolbar sits exactly
        // status-bar height down, so neither is drawn under the status bar.
        val searchLayoutParams = search_layout.layoutParams as CoordinatorLayout.LayoutParams
        searchLayoutParams.setMargins(
            0,
            ScreenUtil.getStatusBarHeightResources(context) + 20,
            0,
            0
        ) // 设置左、上、右、下的间距
        search_layout.layoutParams = searchLayoutParams
        val toolbarLayoutParams = toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        toolbarLayoutParams.setMargins(
            0,
            ScreenUtil.getStatusBarHeightResources(context),
            0,
            0
        ) // 设置左、上、右、下的间距
        toolbar.layoutParams = toolbarLayoutParams
        // Only EXPANDED gets the white style, so collapsed and any in-between state share the else
        // branch.
        appbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state) {
                    State.EXPANDED -> {
                        requireView().auto_search.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                        requireView().search_layout_bg.alpha = 0.5f
                        requireView().data_search_img.setImageResource(R.mipmap.btn_search_white)
                        // Assigning systemUiVisibility replaces every flag at once, and the
                        // LIGHT_STATUS_BAR flag used in the other branch exists only from API 23
                        // (M).
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            currentStatus = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        }
                    }
                    else -> {
                        requireView().auto_search.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.colorTextLight
                            )
                        )
                        requireView().search_layout_bg.alpha = 1f
                        requireView().data_search_img.setImageResource(R.mipmap.btn_search_gray)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // LIGHT_STATUS_BAR switches to dark status-bar icons to match the now
                            // opaque, gray-styled search bar.
                            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            currentStatus = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                }
            }
        })
        // Both requests answer asynchronously through the ICommunityFView callbacks further down.
        presenter.onGetSortData()
        presenter.onGetAdBanner()
    }

    //region
    /**
     * 图片动态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetImageEvent(event: CommunityImageEvent) {
        val galleryView = requireView().findViewById<GalleryView>(R.id.photo_gallery_view)
        galleryView.visibility = View.VISIBLE
        val listUrl: Array<String>? = event.images
        // A null or empty image array opens no photos, and a null event.index throws at the !!
        // below.
        if (listUrl != null && listUrl.isNotEmpty()) {
            val list = ArrayList<GalleryPhotoModel>()
            list.clear()
            for (url in listUrl) {
                list.add(GalleryPhotoModel(url))
            }
            galleryView.showPhotoGallery(event.index!!, list, event.view)
        }
    }
    //endregion

    override fun onFillAdBanner(model: List<CommunityBannerResponse>?) {
        // The list is stored before the listeners are attached so that a click position can index
        // into it.
        mBannerItems = model
        requireView().community_banner?.setPageTransformer(Transformer.Default)
        requireView().community_banner?.setOnItemClickListener { _, _, _, position ->
            DLog.e("廣告", "點擊廣告")
            // The position indexes mBannerItems, which is the same list later passed to
            // setBannerData, so a click on banner 2 jumps using item 2's link_type and
            // adver_param.
            val item = mBannerItems!![position]
            CodeHelper.bannerJump(item.link_type,item.adver_param,activity as BaseActivity<*>)
        }
        // Each banner model is cast back to CommunityBannerResponse, and its image is loaded into
        // the page's ImageView with Glide.
        requireView().community_banner?.loadImage { _, model, view, _ ->
            val bannerResponse = model as CommunityBannerResponse
            Glide.with(onGetContext()).load(bannerResponse.image).into(view as ImageView)
        }
        // With a null model the listeners stay attached but no data is shown. Autoplay is on only
        // for more than one banner, so a single banner stays still.
        model?.let{
            requireView().community_banner?.setAutoPlayAble(model.size > 1)
            requireView().community_banner?.setBannerData(model)
        }
    }

    override fun onSetSortData(response: List<CommunitySortBean?>?) {
        response?.let {
            val strings = ArrayList<String>()
            val fragments = LinkedList<CommunityGeneralFragment>()
            strings.clear()
            fragments.clear()

            for ((index, item) in response.withIndex()) {
                // A null item or name becomes the text "null" as the title, while
                // response[index]!! throws for a null item, so titles and pages share the same
                // index.
                strings.add(item?.name.toString())
                val result = CommunityGeneralFragment.newInstance(response[index]!!)
                fragments.add(result)
            }

            requireView().viewPager.adapter = XFragmentAdapter(childFragmentManager, fragments, strings.toTypedArray())
            // The limit equals the page count, so with 5 categories every page stays alive and is
            // never recreated when the user swipes.
            requireView().viewPager.offscreenPageLimit = fragments.size
            requireView().tabLayout.setupWithViewPager(requireView().viewPager)

            //為了在TabLayout中OnTabSelectedListener事件之外，去抓到一次TabLayout選擇值，透過他決定TabLayout item要有粗體模式
            setTabTextSize(tabLayout.getTabAt(0))
            // The selected tab gets a bold custom view, and an unselected tab drops its custom
            // view so it falls back to the TabLayout's default text style.
            requireView().tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab?> {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    setTabTextSize(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView = null
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    /**
     *根據選中還是非選中來顯示不同大小的字體
     */
    private fun setTabTextSize(tab: TabLayout.Tab?) {
        // A new TextView is inflated with no parent on every call. setTextSize(float) is in sp,
        // and a null tab builds the view but never attaches it.
        val inflater = LayoutInflater.from(onGetContext())
        val textView = inflater.inflate(R.layout.item_tab, null) as TextView
        textView.setTextSize(17f)
        textView.setTextColor(ContextCompat.getColor(onGetContext(), R.color.colorPrimary))
        textView.text = tab?.text
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tab?.customView = textView
    }

    override fun onPause() {
        super.onPause()
        // onResume turns autoplay back on after this pause.
        requireView().community_banner.stopAutoPlay()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            // 恢復狀態列樣式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Another screen in the same activity may have changed the flags while this
                // fragment was hidden, so the stored value is written back unless it already
                // matches.
                if (activity?.window?.decorView?.systemUiVisibility == currentStatus) {
                    return
                }
                activity?.window?.decorView?.systemUiVisibility = currentStatus
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Before banners arrive, mBannerItems!! throws, and the catch leaves the autoplay
            // setting unchanged.
            requireView().community_banner.setAutoPlayAble(mBannerItems!!.size > 1)
        }catch(ex: Exception) {
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onInitView, so no events reach a destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun initAppBarStatus() {
        Thread(Runnable {
            val appbarParams =
                requireView().appbar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = appbarParams.behavior as AppBarLayout.Behavior?
            behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
        })
    }
}
