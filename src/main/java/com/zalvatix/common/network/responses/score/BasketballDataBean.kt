/*
 * Bundles a ranking bean with three nullable arrays of related basketball data.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Data class with array fields: equals and hashCode compare those arrays by reference, not by
 * contents.
 */
data class BasketballDataBean(
    val legintegralrank: BsURaceBean?,
    val ruqiu_data: Array<com.zalvatix.common.network.responses.score.BsLetBallResponse>?,
    val zongfen_data: Array<com.zalvatix.common.network.responses.score.BsLetBallResponse>?,
    val shangti: Array<com.zalvatix.common.network.responses.score.BsWoundBean>?
) : Serializable
