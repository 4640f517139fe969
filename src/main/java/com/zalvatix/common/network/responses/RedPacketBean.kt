/*
 * Describes one red packet, with its coin amount, validity dates and integer bag type, all
 * nullable.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class RedPacketBean(
    val id:String?,
    val coin:String?,
    val explain:String?,
    val start_date:String?,
    val end_date:String?,
    val bag_type:Int?
):Serializable
