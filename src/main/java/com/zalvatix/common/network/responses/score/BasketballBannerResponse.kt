/*
 * Adapts a banner ad response to the banner library by supplying its image and title.
 */
package com.zalvatix.common.network.responses.score

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class BasketballBannerResponse(
    val id: String?,
    val title: String?,
    val image: String?,
    val link_type: String?,//广告跳转类型
    val adver_param: String?//广告参数（比如league_id）
) : SimpleBannerInfo() {
    /**
     * A null image becomes an empty string, so the banner never receives a null URL.
     */
    override fun getXBannerUrl(): Any = image ?: ""

    override fun getXBannerTitle(): String = title ?: ""
}
