/*
 * Receives the result of sharing one post. On completion it reports the share, raises the share
 * count by one and redraws that row; errors and cancels change nothing.
 */
package com.zalvatix.sports.view.fragment

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean

class ShareActionListener(private val listener: ShareListener, private val model: CommunityHallDetailItemBean) : PlatformActionListener {
    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        listener.fragment.presenter.onShare(model.id!!)
        // Changes the model instance the adapter holds, so the redraw below shows the new count.
        model.share_num = model.share_num!!+1
        listener.fragment.mAdapter.allData?.indexOf(model)?.let { listener.fragment.mAdapter.notifyItemChanged(it) }
    }
    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
    }
    override fun onCancel(platform: Platform?, action: Int) {
    }
}
