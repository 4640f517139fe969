/*
 * Shows the community recommendation feed as a paged, pull-to-refresh list and turns taps on each
 * post into navigation, a photo gallery, sharing or a like toggle. Every load goes to the
 * presenter with a flag: false asks for the first page (initial load, pull-to-refresh, empty-view
 * retry) and true asks for the next page when the load-more footer appears. The presenter answers
 * through onSetRecommendList, which either replaces or appends adapter data. Like and share
 * actions change the post bean in place and redraw only that row, while the server call goes
 * through the presenter.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import com.zalvatix.common.adapter.community.CommunityRecommendAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.callbacks.IOnImgClickListener
import com.zalvatix.common.model.ComRecommendDetailsModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.community.CommunityRecommendBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.gallery.model.GalleryPhotoModel
import com.zalvatix.common.view.gallery.view.GalleryView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunityRecommendFPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityRecommendFPresenter
import com.zalvatix.sports.view.activity.CommunityHistorySearchActivity
import com.zalvatix.sports.view.activity.CommunityRecommendDetailsActivity
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.ICommunityRecommendFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.mob.MobSDK
import java.util.HashMap

/**
 * Acts as the view half of the presenter pair, so the presenter calls back into this class through
 * the ICommunityRecommendFView methods.
 */
class CommunityRecommendFragment : BaseFragment<ICommunityRecommendFPresenter>(), ICommunityRecommendFView {

    /**
     * Built in initRecyclerView; it is lateinit, so onSetRecommendList and the click handlers must
     * not run before that.
     */
    private lateinit var mAdapter: CommunityRecommendAdapter

    /**
     * The presenter receives the application context rather than the fragment's context, plus this
     * fragment as its view.
     */
    override fun onGetPresenter(): ICommunityRecommendFPresenter = CommunityRecommendFPresenterImpl(App.getContext()!!, this)

    override fun onInitView(view: View) {

        requireView().findViewById<LinearLayout>(R.id.search_layout).setOnClickListener { startActivity(CommunityHistorySearchActivity::class.java) }

        // The adapter is built before the first request so that the list callback always finds
        // mAdapter set.
        initRecyclerView()

        presenter.onGetList(false)
    }

    /**
     * Configures the adapter's footer states and click handlers, then attaches the adapter to the
     * recycler view together with its divider and refresh listener.
     */
    private fun initRecyclerView() {
        mAdapter = CommunityRecommendAdapter(App.getContext()!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // The load-more footer drives paging: showing it requests the next page, and the error and
        // no-more layouts are the other footer states.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetList(true)
            }

            override fun onMoreClick() {
            }
        })

        // 点击事件，跳到推荐详情页
        mAdapter.setOnClickListener(object : IOnClickListener<CommunityRecommendBean> {
            override fun onClick(model: CommunityRecommendBean) {
                val bundle = Bundle()
                // The details model is stored under its class's simple name, so the details
                // activity must read it back with that same key.
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, ComRecommendDetailsModel(model.id, model.member_id, false))
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }
        })

        // 头像点击事件，跳到个人主页
        mAdapter.setOnHeadImgListener(object : IOnClickListener<CommunityRecommendBean> {
            override fun onClick(model: CommunityRecommendBean) {
                val bundle = Bundle()
                // The flag 2 is passed as it stands, and the model is keyed by its class's simple
                // name, as for the details page.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(model.member_id,2))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })

        // 图片点击事件，查看大图
        mAdapter.setOnImgListener(object : IOnImgClickListener<CommunityRecommendBean, ImageView> {
            override fun onClick(model: CommunityRecommendBean, view: ImageView) {
                val photoGalleryView = requireView().findViewById<GalleryView>(R.id.photo_gallery_view)
                photoGalleryView.visibility = View.VISIBLE
                // The gallery is made visible first, but photos are only loaded when the post has
                // at least one image URL.
                if(model.images != null && model.images!!.size != 0) {
                    val list = mutableListOf<GalleryPhotoModel>()
                    list.clear()
                    model.images?.forEach {
                        list.add(GalleryPhotoModel(it))
                    }
                    // The gallery opens at the first photo, and the tapped ImageView is passed as
                    // the source view.
                    requireView().findViewById<GalleryView>(R.id.photo_gallery_view).showPhotoGallery(0,list, view)
                }
            }
        })

        // 消息点击
        mAdapter.setOnMsgListener(object : IOnClickListener<CommunityRecommendBean> {
            // Opens the same details page with the same arguments as a tap on the whole item.
            override fun onClick(model: CommunityRecommendBean) {
                val bundle = Bundle()
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, ComRecommendDetailsModel(model.id, model.member_id, false))
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }
        })

        // 分享点击事件
        mAdapter.setOnShareListener(object : IOnClickListener<CommunityRecommendBean> {
            override fun onClick(model: CommunityRecommendBean) {
                showShare(model)
            }
        })

        // 点赞点击事件
        mAdapter.setOnPraiseListener(object : IOnClickListener<CommunityRecommendBean> {
            // The like state is toggled locally before the server confirms; onPraiseCompleted does
            // nothing, so the count is not synced back.
            override fun onClick(model: CommunityRecommendBean) {
                // Only "0" counts as not liked. For example, is_zan "0" with zan_num 4 sends
                // onPraise and becomes zan_num 5; a second tap sends onUnPraise and brings it back
                // to 4.
                if (model.is_zan == "0") {
                    presenter.onPraise(model.id!!)

                    model.zan_num = model.zan_num!! + 1
                } else {
                    presenter.onUnPraise(model.id!!)

                    model.zan_num = model.zan_num!! - 1
                }

                // Flips the flag after the branch above has already read the old value, so the
                // request and the count use the state from before the tap.
                model.is_zan = if (model.is_zan == "1") "0" else "1"

                // indexOf finds the row by the same bean object that was changed, so only that row
                // is rebound.
                val data = mAdapter.allData
                if (data != null) {
                    mAdapter.notifyItemChanged(data.indexOf(model))
                }
            }
        })

        // Rows are separated by a 5dp gap in the default background color, converted to pixels,
        // with no left or right padding.
        val dividerDecoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 5f),
                0, 0)
        // A gap is also drawn under the last item, but none is drawn around the header or footer
        // views.
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)

        requireView().findViewById<EasyRecyclerView>(R.id.com_recommend_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<EasyRecyclerView>(R.id.com_recommend_recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<EasyRecyclerView>(R.id.com_recommend_recyclerView).addItemDecoration(dividerDecoration)
        requireView().findViewById<EasyRecyclerView>(R.id.com_recommend_recyclerView).adapter = this.mAdapter
        // Pull-to-refresh reloads from the first page, which clears the current list when the
        // result arrives.
        requireView().findViewById<EasyRecyclerView>(R.id.com_recommend_recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetList(false)
            }
        })
    }

    /**
     * more tells whether cls is the next page (true) or a fresh first page (false).
     */
    override fun onSetRecommendList(more: Boolean, cls: List<CommunityRecommendBean>?) {

        // The no-result view only appears for an empty first page. An empty next page just hides
        // the empty view and adds nothing, and its retry button reloads the first page.
        if (!more && (cls == null || cls.isEmpty()))

            requireView().findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetList(false)
                }
            })
        else
            requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()

        // A first-page result replaces the old data, while a next-page result is appended after
        // it.
        if (!more) {
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
    }

    override fun onPraiseCompleted() {

    }

    override fun onShareCompleted() {

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds a one-key share sheet for one post, using its title as text and its first image if it
     * has any.
     */
    private fun showShare(recommendBean: CommunityRecommendBean) {
        val appConfigResponse = SPUtil.getValue(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
        val onekeyShare = OnekeyShare()
        onekeyShare.setTitle("球频道")
        onekeyShare.setTitleUrl("http://sharesdk.cn")
        // 分享文本
        onekeyShare.setText(recommendBean.title)
        if(recommendBean.images != null && recommendBean.images!!.size != 0) {
            onekeyShare.setImageUrl(recommendBean.images!![0])
        }
        // The link joins the configured post share URL with the post id. For example, with id 42
        // the link ends in "?post_id=42".
        onekeyShare.setUrl("${appConfigResponse?.post_share_url}?post_id=${recommendBean.id}")

        onekeyShare.setCallback(object : PlatformActionListener {
            // Only a completed share reports to the presenter and increases share_num by one.
            // Errors and cancels leave the count unchanged.
            override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                presenter.onShare(recommendBean.id!!)
                recommendBean.share_num = recommendBean.share_num!! + 1

                // 局部刷新该条信息
                val data = mAdapter.allData
                if (data != null) {
                    mAdapter.notifyItemChanged(data.indexOf(recommendBean))
                }
            }

            override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            }

            override fun onCancel(p0: Platform?, p1: Int) {
            }
        })
        // The sheet is shown with the share SDK's own context rather than this fragment's.
        onekeyShare.show(MobSDK.getContext())
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_community_recommend
    }

    /**
     * Keeps one fragment in a static field, so each call after the first returns that same
     * instance with its empty arguments bundle.
     */
    companion object {
        private var instance: Fragment? = null
        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = CommunityRecommendFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }
}
