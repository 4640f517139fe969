/*
 * Pairs carousel banners with announcements; either array may be null.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class AdGeneralResponse(
    val adver_lunbo: Array<BannerBean>?,
    val adver_gonggao: Array<AnnouncementBean>?,
) : Serializable
