/*
 * Serializable pair of parallel arrays, where each odds entry belongs to the company at the same
 * index.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class FootballIndexDetailsBean(
    val company: Array<CompanyDBean>?,
    val odds: Array<ArrayDBean>?//对应company从上到下一个列表
) : Serializable
