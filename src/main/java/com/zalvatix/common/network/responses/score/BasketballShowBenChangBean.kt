/*
 * Carries one labelled pair of home and away values, all nullable strings.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BasketballShowBenChangBean(
    val typeName: String?,
    val homeValue: String?,
    val awayValue: String?
) : Serializable
