/*
 * Holds two arrays, list_can and list_no, of the same element type, and either can be null. Coin
 * and date values are kept as raw strings and are not parsed here.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

class SelectRedPacketResponse(
    val list_can: Array<SelectRedPacketBean>?,
    val list_no: Array<SelectRedPacketBean>?
):Serializable {
    inner class SelectRedPacketBean(val id: String?,
                                    val coin: String?,
                                    val start_date: String?,
                                    val end_date: String?,
                                    val explain: String?): Serializable
}
