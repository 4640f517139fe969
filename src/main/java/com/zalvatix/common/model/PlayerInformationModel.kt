/*
 * Holds one mutable player id that defaults to null.
 */
package com.zalvatix.common.model

import java.io.Serializable

class PlayerInformationModel(
    /**
     * 球员ID
     */
    var playerId: String? = null
) : Serializable
