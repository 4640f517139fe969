/*
 * Holds mutable string fields for one game, its two sides and their images. Every field is
 * nullable and defaults to null.
 */
package com.zalvatix.common.model

import java.io.Serializable

class GameShowModel(
    var type: String? = null,
    var gameId: String? = null,
    var unionId: String? = null,
    var bo: String? = null,
    var nameU: String? = null,
    var nameHome: String? = null,
    var nameAway: String? = null,
    var status: String? = null,
    var homeImage: String? = null,
    var awayImage: String? = null
) : Serializable
