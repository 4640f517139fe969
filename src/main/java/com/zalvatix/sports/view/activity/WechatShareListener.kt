/*
 * When tapped, passes the save_img_path layout and the WeChat friends platform name to the
 * activity's showCommentShare.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import android.widget.LinearLayout
import cn.sharesdk.wechat.friends.Wechat

internal class WechatShareListener(
    private val owner: ShotShareDialogConvertListener,
    private val saveImgPath: LinearLayout
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.activity.showCommentShare(saveImgPath, Wechat.NAME)
    }
}
