package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor; absent odds
 * stay null.
 */
data class ArrayDetails(//欧亚赔率
        val company_id: String? = null,//公司id
        val company_name: String? = null,//公司名称
        val home_chu: String? = null,//初始赔率(主队)
        val ping_chu: String? = null,//初始赔率(平)
        val away_chu: String? = null,//初始赔率(客队)
        val rate_chu: String? = null,//初始赔率(百分比)
        val home_ji: String? = null,//即时赔率(主队)
        val ping_ji: String? = null,//即时赔率(平)
        val away_ji: String? = null,//即时赔率(客队)
        val rate_ji: String? = null//即时赔率(百分比)
) : Serializable
