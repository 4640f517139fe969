/*
 * Adapts a banner record to XBanner's SimpleBannerInfo for display.
 */
package com.zalvatix.common.network.responses.score

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class GamingBannerResponse(
    val id: String?, val title: String?,
    val image: String?,
    val link_type: String?, val adver_param: String?
) : SimpleBannerInfo() {

    /**
     * Returns image, or an empty string when it is null.
     */
    override fun getXBannerUrl(): Any {
        return image?: ""
    }

    /**
     * Returns title, or an empty string when it is null.
     */
    override fun getXBannerTitle(): String {
        return title?: ""
    }
}
