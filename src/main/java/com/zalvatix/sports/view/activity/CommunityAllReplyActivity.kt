/*
 * Shows one community comment as a header above a paged list of its replies, with pull-to-refresh,
 * load-more, praise toggling and screenshot sharing. onInit reads the model from the intent,
 * builds the adapter and asks the presenter for the first page. The presenter answers through
 * onSetAllReplyList, where the more flag decides between rebuilding the header and list or only
 * appending. Header praises go through the presenter and trigger a reload once
 * onCommentPraiseCompleted reports success, while reply praises are updated locally at once. The
 * share dialog renders its own layout to an image, which showCommentShare then hands to
 * OnekeyShare.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.adapter.community.CommunityAllReplyAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.CommunityAllReplyModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.community.CommunityAllReplyResponse
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.ViewUtils
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunityAllReplyAPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityAllReplyAPresenter
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.fragment.ScreenShotsShareDialogFragment
import com.zalvatix.sports.view.inter.ICommunityAllReplyAView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.mob.MobSDK

import kotlinx.android.synthetic.main.activity_community_all_reply.*

import java.util.HashMap

/**
 * Presenter and view are linked through BaseActivity: onGetPresenter supplies the presenter, and
 * the presenter calls back into the ICommunityAllReplyAView methods below.
 */
class CommunityAllReplyActivity : BaseActivity<ICommunityAllReplyAPresenter>(), ICommunityAllReplyAView {

    override fun onGetLayoutRes(): Int = R.layout.activity_community_all_reply

    override fun onGetPresenter(): ICommunityAllReplyAPresenter =
            CommunityAllReplyAPresenterImpl(App.context!!, this)

    /**
     * Holds the loaded replies; it is created in initAllReplyRecycler before the first request, so
     * presenter callbacks can always clear and append to it.
     */
    lateinit var mAdapter: CommunityAllReplyAdapter

    /**
     * Stays null when the intent carries no model, in which case a null comment_id is passed to
     * every request.
     */
    private var mModel: CommunityAllReplyModel? = null

    /**
     * Created once in onInit and reused for every share; showShotShareDialog reconfigures its
     * layout and listeners each time it is shown.
     */
    private lateinit var mShareDialog: ScreenShotsShareDialogFragment

    override fun onInit(savedInstanceState: Bundle?) {
        // The extra is looked up under the model class's simple name, so the sender must use the
        // same key.
        mModel = intent.extras?.getSerializable(CommunityAllReplyModel::class.java.simpleName) as CommunityAllReplyModel?
        hideNavigator()
        setStatusBarWhite()
        setTitle("全部回复")

        mShareDialog = ScreenShotsShareDialogFragment()

        // Must run before the first request below, because onSetAllReplyList clears and fills
        // mAdapter.
        initAllReplyRecycler()
        all_replay_refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary))
        // A pull requests the first page again (more = false), which resets both the header and
        // the reply list.
        all_replay_refreshLayout.setOnRefreshListener { presenter.onGetAllReply(false, mModel?.comment_id) }

        presenter.onGetAllReply(false, mModel?.comment_id)

    }


    private fun initAllReplyRecycler() {
        mAdapter = CommunityAllReplyAdapter(this)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // onMoreShow fires when the load-more footer comes into view and asks for the next page
        // with more = true; a click on the footer does nothing.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetAllReply(true, mModel?.comment_id)
            }

            override fun onMoreClick() {

            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean> {
            override fun onClick(model: CommunityAllReplyResponse.CommunityAllReplyBean) {

            }
        })
        mAdapter.setOnShareListener(object : IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean> {
            override fun onClick(model: CommunityAllReplyResponse.CommunityAllReplyBean) {
                showShotShareDialog(model.content)
            }
        })
        mAdapter.setOnPraiseListener(object : IOnClickListener<CommunityAllReplyResponse.CommunityAllReplyBean> {
            override fun onClick(model: CommunityAllReplyResponse.CommunityAllReplyBean) {
                // Optimistic toggle: is_zan "0" means not yet praised. Example: zan_num 4 and
                // is_zan "0" sends a praise, shows 5 and sets is_zan to "1". The first argument
                // false marks a reply praise, so onCommentPraiseCompleted ignores the result and
                // nothing is rolled back.
                if (model.is_zan == "0") {
                    presenter.onCommentsPraise(false, model.id!!)
                    model.zan_num = (model.zan_num)!! + 1
                } else {
                    presenter.onUnCommentsPraise(false, model.id!!)
                    model.zan_num = (model.zan_num)!! - 1
                }
                model.is_zan = if (model.is_zan == "1") "0" else "1"
                // Looks the row up by equality in the adapter data so that only that row is
                // redrawn with the new count and icon.
                val index = mAdapter.allData?.indexOf(model)
                if (index != null) {
                    mAdapter.notifyItemChanged(index)
                }

            }
        })

        // Draws a 1dp line in the default background colour, inset 15dp on the left and right.
        val divider = DividerDecoration(
                ContextCompat.getColor(this, R.color.defaultBg),
                ScreenUtil.dip2px(this, 1f),
                ScreenUtil.dip2px(this, 15f),
                ScreenUtil.dip2px(this, 15f)
        )
        // A line is drawn below the last reply, but none is drawn around the header or footer
        // views.
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        all_reply_recycler.addItemDecoration(divider)
        all_reply_recycler.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        all_reply_recycler.adapter = mAdapter
        all_reply_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

    }

    /**
     * Stops the refresh spinner first. The empty view is hidden for any load-more page or non-null
     * response; a null first-page response shows a no-result view whose click retries page one.
     */
    override fun onSetAllReplyList(more: Boolean, response: CommunityAllReplyResponse?) {
        all_replay_refreshLayout.isRefreshing = false
        if (more || response != null) {
            all_replay_empty.finish()
        } else {
            all_replay_empty.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetAllReply(false, mModel?.comment_id)
                }
            })
        }
        // Only a first page clears the list and rebinds the header from post_comment; later pages
        // only append.
        if (!more) {
            mAdapter.clear()
            Glide.with(App.context!!)
                    .load(response?.post_comment?.member_info?.head_image)
                    .apply(RequestOptions()
                            .circleCrop()
                            .error(R.mipmap.user_default_icon)
                            .placeholder(R.mipmap.user_default_icon))
                    .into(all_head_img)

            all_head_name.text = (response?.post_comment?.member_info?.username ?: "")
            all_head_date.text = (response?.post_comment?.created_date)
            all_center_content.text = (response?.post_comment?.content)
            praise_num.text = (response?.post_comment?.zan_num.toString())
            if (response?.post_comment?.is_zan == "1") {
                all_head_praise.setImageResource(R.mipmap.icon_praise_select)
            } else {
                all_head_praise.setImageResource(R.mipmap.icon_praise_unselect)
            }
            // The listener captures this response, so the click chooses praise or unpraise from
            // is_zan at load time. The header is not flipped locally; on success the reload
            // rebinds the header and this listener with fresh state.
            all_head_praise.setOnClickListener {
                if (response?.post_comment?.is_zan == "1") {
                    presenter.onUnCommentsPraise(true, response?.post_comment?.id)
                } else {
                    presenter.onCommentsPraise(true, response?.post_comment?.id)
                }
            }
        }

        mAdapter.addAll(response?.reply_comment?.data)
        // The count shows how many replies are loaded so far, not the server total.
        all_comment_num.text = "全部评论(${mAdapter?.count})"

        // Rebound on every page, so the share text always comes from the latest response's
        // post_comment.
        all_head_share.setOnClickListener {
            showShotShareDialog(response?.post_comment?.content)
        }
    }

    /**
     * Handles only header (top) praise results; praiseType true means praise and false means
     * unpraise. Success reloads page one to refresh the header count and icon, and failure shows a
     * toast. Reply results, where isTopPraise is false, are ignored.
     */
    override fun onCommentPraiseCompleted(isTopPraise: Boolean, praiseType: Boolean, isCommentPraise: Boolean) {
        if (isTopPraise) {
            if (praiseType) {//点赞
                if (isCommentPraise) {
                    presenter.onGetAllReply(false, mModel?.comment_id?:null)
                } else (
                        onShowToastShort("点赞失败")
                )

            } else {//取消点赞
                if (isCommentPraise) {
                    presenter.onGetAllReply(false, mModel?.comment_id?:null)
                } else {
                    onShowToastShort("取消失败")
                }
            }
        }
    }

    /**
     * Builds a bottom dialog from mModel's title, the given comment text and mModel's first image.
     * The save and WeChat buttons both use the save_img_path container as the view rendered to an
     * image.
     */
    private fun showShotShareDialog(content: String?) {
        mShareDialog
                .setLayoutId(R.layout.fragment_shots_share_dialog)
                ?.setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                        val saveImgPath = holder.getView<LinearLayout>(R.id.save_img_path)
                        holder.getView<TextView>(R.id.share_title)?.text = (mModel?.title)
                        holder.getView<TextView>(R.id.share_comment)?.text = (content ?: "")
                        if (!mModel?.images.isNullOrEmpty()) {
                            Glide.with(App.context!!)
                                    .load(mModel?.images!![0])
                                    .apply(RequestOptions().error(R.mipmap.default_icon))
                                    .into(holder.getView<ImageView>(R.id.share_dialog_img)!!)
                        }

                        holder.getView<TextView>(R.id.cancel_share)?.setOnClickListener {
                            mShareDialog.dismiss()
                        }
                        holder.getView<LinearLayout>(R.id.save_img)?.setOnClickListener {
                            // The toast appears as soon as saveView returns; its result is not
                            // checked.
                            ViewUtils.saveView(this@CommunityAllReplyActivity, saveImgPath)
                            onShowToastShort("保存成功")
                        }
                        holder.getView<LinearLayout>(R.id.platform_weChat)?.setOnClickListener {
                            showCommentShare(saveImgPath, Wechat.NAME)
                        }
                    }
                })?.setOutCancel(true)
                ?.setGravity(Gravity.BOTTOM)
                ?.show(supportFragmentManager)
    }


    //短评分享
    fun showCommentShare(view: View, platform: String?) {
        //获取图片路径
        ViewUtils.saveView(this, view)
        // Relies on getImgPath returning the file written by saveView just above; setImagePath
        // below reads it again.
        val imgPath = ViewUtils.getImgPath()
        DLog.e("和获取的图片路径", imgPath)
        val mResponse = SPUtil.getValue(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
        val oks = OnekeyShare()
        oks.apply {
            // The platform is only set when it is non-null.
            platform?.let {
                setPlatform(it)
            }
            // The title is the app name and the text is the post title from mModel; the picture is
            // the rendered dialog view.
            setTitle(this@CommunityAllReplyActivity.getString(R.string.app_name))
            setTitleUrl("http://sharesdk.cn")
            setText(mModel?.title)
            setImagePath(ViewUtils.getImgPath())
            callback = object : PlatformActionListener {
                override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                }

                override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                }

                override fun onCancel(platform: Platform?, i: Int) {
                }

            }
            show(MobSDK.getContext())
        }

    }

    override fun onCommentShareCompleted(isShare: Boolean) {

    }

}
