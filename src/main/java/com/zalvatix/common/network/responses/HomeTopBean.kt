/*
 * The generated equals and hashCode compare these arrays by reference, not by content.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class HomeTopBean(val adver_lunbo: Array<HomeResponse.ItemBean>?,
                       val adver_gonggao: Array<HomeResponse.AdverGonggaoItemBean>?) :
    Serializable
