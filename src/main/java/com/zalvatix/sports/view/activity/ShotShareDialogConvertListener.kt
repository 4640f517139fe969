/*
 * Fills the screenshot share dialog from the activity's current response and the given comment
 * text and author name, then attaches listeners. Null content or a null name shows as empty text.
 * The save_img_path layout is handed to the save, WeChat and Moments handlers as the view they act
 * on. Cancel closes the activity's share dialog.
 */
package com.zalvatix.sports.view.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.utils.App
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.inter.ViewConvertListener

internal class ShotShareDialogConvertListener(
    val activity: CommunityRecommendDetailsActivity,
    val content: String?,
    val name: String?
): ViewConvertListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val shareTitle: TextView = holder.getView(R.id.share_title)
        val shareDialogImg: ImageView = holder.getView(R.id.share_dialog_img)
        val cancelShare: TextView = holder.getView(R.id.cancel_share)
        val shareComment: TextView = holder.getView(R.id.share_comment)
        val shareAuthor: TextView = holder.getView(R.id.share_author)
        val saveImg: LinearLayout = holder.getView(R.id.save_img)
        val platformWeChat: LinearLayout = holder.getView(R.id.platform_weChat)
        val friendCircle: LinearLayout = holder.getView(R.id.friend_circle)
        val qq: LinearLayout = holder.getView(R.id.qq)
        val saveImgPath: LinearLayout = holder.getView(R.id.save_img_path)

        shareTitle.text = activity.mResponse?.title
        shareComment.text = content ?: ""
        shareAuthor.text = name ?: ""
        // Loads the response's first image, or null when the response, its image list or its first
        // entry is missing; a failed load shows default_icon. App.getContext() must be non-null
        // here, or the !! throws.
        Glide.with(App.getContext()!!).load(activity.mResponse?.images?.getOrNull(0)).apply(
            RequestOptions().error(R.mipmap.default_icon)
        ).into(shareDialogImg)

        cancelShare.setOnClickListener(ShotShareCloseListener(this))
        saveImg.setOnClickListener(ShotShareSaveListener(this,saveImgPath))
        platformWeChat.setOnClickListener(WechatShareListener(this,saveImgPath))
        friendCircle.setOnClickListener(WechatMomentsShareListener(this,saveImgPath))
    }
}
