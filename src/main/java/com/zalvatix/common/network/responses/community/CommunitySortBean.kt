/*
 * Nullable id, name and post_id; not a data class, so equality is by identity.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunitySortBean(
    val id: Int?,
    val name: String?,
    val post_id: Int?,


    ) : Serializable {

}
