/*
 * Shows one community post with its comments and lets the user follow the author, like the post,
 * comment or reply, report the post and share it. The post body and the hot-comment list sit in
 * one inflated header view (topView), which the paged "all comments" adapter returns as its
 * header, so both scroll as one list. The presenter loads data and calls back into the view
 * methods here, which render results and rebind click listeners. The bottom bar switches between a
 * button row and an edit row, and mClickCommentId decides whether sending posts a new comment or a
 * reply. onInit must create topView and both adapters before the first presenter request, because
 * the callbacks write into them.
 */
package com.zalvatix.sports.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.adapter.community.CommunityRecomDetailsAllAdapter
import com.zalvatix.common.adapter.community.CommunityRecomDetailsHotAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.ComRecommendDetailsModel
import com.zalvatix.common.model.CommunityAllReplyModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.community.ComHotCommentsBean
import com.zalvatix.common.network.responses.community.CommunityRecomDetailAllBean
import com.zalvatix.common.network.responses.community.CommunityRecommendDetailsBean
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.KeyboardUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.ViewUtils
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunityRecommendDetailsAPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityRecommendDetailsAPresenter
import com.zalvatix.sports.view.fragment.CommunityRecomDialogFragment
import com.zalvatix.sports.view.fragment.ScreenShotsShareDialogFragment
import com.zalvatix.sports.view.inter.ICommunityRecommendDetailsAView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.mob.MobSDK
import com.rallerel.onlly.toastplus.ToastPlus

/**
 * Implements the view interface for the presenter; BaseActivity builds the presenter from
 * onGetPresenter and exposes it as presenter.
 */
class CommunityRecommendDetailsActivity : BaseActivity<ICommunityRecommendDetailsAPresenter>(), ICommunityRecommendDetailsAView {

    /**
     * Inflated once in onInit and handed to the all-comments adapter as its header;
     * onSetRecommendData fills its post fields, image strip, follow box and hot list on every
     * load.
     */
    private var topView: View? = null
    /**
     * Assigned in initHotRecycler; onSetRecommendData clears and refills it, so it must exist
     * before the first post-details result arrives.
     */
    lateinit var mHotAdapter: CommunityRecomDetailsHotAdapter
    /**
     * Assigned in initAllRecycler; onSetRecommendAllData either replaces its items or appends a
     * page to them.
     */
    lateinit var mAllAdapter: CommunityRecomDetailsAllAdapter
    /**
     * Latest post details, or null when a load returned nothing; reply screens and comment sharing
     * read its title and images.
     */
    internal var mResponse: CommunityRecommendDetailsBean? = null
    /**
     * Read from the intent extras and supplies postId, member_id and isScroll; a null here makes
     * the isScroll check in onInit throw.
     */
    private var mModel: ComRecommendDetailsModel? = null
    /**
     * Created once in onInit and reused for every comment screenshot share.
     */
    internal lateinit var mShareDialog: ScreenShotsShareDialogFragment
    /**
     * Target of a reply: set when a comment row is tapped, checked when sending, and reset to null
     * only after a successful reply.
     */
    private var mClickCommentId: String? = null
    /**
     * Requested through checkPermission before the screenshot share dialog opens.
     */
    private val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Uses the application context, so the presenter holds no reference to this activity's
     * context.
     */
    override fun onGetPresenter(): ICommunityRecommendDetailsAPresenter {
        return CommunityRecommendDetailsAPresenterImpl(App.getContext()!!, this)
    }

    /**
     * Order matters: the share dialog, topView and both adapters are created before the presenter
     * is asked for data.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        // Uses the class's simple name as the extras key; a missing extra leaves mModel null.
        mModel = intent.extras?.getSerializable(ComRecommendDetailsModel::class.java.simpleName) as ComRecommendDetailsModel?
        hideNavigator()
        setStatusBarWhite()
        setTitle("详情")
        mShareDialog = ScreenShotsShareDialogFragment()
        // Inflated with a null parent and never attached here; it only joins the screen once the
        // adapter's header returns it.
        topView = layoutInflater.inflate(R.layout.item_easyrecycleview_layout, null)
        initHotRecycler()
        initAllRecycler()
        // Opens the edit row and keyboard; mClickCommentId is left as is, so a comment tapped
        // earlier stays the reply target.
        findViewById<TextView>(R.id.go_comment).setOnClickListener {
            findViewById<LinearLayout>(R.id.edit_comments_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bottom_comments_layout).visibility = View.GONE
            KeyboardUtils.displaySoft(findViewById<EditText>(R.id.edit_comments))
        }
        // A tap on the root closes the edit row, but the typed text and mClickCommentId are kept
        // for the next opening.
        findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.edit_comments_layout).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.edit_comments_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bottom_comments_layout).visibility = View.VISIBLE
            }
        }
        // Opens the author's personal center, built from mModel's member_id with 2 as the second
        // argument.
        topView?.findViewById<ImageView>(R.id.post_details_img)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(mModel?.member_id,2))
            startActivity(UserPersonalCenterActivity::class.java, bundle)
        }
        // Loads the post and the first comment page; isMore is false so the list is replaced, and
        // isScroll asks for a jump to the first comment once results arrive.
        presenter.onGetData(mModel?.postId)
        // The !! throws when mModel or its isScroll is null, which stops onInit here.
        if (mModel?.isScroll!!){
            presenter.onGetAllComments(mModel?.postId, false,true)
        }else{
            presenter.onGetAllComments(mModel?.postId, false,false)
        }
    }

    /**
     * Back closes the comment editor if it is open; otherwise it finishes the activity. It returns
     * false after handling either case.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // back key: close the comment editor first, otherwise leave the page
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (findViewById<LinearLayout>(R.id.edit_comments_layout).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.edit_comments_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bottom_comments_layout).visibility = View.VISIBLE
            }else{
                this@CommunityRecommendDetailsActivity.finish()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The hot list lives inside topView, not in the activity layout, so every lookup goes through
     * topView.
     */
    private fun initHotRecycler() {
        mHotAdapter = CommunityRecomDetailsHotAdapter(App.getContext()!!)
        mHotAdapter.setError(R.layout.view_error)
        // Tapping a hot comment opens the editor and marks that comment as the reply target.
        mHotAdapter.setOnClickListener(object : IOnClickListener<ComHotCommentsBean> {
            override fun onClick(model: ComHotCommentsBean) {
                findViewById<LinearLayout>(R.id.edit_comments_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.bottom_comments_layout).visibility = View.GONE
                KeyboardUtils.displaySoft(findViewById<EditText>(R.id.edit_comments))
                mClickCommentId = model.id
            }
        })
        // Opens all replies for the comment, passing the post images and title from mResponse;
        // both are null if the post has not loaded yet.
        mHotAdapter.setOnAllReplyListener(object : IOnClickListener<ComHotCommentsBean> {
            override fun onClick(model: ComHotCommentsBean) {
                val bundle = Bundle()
                val communityAllReplyModel = CommunityAllReplyModel(model.id, mResponse?.images, mResponse?.title)
                bundle.putSerializable(CommunityAllReplyModel::class.java.simpleName, communityAllReplyModel)
                startActivity(CommunityAllReplyActivity::class.java, bundle)
            }
        })

        // Updates the like count and flag at once, then calls the presenter. Example: is_zan "0"
        // with zan_num 5 becomes 6 with is_zan "1". Any value other than "0" takes the unlike
        // branch and lowers the count.
        mHotAdapter.setOnPraiseListener(object : IOnClickListener<ComHotCommentsBean> {
            override fun onClick(model: ComHotCommentsBean) {
                if (model.is_zan == "0") {
                    model.zan_num = model.zan_num!! + 1
                    presenter.onCommentsPraise(model.id!!)
                } else {
                    model.zan_num = model.zan_num!! - 1
                    presenter.onUnCommentsPraise(model.id!!)
                }
                // Flipped after the branch, so the branch above reads the old state.
                model.is_zan = if (model.is_zan != "1") "1" else "0"
                // The hot adapter adds no header, so the list index is the adapter position.
                mHotAdapter.allData?.indexOf(model)?.let { index -> mHotAdapter.notifyItemChanged(index) }
            }
        })
        // Asks for storage permissions, then opens the screenshot share dialog with the comment
        // text and author name.
        mHotAdapter.setOnShareListener(object : IOnClickListener<ComHotCommentsBean> {
            override fun onClick(model: ComHotCommentsBean) {
                checkPermission(model.content, model.member_info?.username)
            }
        })

        // Thin lines in the default background color, 1dp high and inset 20dp on the left, 0 on
        // the right.
        val hotDivider = DividerDecoration(
            ContextCompat.getColor(this, R.color.defaultBg),
            ScreenUtil.dip2px(this, 1f), ScreenUtil.dip2px(this, 20f), 0
        )
        // Also draws below the last row, but not around headers or footers.
        hotDivider.setDrawLastItem(true)
        hotDivider.setDrawHeaderFooter(false)
        topView?.findViewById<EasyRecyclerView>(R.id.recyclerview)?.addItemDecoration(hotDivider)
        topView?.findViewById<EasyRecyclerView>(R.id.recyclerview)?.swipeToRefresh?.setColorSchemeResources(R.color.colorPrimary)
        topView?.findViewById<EasyRecyclerView>(R.id.recyclerview)?.adapter = mHotAdapter
        // HotRecyclerLayoutManager is assigned right after this, so that manager is the one in
        // effect.
        topView?.findViewById<EasyRecyclerView>(R.id.recyclerview)?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val hotRecyclerLayoutManager = HotRecyclerLayoutManager(App.getContext())
        topView?.findViewById<EasyRecyclerView>(R.id.recyclerview)?.layoutManager = hotRecyclerLayoutManager
    }

    /**
     * Sets up the main paged list, which carries topView as its header, a load-more footer and
     * pull-to-refresh.
     */
    private fun initAllRecycler() {
        mAllAdapter = CommunityRecomDetailsAllAdapter(App.getContext()!!)
        mAllAdapter.setError(R.layout.view_error)
        mAllAdapter.setNoMore(R.layout.view_nomore)
        // When the "more" footer becomes visible, the next page is requested with isMore true, so
        // onSetRecommendAllData appends it.
        mAllAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetAllComments(mModel?.postId, true, false)
            }

            override fun onMoreClick() {
            }
        })
        // Returns the same topView every time; onBindView stays empty because onSetRecommendData
        // writes into topView directly.
        mAllAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onBindView(headerView: View?) {
            }

            override fun onCreateView(parent: ViewGroup?): View? {
                return topView
            }
        })
        // Same reply-target handling as the hot list: the tapped comment's id becomes
        // mClickCommentId.
        mAllAdapter.setOnClickListener(object : IOnClickListener<CommunityRecomDetailAllBean> {
            override fun onClick(model: CommunityRecomDetailAllBean) {
                findViewById<LinearLayout>(R.id.edit_comments_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.bottom_comments_layout).visibility = View.GONE
                KeyboardUtils.displaySoft(findViewById<EditText>(R.id.edit_comments))
                mClickCommentId = model.id
            }
        })
        // Same as the hot list: opens the reply screen with the comment id and the post's images
        // and title.
        mAllAdapter.setOnAllReplyListener(object : IOnClickListener<CommunityRecomDetailAllBean> {
            override fun onClick(model: CommunityRecomDetailAllBean) {
                val bundle = Bundle()
                val communityAllReplyModel = CommunityAllReplyModel(model.id, mResponse?.images, mResponse?.title)
                bundle.putSerializable(CommunityAllReplyModel::class.java.simpleName, communityAllReplyModel)
                startActivity(CommunityAllReplyActivity::class.java, bundle)
            }
        })

        // Shares this comment through the same permission check and screenshot dialog used by the
        // hot list.
        mAllAdapter.setOnShareListener(object : IOnClickListener<CommunityRecomDetailAllBean> {
            override fun onClick(model: CommunityRecomDetailAllBean) {
                checkPermission(model.content, model.member_info?.username)
            }
        })

        // Same optimistic like toggle as the hot list. The row position is shifted by headerCount
        // because topView sits at position 0. Example: data index 2 with one header redraws
        // position 3.
        mAllAdapter.setOnPraiseListener(object : IOnClickListener<CommunityRecomDetailAllBean> {
            override fun onClick(model: CommunityRecomDetailAllBean) {
                if (model.is_zan == "0") {
                    model.zan_num = model.zan_num!! + 1
                    presenter.onCommentsPraise(model.id!!)
                } else {
                    model.zan_num = model.zan_num!! - 1
                    presenter.onUnCommentsPraise(model.id!!)
                }
                model.is_zan = if (model.is_zan != "1") "1" else "0"
                mAllAdapter.allData?.indexOf(model)?.let { index ->
                    mAllAdapter.notifyItemChanged(index + mAllAdapter.headerCount)
                }
            }
        })
        // Same divider as the hot list, applied to the main list.
        val allDivider = DividerDecoration(
            ContextCompat.getColor(this, R.color.defaultBg),
            ScreenUtil.dip2px(this, 1f), ScreenUtil.dip2px(this, 20f), 0
        )
        allDivider.setDrawLastItem(true)
        allDivider.setDrawHeaderFooter(false)
        findViewById<EasyRecyclerView>(R.id.all_recommended).addItemDecoration(allDivider)
        findViewById<EasyRecyclerView>(R.id.all_recommended).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        findViewById<EasyRecyclerView>(R.id.all_recommended).adapter = mAllAdapter
        findViewById<EasyRecyclerView>(R.id.all_recommended).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Pull-to-refresh reloads the post and the first page without jumping to the comments.
        findViewById<EasyRecyclerView>(R.id.all_recommended).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetData(mModel?.postId)
                presenter.onGetAllComments(mModel?.postId, false, false)
            }
        })
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_community_recommend_details
    }

    /**
     * Stores the response even when it is null, but only a non-null response updates the views;
     * each call rebinds the bottom-bar listeners so they capture the latest response.
     */
    override fun onSetRecommendData(response: CommunityRecommendDetailsBean?) {
        mResponse = response
        if (response != null) {
            // Clears the old images first, so a refresh does not stack duplicates.
            topView?.findViewById<LinearLayout>(R.id.post_details_content_images)?.removeAllViews()
            topView?.findViewById<TextView>(R.id.post_details_title)?.text = response.title ?: ""
            // The !! throws if topView has no avatar view; the avatar is cropped to a circle, and
            // a default icon shows while loading or on error.
            Glide.with(App.getContext()!!).load(response.member_info?.head_image)
                .apply(RequestOptions().circleCrop().error(R.mipmap.user_default_icon).placeholder(R.mipmap.user_default_icon))
                .into(topView?.findViewById<ImageView>(R.id.post_details_img)!!)
            topView?.findViewById<TextView>(R.id.post_details_name)?.text =
                response.member_info?.username ?: ""
            topView?.findViewById<TextView>(R.id.post_details_date)?.text = response.created_date ?: ""
            topView?.findViewById<TextView>(R.id.post_details_content)?.text = response.content ?: ""
            // Values other than "0" and "1" leave the follow box as it was.
            when (response.is_follow) {
                "0" -> {
                    topView?.findViewById<CheckBox>(R.id.follow)?.isChecked = false
                    topView?.findViewById<CheckBox>(R.id.follow)?.text = "+关注"
                }
                "1" -> {
                    topView?.findViewById<CheckBox>(R.id.follow)?.isChecked = true
                    topView?.findViewById<CheckBox>(R.id.follow)?.text = "已关注"
                }
            }
            // The like box belongs to the activity's bottom bar, not to topView, so it is found
            // with the activity's findViewById.
            when (response.is_zan) {
                "0" -> {
                    findViewById<CheckBox>(R.id.praise).isChecked = false
                    findViewById<CheckBox>(R.id.praise).setButtonDrawable(R.mipmap.icon_praise_unselect)
                }
                "1" -> {
                    findViewById<CheckBox>(R.id.praise).isChecked = true
                    findViewById<CheckBox>(R.id.praise).setButtonDrawable(R.mipmap.icon_praise_select)
                }
            }
            // Each non-blank URL gets its own inflated image view; blank entries are skipped, so
            // fewer views than URLs may be shown.
            if (response.images != null && response.images?.isNotEmpty()!!) {
                response.images?.forEach {
                    val imgView =
                        LayoutInflater.from(App.getContext()).inflate(R.layout.item_community_post_details_imges, null)
                    if (!it.isNullOrBlank()) {
                        Glide.with(App.getContext()!!).load(it)
                            .apply(RequestOptions().error(R.mipmap.default_image).placeholder(R.mipmap.default_image))
                            .into(imgView.findViewById<ImageView>(R.id.image))
                        topView?.findViewById<LinearLayout>(R.id.post_details_content_images)?.addView(imgView)
                    }
                }
            }
            // Clear then addAll replaces the hot list with this response's hot comments.
            mHotAdapter.clear()
            mHotAdapter.addAll(response.hot_comment)
            // By the time the listener runs, the click has already toggled the box, so isChecked
            // is the new state: checked sends follow, unchecked sends unfollow. Logged-out users
            // are sent to login instead.
            topView?.findViewById<CheckBox>(R.id.follow)?.setOnClickListener {
                if (AccountUtil.isLogin(onGetContext())) {
                    val isFollow = topView?.findViewById<CheckBox>(R.id.follow)?.isChecked
                    when (isFollow){
                        true ->{
                            presenter.onFollow(response.member_id)
                        }
                        false ->{
                            presenter.onUnFollow(response.member_id)
                        }
                        else -> {}
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
            // Blank text only shows a toast. With no reply target, the text is posted as a comment
            // on this post; otherwise it is sent as a reply to mClickCommentId.
            findViewById<TextView>(R.id.send_comments).setOnClickListener {
                if (AccountUtil.isLogin(this@CommunityRecommendDetailsActivity)) {
                    if (findViewById<EditText>(R.id.edit_comments).text.isNullOrBlank()) {
                        onShowToastShort("评论内容不能为空！！")
                    } else {
                        if (mClickCommentId.isNullOrBlank()) {
                            presenter.onCommentPost(response.id, findViewById<EditText>(R.id.edit_comments).text.toString())
                        } else {
                            presenter.onReplyComment(
                                mClickCommentId,
                                findViewById<EditText>(R.id.edit_comments).text.toString()
                            )
                        }

                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }

            // A null, blank or "0" count hides the number with INVISIBLE, which keeps its space,
            // and shows the unselected message icon.
            if (response.comment_num.isNullOrBlank() || response.comment_num == "0") {
                findViewById<TextView>(R.id.comment_num).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.message_img).setImageResource(R.mipmap.icon_message_unselect)
            } else {
                findViewById<TextView>(R.id.comment_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.comment_num).text = response.comment_num
                findViewById<ImageView>(R.id.message_img).setImageResource(R.mipmap.icon_message_select)
            }

            // The share icon shows as selected only when share_num is a non-blank value other than
            // "0".
            if (response.share_num.isNullOrBlank() || response.share_num == "0") {
                findViewById<ImageView>(R.id.share_img).setImageResource(R.mipmap.icon_share_unselect)
            } else {
                findViewById<ImageView>(R.id.share_img).setImageResource(R.mipmap.icon_share_select)
            }

            // Shares the post itself; comments are shared through the screenshot dialog instead.
            findViewById<LinearLayout>(R.id.share_layout).setOnClickListener {
                showPostShare(response)
            }
            // Same pattern as follow: the box is already toggled, so checked sends a like and
            // unchecked sends an unlike for this post.
            findViewById<CheckBox>(R.id.praise).setOnClickListener {
                if (AccountUtil.isLogin(onGetContext())) {
                    val isCheck = findViewById<CheckBox>(R.id.praise).isChecked
                    when (isCheck){
                        true ->{
                            presenter.onPostPraise(response.id)
                        }
                        false ->{
                            presenter.onUnPostPraise(response.id)
                        }
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
            // Opens the report dialog for this post's id.
            findViewById<LinearLayout>(R.id.report_layout).setOnClickListener {
                reportDialog(response.id)
            }
        }

    }


    /**
     * isMore false means a fresh first page, so old items are cleared; otherwise the page is
     * appended. isScroll moves to position headerCount, the first comment just below topView.
     */
    override fun onSetRecommendAllData(isMore: Boolean, isScroll: Boolean, list: List<CommunityRecomDetailAllBean>?) {
        if (!isMore) {
            mAllAdapter.clear()
        }
        mAllAdapter.addAll(list)
        if (isScroll){
            findViewById<EasyRecyclerView>(R.id.all_recommended).scrollToPosition(mAllAdapter.headerCount)
        }
    }

    /**
     * "0" shows the follow state; any other value, including null, shows followed.
     */
    override fun onCollectCompleted(type: String?) {
        if (type == "0"){
            topView?.findViewById<CheckBox>(R.id.follow)?.isChecked = false
            topView?.findViewById<CheckBox>(R.id.follow)?.text = "+关注"
        }else{
            topView?.findViewById<CheckBox>(R.id.follow)?.isChecked = true
            topView?.findViewById<CheckBox>(R.id.follow)?.text = "已关注"
        }
    }

    /**
     * Sets the share icon from isShare alone.
     */
    override fun onPostShareCompleted(isShare: Boolean) {
        if (isShare) {
            findViewById<ImageView>(R.id.share_img).setImageResource(R.mipmap.icon_share_unselect)
        } else {
            findViewById<ImageView>(R.id.share_img).setImageResource(R.mipmap.icon_share_select)
        }
    }

    /**
     * Comment share results change nothing on this screen.
     */
    override fun onCommentShareCompleted(isShare: Boolean) {
    }

    /**
     * After a successful reply, reloads the post and comments, scrolls to the comments, empties
     * and closes the editor, and clears the reply target. A failed reply changes nothing, so the
     * text can be resent.
     */
    override fun onReplyCommentsCompleted(isReply: Boolean) {
        if (isReply) {
            presenter.onGetData(mModel?.postId)
            presenter.onGetAllComments(mModel?.postId, false, true)
            findViewById<EditText>(R.id.edit_comments).setText("")
            findViewById<LinearLayout>(R.id.edit_comments_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bottom_comments_layout).visibility = View.VISIBLE
            KeyboardUtils.hideSoft(findViewById<EditText>(R.id.edit_comments))
            mClickCommentId = null
        }
    }

    /**
     * Comment likes were already drawn when tapped, so the result is not applied here.
     */
    override fun onCommentPraiseCompleted(isCommentPraise: Boolean) {

    }

    /**
     * Types "1" and "2" are handled the same way, with isPostPraise setting the box and icon; any
     * other type is ignored.
     */
    override fun onPostPraiseCompleted(type: String, isPostPraise: Boolean) {
        when(type){
            "1" -> {
                if (isPostPraise) {
                    findViewById<CheckBox>(R.id.praise).isChecked = true
                    findViewById<CheckBox>(R.id.praise).setButtonDrawable(R.mipmap.icon_praise_select)
                } else {
                    findViewById<CheckBox>(R.id.praise).isChecked = false
                    findViewById<CheckBox>(R.id.praise).setButtonDrawable(R.mipmap.icon_praise_unselect)
                }
            }
            "2" -> {
                if (isPostPraise) {
                    findViewById<CheckBox>(R.id.praise).isChecked = true
                    findViewById<CheckBox>(R.id.praise).setButtonDrawable(R.mipmap.icon_praise_select)
                } else {
                    findViewById<CheckBox>(R.id.praise).isChecked = false
                    findViewById<CheckBox>(R.id.praise).setButtonDrawable(R.mipmap.icon_praise_unselect)
                }
            }
        }


    }

    /**
     * Success opens the report-success dialog. On failure, a server message that contains the
     * already-reported text is shown as is; any other failure shows a generic failure toast.
     */
    override fun onReportPostCompleted(isReport: Boolean, msg: String) {
        if (isReport) {
            reportSuccessDialog()
        } else {
            if (msg.contains("已举报")) {
                onShowToastShort(msg.toString())
            } else {
                onShowToastShort("举报失败")
            }
        }
    }

    /**
     * Either way the editor closes and the keyboard hides. Only on success are the text cleared
     * and the post and comments reloaded with a scroll to the comments, so failed text stays for
     * retry.
     */
    override fun onCommentsPostCompleted(isComment: Boolean) {
        if (isComment) {
            presenter.onGetData(mModel?.postId)
            presenter.onGetAllComments(mModel?.postId, false, true)
            findViewById<LinearLayout>(R.id.edit_comments_layout).visibility = View.GONE
            findViewById<EditText>(R.id.edit_comments).setText("")
            findViewById<LinearLayout>(R.id.bottom_comments_layout).visibility = View.VISIBLE
            KeyboardUtils.hideSoft(findViewById<EditText>(R.id.edit_comments))
        } else {
            findViewById<LinearLayout>(R.id.edit_comments_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bottom_comments_layout).visibility = View.VISIBLE
            KeyboardUtils.hideSoft(findViewById<EditText>(R.id.edit_comments))
        }
    }

    /**
     * A null post id is passed on as an empty string; the dialog cannot be dismissed by tapping
     * outside it.
     */
    private fun reportDialog(postId: String?) {
        CommunityRecomDialogFragment().setLayoutId(R.layout.fragment_community_recom_details_dialog)?.setConvertListener(ReportDialogConvertListener(this, postId ?: ""))?.setOutCancel(false)?.show(supportFragmentManager)
    }

    /**
     * Built the same way as the report dialog, with a different layout and an outside-tap-proof
     * dialog.
     */
    private fun reportSuccessDialog() {
        CommunityRecomDialogFragment().setLayoutId(R.layout.fragment_community_recom_report_success_dialog)?.setConvertListener(ReportSuccessDialogConvertListener())?.setOutCancel(false)
            ?.show(supportFragmentManager)
    }

    /**
     * Granted opens the share dialog and a plain denial shows a toast. A permanent denial opens
     * this app's system settings page, because the system will not prompt again.
     */
    private fun checkPermission(content: String?, name: String?) {
        askCompactPermissions(PERMISSIONS_STORAGE, object : PermissionResult() {
            override fun permissionGranted() {
                showShotShareDialog(content, name)
            }

            override fun permissionDenied() {
                ToastPlus.show(onGetContext(), "我们需要这些权限否则无法为您服务!", true)
            }

            override fun permissionForeverDenied() {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
        })
    }

    /**
     * Reuses the single mShareDialog, anchored to the bottom and dismissible by tapping outside.
     */
    private fun showShotShareDialog(content: String?, name: String?) {
        mShareDialog.setLayoutId(R.layout.fragment_shots_share_dialog)?.setConvertListener(ShotShareDialogConvertListener(this, content, name))?.setOutCancel(true)
            ?.setGravity(Gravity.BOTTOM)?.show(supportFragmentManager)
    }


    /**
     * Saves the given view through ViewUtils, then shares the image at the stored path with the
     * post title as text. A platform is set only when a name is given.
     */
    fun showCommentShare(view: View, mPlatformName: String?) {
        ViewUtils.saveView(this, view)
        val imgPath = ViewUtils.getImgPath()
        DLog.e("和获取的图片路径", imgPath)
        val appConfiguration =
            SPUtil.getValue(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
        val oks = OnekeyShare()
        if (mPlatformName != null) {
            oks.setPlatform(mPlatformName)
        }
        oks.setTitle(getString(R.string.app_name))
        oks.setTitleUrl("http://sharesdk.cn")
        oks.setText(mResponse?.title)
        // Reads the path after saveView has run, so it points to the image just saved.
        oks.setImagePath(ViewUtils.getImgPath())
        oks.callback = CommentShareListener()
        // 启动分享GUI
        oks.show(MobSDK.getContext())
    }


    /**
     * Shares the post with its title, its first image if any, and a link built from the stored app
     * configuration's share URL plus the post id.
     */
    private fun showPostShare(response: CommunityRecommendDetailsBean) {
        val appConfiguration =
            SPUtil.getValue(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
        val oks = OnekeyShare()
        oks.setTitle(getString(R.string.app_name))
        oks.setTitleUrl("http://sharesdk.cn")
        oks.setText(response.title)
        // Only the first image is used as the preview.
        if (response.images != null && response.images?.isNotEmpty()!!) {
            oks.setImageUrl(response.images!![0])
        }

        oks.setUrl(appConfiguration?.post_share_url + "?post_id=" + response.id)

        oks.callback = object : PlatformActionListener {
            // A completed share is reported to the presenter with the post id; errors and cancels
            // do nothing.
            override fun onComplete(platform: Platform?, i: Int, p2: HashMap<String, Any>?) {
                presenter.onPostShareNumber(response.id!!)
            }

            override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {

            }

            override fun onCancel(platform: Platform?, p1: Int) {
            }
        }
        // 启动分享GUI
        oks.show(MobSDK.getContext())
    }

}
