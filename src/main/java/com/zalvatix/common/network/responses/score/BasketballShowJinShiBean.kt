/*
 * Carries one labelled row with two home/away pairs, the t_-prefixed pair and the plain pair, all
 * nullable strings.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BasketballShowJinShiBean(
    val typeName: String?,
    val t_homeValue: String?,
    val t_awayValue: String?,
    val homeValue: String?,
    val awayValue: String?
) : Serializable
