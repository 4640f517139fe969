/*
 * Describes one home carousel banner for XBanner, which shows its image field.
 */
package com.zalvatix.common.network.responses

import com.stx.xhb.xbanner.entity.SimpleBannerInfo
import java.io.Serializable

/**
 * 首页广告轮播
 */
class BannerBean(
    val id: String,
    val title: String,
    val image: String,
    val link_type: String,
    val adver_param: String,
) : SimpleBannerInfo(), Serializable {
    override fun getXBannerUrl(): Any? {
        return image
    }

    override fun getXBannerTitle(): String? {
        // Returns an empty title regardless of the title field.
        return ""
    }
}
