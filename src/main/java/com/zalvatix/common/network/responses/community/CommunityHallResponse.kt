/*
 * Data class equality here compares the child array by reference, not by its elements.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

data class CommunityHallResponse(
    val id : String? ,
    val name : String?,
    val image : String?,
    val background : String?,
    val child : Array<CommunityHallBean>?,

    ) : Serializable
