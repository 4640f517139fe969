/*
 * Adapts five nullable strings to XBanner's SimpleBannerInfo, supplying the image and title.
 */
package com.zalvatix.common.network.responses.score

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class FootballBannerResponse(
	val id: String?,
	val title: String?,
	val image: String?,
	val link_type: String?,
	val adver_param: String?
) : SimpleBannerInfo() {
	/**
	 * A null image maps to an empty string rather than null, and the title does the same.
	 */
	override fun getXBannerUrl(): Any? {
		return if (image == null) "" else image
	}

	override fun getXBannerTitle(): String? {
		return if (title == null) "" else title
	}
}
