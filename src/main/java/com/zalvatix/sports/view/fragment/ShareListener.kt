/*
 * Handles a row's share click by opening a one-click share dialog for that post. The dialog uses
 * the post title as its text, the first image when there is one, and a link built from the cached
 * app configuration.
 */
package com.zalvatix.sports.view.fragment

import cn.sharesdk.onekeyshare.OnekeyShare

import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.utils.SPUtil
import com.mob.MobSDK

class ShareListener(val fragment: CommunityGeneralFragment) : IOnClickListener<CommunityHallDetailItemBean> {
    override fun onClick(model: CommunityHallDetailItemBean) {
        // Stops the next onResume from reloading the list.
        fragment.isRefresh = false
        val appConfigModel = SPUtil.getValue(fragment.onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
        val oks = OnekeyShare()
        oks.setTitle("球频道")
        oks.setTitleUrl("http://sharesdk.cn")
        oks.setText(model.title)
        if (!model.images.isNullOrEmpty()) oks.setImageUrl(model.images!![0])
        // The link is the configured post share address, with the post id added as the post_id
        // query parameter.
        oks.setUrl(appConfigModel?.post_share_url+"?post_id=${model.id}")
        // Share results go to ShareActionListener, which counts the share when it completes.
        oks.setCallback(ShareActionListener(this, model))
        oks.show(MobSDK.getContext())
    }

}
