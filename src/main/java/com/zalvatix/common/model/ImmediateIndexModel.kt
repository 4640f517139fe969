/*
 * Holds a game id, a numeric type and index, and two names.
 */
package com.zalvatix.common.model

import java.io.Serializable

class ImmediateIndexModel(
    val gameId: String?,
    val type: Int?,
    val index: Int?,
    val nameA: String?,
    val nameB: String?
) : Serializable
