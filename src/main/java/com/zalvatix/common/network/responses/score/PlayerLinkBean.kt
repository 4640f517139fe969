/*
 * Pairs a nullable name with a url; both must be passed explicitly.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class PlayerLinkBean(
    val name: String?,
    val url: String?,
) : Serializable
