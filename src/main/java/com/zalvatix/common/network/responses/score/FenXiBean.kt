/*
 * Holds three nullable Bean groups of home and away strings.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * 分析Bean
 * */
class FenXiBean(
    val kongqiu: Bean?, //空球
    val jinqiu: Bean?, //进球
    val huangpai: Bean? //黄牌

) : Serializable {

    /**
     * Bean is an inner class, so each Bean needs and keeps an enclosing FenXiBean.
     */
    inner class Bean(val home_three: String?, val home_ten: String?, val away_three: String?, val away_ten: String?) :
        Serializable {
    }
}
