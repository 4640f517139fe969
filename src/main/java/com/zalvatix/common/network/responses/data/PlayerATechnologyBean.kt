/*
 * Holds one player's statistics for one season as a year plus a nested block of figures; every
 * value is a nullable String, so missing fields stay null and readers must parse numbers.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

/**
 * 球员赛季技术统计
 */
data class PlayerATechnologyBean(
    val year: String?,
    val data: TechnologyItemBean?,
) : Serializable {

    /**
     * As an inner class, each instance keeps a reference to an outer bean, and serializing it
     * writes that outer object too.
     */
    inner class TechnologyItemBean(
        val chuchang: String?,      // 出场
        val shoufa: String?,        // 首发次数
        val pingfen: String?,       // 评分
        // 进攻
        val jingong_1: String?,
        val jingong_2: String?,
        val jingong_3: String?,
        val jingong_4: String?,
        // 传球
        val chuanqiu_1: String?,
        val chuanqiu_2: String?,
        val chuanqiu_3: String?,
        val chuanqiu_4: String?,
        // 防守
        val fangshou_1: String?,
        val fangshou_2: String?,
        val fangshou_3: String?,
        val fangshou_4: String?,
        // 其他
        val qita_1: String?,
        val qita_2: String?,
        val qita_3: String?,
        val qita_4: String?,
    ) : Serializable
}
