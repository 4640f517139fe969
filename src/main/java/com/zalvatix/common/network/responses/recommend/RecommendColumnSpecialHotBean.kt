/*
 * Serializable, read-only holder of a nullable id, name and image.
 */
package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

class RecommendColumnSpecialHotBean(
    val id: String?,
    val name: String?,
    val image: String?
) : Serializable
