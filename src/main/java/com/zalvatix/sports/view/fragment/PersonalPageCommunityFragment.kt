/*
 * Shows one member's community activity in three switchable lists (posts, comments and replies),
 * each in its own EasyRecyclerView with its own adapter and filled through the presenter. A radio
 * group hides all lists, shows the chosen one and asks the presenter for that list's first page.
 * Swipe-to-refresh reloads page one and the load-more footer asks for the next page; the presenter
 * answers through onSetPostList, onSetCommentsList or onSetReplyList. The member id for every
 * request comes from the PersonalCenterModel given to newInstance. Praise and share clicks change
 * counts on the item in place and redraw that row, while one shared empty view reflects whichever
 * list loaded last.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare

import com.zalvatix.common.adapter.mine.PersonalPageCommunityCommentsAdapter
import com.zalvatix.common.adapter.mine.PersonalPageCommunityPostAdapter
import com.zalvatix.common.adapter.mine.PersonalPageCommunityReplyAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.callbacks.IOnImgClickListener
import com.zalvatix.common.eventBus.PersonalPageCommunityEvent
import com.zalvatix.common.model.ComRecommendDetailsModel
import com.zalvatix.common.model.CommunityAllReplyModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityCommentsBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityReplyBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PersonalPageCommunityFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPersonalPageCommunityFPresenter
import com.zalvatix.sports.view.activity.CommunityAllReplyActivity
import com.zalvatix.sports.view.activity.CommunityRecommendDetailsActivity
import com.zalvatix.sports.view.inter.IPersonalPageCommunityFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.mob.MobSDK

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * 个人详情，球频道
 */
class PersonalPageCommunityFragment : BaseFragment<IPersonalPageCommunityFPresenter>(),
    IPersonalPageCommunityFView {

    companion object {
        /**
         * Stores the model under the class's simple name, and onInitView reads it back with that
         * same key, so both places must change together. A null model is accepted and later turns
         * every request's member id into null.
         */
        fun newInstance(model: PersonalCenterModel?): PersonalPageCommunityFragment {
            val fragment = PersonalPageCommunityFragment()

            val bundle = Bundle()
            bundle.putSerializable(PersonalCenterModel::class.simpleName, model)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Set once in onInitView. It stays null when no model argument was stored, and every presenter
     * request then receives a null member id.
     */
    private var mModel: PersonalCenterModel? = null
    /**
     * These three adapters are assigned in the init*Recycler methods during onInitView, so any
     * list callback arriving before that would fail on an uninitialized property.
     */
    lateinit var mPostAdapter: PersonalPageCommunityPostAdapter
    lateinit var mCommentsAdapter: PersonalPageCommunityCommentsAdapter
    lateinit var mReplyAdapter: PersonalPageCommunityReplyAdapter


    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_personal_page_community
    }

    override fun onGetPresenter(): IPersonalPageCommunityFPresenter {
        // Uses the application-wide context, asserted non-null, rather than the fragment's own
        // context.
        return PersonalPageCommunityFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        // The nullable cast makes a missing argument yield null instead of throwing.
        mModel = arguments?.getSerializable(PersonalCenterModel::class.simpleName) as PersonalCenterModel?

        initPostRecycler()
        // All three lists are built up front so every adapter exists before any presenter callback
        // or tab switch can reach it.
        initCommentsRecycler()
        initReplyRecycler()

        // The posts list is the default view, so it is shown and its first page is requested
        // before the user picks a tab.
        hiddenRecycler()
        requireView().findViewById<EasyRecyclerView>(R.id.post_recyclerView).visibility = View.VISIBLE
        getPresenter().onGetPostList(false, mModel?.member_id)

        // Each branch first hides all three lists so exactly one stays visible, then requests page
        // one with more set to false, which makes the matching onSet method clear the old items.
        requireView().findViewById<RadioGroup>(R.id.personal_community_radio_group).setOnCheckedChangeListener { _,i ->
            when(i)
            {
                R.id.personal_community_post ->
                {
                    hiddenRecycler()
                    requireView().findViewById<EasyRecyclerView>(R.id.post_recyclerView).visibility = View.VISIBLE
                    getPresenter().onGetPostList(false, mModel?.member_id)
                }
                R.id.personal_community_comments ->
                {
                    hiddenRecycler()
                    requireView().findViewById<EasyRecyclerView>(R.id.comments_recyclerView).visibility = View.VISIBLE
                    getPresenter().onGetCommentsList(false, mModel?.member_id)
                }
                R.id.personal_community_reply ->
                {
                    hiddenRecycler()
                    requireView().findViewById<EasyRecyclerView>(R.id.reply_recyclerView).visibility = View.VISIBLE
                    getPresenter().onGetReplyList(false, mModel?.member_id)
                }
            }
        }
    }

    /**
     * Only toggles visibility; adapters keep their data, so a list shown again still holds its old
     * items until the fresh page replaces them.
     */
    private fun hiddenRecycler()
    {
        requireView().findViewById<EasyRecyclerView>(R.id.post_recyclerView).visibility = View.GONE
        requireView().findViewById<EasyRecyclerView>(R.id.comments_recyclerView).visibility = View.GONE
        requireView().findViewById<EasyRecyclerView>(R.id.reply_recyclerView).visibility = View.GONE
    }

    private fun initPostRecycler() {

        mPostAdapter = PersonalPageCommunityPostAdapter(App.context!!)
        //设置错误时布局
        mPostAdapter.setError(R.layout.view_error)
        //设置没有更多布局
        mPostAdapter.setNoMore(R.layout.view_nomore)
        //设置加载更多布局
        mPostAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            // Called when the load-more footer scrolls into view; more set to true makes
            // onSetPostList append instead of clearing.
            override fun onMoreShow() {
                getPresenter().onGetPostList(true, mModel?.member_id)
            }

            override fun onMoreClick() {

            }
        })
        mPostAdapter.setOnClickListener(object :IOnClickListener<PersonalPageCommunityPostBean>{
            override fun onClick(model: PersonalPageCommunityPostBean) {
                //进详情页
                val bundle = Bundle()
                // Posts pass their own id with false as the last flag, while comments and replies
                // pass post_id with true.
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, ComRecommendDetailsModel(model.id, model.member_id,false))
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }

        })
        // The tapped item and its ImageView go out as a PersonalPageCommunityEvent on the default
        // EventBus; whatever subscribes to that event decides what happens.
        mPostAdapter.setOnImgListener(object : IOnImgClickListener<PersonalPageCommunityPostBean,ImageView>{
            override fun onClick(model: PersonalPageCommunityPostBean, view: ImageView) {
                //发送图片点击事件
                EventBus.getDefault().post(PersonalPageCommunityEvent(model, view))
            }

        })
        // The message icon opens the same details page as tapping the row.
        mPostAdapter.setOnMsgListener(object : IOnClickListener<PersonalPageCommunityPostBean>{
            override fun onClick(model: PersonalPageCommunityPostBean) {
                //进详情页
                val bundle = Bundle()
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, ComRecommendDetailsModel(model.id, model.member_id,false))
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }

        })
        mPostAdapter.setOnShareListener(object : IOnClickListener<PersonalPageCommunityPostBean>{
            override fun onClick(model: PersonalPageCommunityPostBean) {
                //分享
                showShare(model)
            }

        })
        mPostAdapter.setOnPraiseListener(object : IOnClickListener<PersonalPageCommunityPostBean>{
            override fun onClick(model: PersonalPageCommunityPostBean) {
                //点赞
                if (model.is_zan == "0"){
                    getPresenter().onPraise(model.id!!)
                    model.zan_num = model.zan_num!! + 1
                }else {
                    getPresenter().onUnPraise(model.id!!)
                    model.zan_num = model.zan_num!! - 1
                }
                //手动更新一下条目
                val position = mPostAdapter.allData?.indexOf(model)
                position?.apply {
                    mPostAdapter.notifyItemChanged(this)
                }
                //点赞取反
                model.is_zan = if (model.is_zan != "1") "1" else "0"

            }

        })

        // Post rows are split by a 5dp band in the background color with no side insets. The last
        // item also gets a divider, and header and footer views such as the load-more footer get
        // none.
        val decoration = DividerDecoration(ContextCompat.getColor(activity!!,R.color.defaultBg),ScreenUtil.dip2px(activity,5f),0,0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.post_recyclerView).addItemDecoration(decoration)

        requireView().findViewById<EasyRecyclerView>(R.id.post_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.post_recyclerView).adapter = mPostAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.post_recyclerView).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        // Pull-to-refresh requests page one again, so the adapter is cleared and refilled.
        requireView().findViewById<EasyRecyclerView>(R.id.post_recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().onGetPostList(false, mModel?.member_id)
            }

        })
    }

    private fun initCommentsRecycler() {

        mCommentsAdapter = PersonalPageCommunityCommentsAdapter(App.context!!)
        //设置错误时布局
        mCommentsAdapter.setError(R.layout.view_error)
        //设置没有更多布局
        mCommentsAdapter.setNoMore(R.layout.view_nomore)
        //设置加载更多布局
        mCommentsAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            // Requests the next comments page; the result is appended by onSetCommentsList.
            override fun onMoreShow() {
                getPresenter().onGetCommentsList(true, mModel?.member_id)
            }

            override fun onMoreClick() {
            }
        })
        mCommentsAdapter.setOnClickListener(object : IOnClickListener<PersonalPageCommunityCommentsBean> {
            override fun onClick(model: PersonalPageCommunityCommentsBean) {
                //进详情页
                val bundle = Bundle()
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, ComRecommendDetailsModel(model.post_id, model.member_id,true))
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }
        })
        mCommentsAdapter.setOnAllReplyListener(object : IOnClickListener<PersonalPageCommunityCommentsBean> {
            override fun onClick(model: PersonalPageCommunityCommentsBean) {
                //跳转所有回复页
                val bundle = Bundle()
                // Opens the all-replies page for this comment, passing the comment id, null and
                // the title of the post it belongs to.
                bundle.putSerializable(CommunityAllReplyModel::class.java.simpleName, CommunityAllReplyModel(model.id, null, model.post_info?.title))
                startActivity(CommunityAllReplyActivity::class.java, bundle)
            }
        })
        mCommentsAdapter.setOnPraiseListener(object : IOnClickListener<PersonalPageCommunityCommentsBean> {
            override fun onClick(model: PersonalPageCommunityCommentsBean) {
            }
        })

        // Comment rows use a thinner 1dp divider inset 20dp from the left, unlike the 5dp
        // full-width band between posts.
        val decoration = DividerDecoration(ContextCompat.getColor(context!!, R.color.defaultBg), ScreenUtil.dip2px(context, 1F), ScreenUtil.dip2px(context!!, 20F), 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.comments_recyclerView).addItemDecoration(decoration)

        requireView().findViewById<EasyRecyclerView>(R.id.comments_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.comments_recyclerView).adapter = mCommentsAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.comments_recyclerView).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        requireView().findViewById<EasyRecyclerView>(R.id.comments_recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().onGetCommentsList(false, mModel?.member_id)
            }

        })
    }

    private fun initReplyRecycler() {

        mReplyAdapter = PersonalPageCommunityReplyAdapter(App.context!!)
        //设置错误时布局
        mReplyAdapter.setError(R.layout.view_error)
        //设置没有更多布局
        mReplyAdapter.setNoMore(R.layout.view_nomore)
        //设置加载更多布局
        mReplyAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            // Requests the next reply page; the result is appended by onSetReplyList.
            override fun onMoreShow() {
                getPresenter().onGetReplyList(true, mModel?.member_id)
            }

            override fun onMoreClick() {
            }
        })
        mReplyAdapter.setOnClickListener(object : IOnClickListener<PersonalPageCommunityReplyBean> {
            override fun onClick(model: PersonalPageCommunityReplyBean) {
                //进详情页
                val bundle = Bundle()
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, ComRecommendDetailsModel(model.post_id, model.member_id,true))
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }
        })
        mReplyAdapter.setOnPraiseListener(object : IOnClickListener<PersonalPageCommunityReplyBean> {
            override fun onClick(model: PersonalPageCommunityReplyBean) {
                //点赞
                if (model.is_zan == 0){
                    model.zan_num = model.zan_num!! + 1
                    getPresenter().onCommentsPraise(model.id!!)
                }else {
                    model.zan_num = model.zan_num!! - 1
                    getPresenter().onUnCommentsPraise(model.id!!)
                }
                // Here the flag flips before the row is redrawn, so the rebound row shows the new
                // state and the new count together.
                model.is_zan = if (model.is_zan == 1) 0 else 1

                //手动更新一下条目
                val position = mReplyAdapter.allData?.indexOf(model)
                position?.apply {
                    mReplyAdapter.notifyItemChanged(this)
                }
            }
        })

        // Same 1dp divider with a 20dp left inset as the comments list.
        val decoration = DividerDecoration(ContextCompat.getColor(context!!, R.color.defaultBg), ScreenUtil.dip2px(context, 1F), ScreenUtil.dip2px(context!!, 20F), 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.reply_recyclerView).addItemDecoration(decoration)

        requireView().findViewById<EasyRecyclerView>(R.id.reply_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.reply_recyclerView).adapter = mReplyAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.reply_recyclerView).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        requireView().findViewById<EasyRecyclerView>(R.id.reply_recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().onGetReplyList(false, mModel?.member_id)
            }

        })
    }

    /**
     * more false means a first page or refresh, so old items are cleared; more true appends the
     * next page. Example: a refresh returning two posts clears the list, adds both and hides the
     * empty view.
     */
    override fun onSetPostList(more: Boolean, cls: List<PersonalPageCommunityPostBean>?) {
        if (!more) {
            mPostAdapter.clear()
        }
        mPostAdapter.addAll(cls)

        // The empty view is shared by all three lists, so its state follows the last list that
        // loaded. A later page that comes back empty never shows the no-result state.
        if (!more && (cls == null || cls.isEmpty())) {
            requireView().findViewById<EmptyView>(R.id.emptyView).showNoResult()
        } else {
            requireView().findViewById<EmptyView>(R.id.emptyView).finish()
        }
    }

    /**
     * Same clear-or-append rule as onSetPostList, applied to the comments adapter.
     */
    override fun onSetCommentsList(more: Boolean, cls: List<PersonalPageCommunityCommentsBean>?) {
        if (!more) {
            mCommentsAdapter.clear()
        }
        mCommentsAdapter.addAll(cls)

        if (!more && (cls == null || cls.isEmpty())) {
            requireView().findViewById<EmptyView>(R.id.emptyView).showNoResult()
        } else {
            requireView().findViewById<EmptyView>(R.id.emptyView).finish()
        }
    }

    /**
     * Same clear-or-append rule as onSetPostList, applied to the reply adapter.
     */
    override fun onSetReplyList(more: Boolean, cls: List<PersonalPageCommunityReplyBean>?) {
        if (!more) {
            mReplyAdapter.clear()
        }
        mReplyAdapter.addAll(cls)

        if (!more && (cls == null || cls.isEmpty())) {
            requireView().findViewById<EmptyView>(R.id.emptyView).showNoResult()
        } else {
            requireView().findViewById<EmptyView>(R.id.emptyView).finish()
        }
    }

    /**
     * Posts update their praise count locally when clicked, so nothing is left to do when the
     * presenter reports completion.
     */
    override fun onPraiseCompleted() {

    }

    /**
     * The share count is already raised in the share callback, so this completion needs no further
     * action.
     */
    override fun onShareCompleted() {

    }

    /**
     * Reply praise counts are also changed locally on click, so this callback does nothing.
     */
    override fun onCommentPraiseCompleted(isCommentPraise: Boolean) {

    }


    private fun showShare(model:PersonalPageCommunityPostBean) {
        // The share link base is read from the app configuration stored through SPUtil, keyed by
        // the configuration class's simple name.
        val appConfig = SPUtil.getValue<AppConfigurationResponse>(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
        val oks = OnekeyShare()
        oks.setTitle("球频道")
        oks.setTitleUrl("http://sharesdk.cn")
        oks.setText(model.title)
        // Only the first image of the post is attached; with no images or an empty list, no image
        // URL is set.
        model.images?.let {
            if (it.isNotEmpty()){
                oks.setImageUrl(it[0])
            }
        }
        // The share link is the configured post_share_url with the post id added as a post_id
        // query parameter.
        oks.setUrl("${appConfig?.post_share_url}?post_id=${model.id}")
        oks.setCallback(object : PlatformActionListener {
            // Only a completed share counts: the presenter is told, share_num goes up by one on
            // the item, and its row is redrawn. Cancel and error change nothing.
            override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                //分享 成功计数
                getPresenter().onShare(model.id!!)
                model.share_num = model.share_num!! + 1
                //手动更新一下条目
                val position = mPostAdapter.allData?.indexOf(model)
                position?.apply {
                    mPostAdapter.notifyItemChanged(this)
                }
            }

            override fun onCancel(p0: Platform?, p1: Int) {
            }

            override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            }

        })
        // The share UI is shown with the context held by MobSDK instead of this fragment's own
        // context.
        oks.show(MobSDK.getContext())
    }
}
