/*
 * Serializable holder of a nullable Int id and a name.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class ArticleCatResponse(
    val id: Int?,
    val name: String?
) : Serializable
