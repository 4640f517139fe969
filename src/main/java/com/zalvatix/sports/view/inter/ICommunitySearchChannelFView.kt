/*
 * Declares the callback that receives channel search results page by page, each page with a more
 * flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunitySearchChannelBean

interface ICommunitySearchChannelFView: IBaseView {

    fun onSetChannelList(more: Boolean, model: List<CommunitySearchChannelBean>?)
}
