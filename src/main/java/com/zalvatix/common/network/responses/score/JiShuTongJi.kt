/*
 * Groups nine nullable DetailsBean values into one serializable data class.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Java serialization of an instance also needs every non-null DetailsBean to be Serializable.
 */
data class JiShuTongJi(
    val jingong: DetailsBean?,
    val weixianjingong: DetailsBean?,
    val kongqiulv: DetailsBean?,
    val shemen: DetailsBean?,
    val shezheng: DetailsBean?,
    val shepian: DetailsBean?,
    val huangpai: DetailsBean?,
    val hongpai: DetailsBean?,
    val jiaoqiu: DetailsBean?
) : Serializable
