/*
 * Adapts banner data to the XBanner library's SimpleBannerInfo; both overrides return an empty
 * string instead of a null image or title.
 */
package com.zalvatix.common.network.responses.community

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class CommunityBannerResponse(
        val id: String?,
        val title: String?,
        val image: String?,
        val link_type: String?,
        val adver_param: String?,
) : SimpleBannerInfo() {
    override fun getXBannerUrl(): Any {
        return image ?: ""
    }

    override fun getXBannerTitle(): String {
        return title ?: ""
    }
}
