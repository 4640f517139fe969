/*
 * Holds two nullable arrays of BsURaceItem; the generated equals compares these arrays by
 * reference, not by their contents.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsURaceBean(
    val zhuquanchang: Array<BsURaceItem>?,
    val kequanchang: Array<BsURaceItem>?
) : Serializable
