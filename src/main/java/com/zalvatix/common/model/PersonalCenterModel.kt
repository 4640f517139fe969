package com.zalvatix.common.model

import java.io.Serializable

/**
 * Opens a member's personal page: member_id is the member, from the tab to open first.
 */
class PersonalCenterModel(
    val member_id: String?,
    val from: Int?
) : Serializable {

    /**
     * The same model for callers that name the arguments id and type.
     */
    constructor(id: String?, type: Int) : this(member_id = id, from = type)
}
