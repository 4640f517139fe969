/*
 * Describes one splash-screen ad and exposes its image and title to the XBanner carousel.
 */
package com.zalvatix.common.network.responses

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

/**
 * 开屏广告
 */
class AppStartADResponse(
    val id: String?,
    val title: String?,
    val image: String?,
    val link_type: String?,
    val adver_param: String?,
) : SimpleBannerInfo() {

    override fun getXBannerUrl(): Any? {
        // A null image becomes an empty string.
        return image ?: ""
    }

    override fun getXBannerTitle(): String? {
        return title ?: ""
    }
}
