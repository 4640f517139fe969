/*
 * A data class of nullable strings, so equality and copy cover all four fields.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

data class CommunityHallLeftBean(
    val id : String?,
    val name : String?,
    val image : String?,
    val background : String?,

) : Serializable
