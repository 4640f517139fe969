package com.zalvatix.common.network.responses

import com.stx.xhb.xbanner.entity.SimpleBannerInfo
import java.io.Serializable

/**
 * 广告轮播
 */
data class AdBannerBean(
    val id: Int?,
    val title: String?,
    val picUrl: String?,
    val url: String?,
) : SimpleBannerInfo(), Serializable {
    /**
     * A null picUrl or title falls back to an empty string here, as in AppStartADResponse.
     */
    override fun getXBannerUrl(): Any? {
        return picUrl ?: ""
    }

    override fun getXBannerTitle(): String? {
        return title ?: ""
    }
}
