/*
 * As a data class, equality, hashCode and copy use the four constructor properties. channel_info
 * is a plain inner class, so it compares by reference.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

data class PersonalPostInfo(val id:String?,
                        val channel_id:String?,
                        val title:String?,
                        val channel_info:ChannelInfo?):Serializable{
    inner class ChannelInfo(val id:String?,
                            val name:String?):Serializable
}
