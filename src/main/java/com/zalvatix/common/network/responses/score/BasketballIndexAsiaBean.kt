package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Array fields compare by reference in equals. Non-null nested beans must also be Serializable.
 */
data class BasketballIndexAsiaBean(
    val company_num: String?,//公司数量
    val odds_change: BS_ODDS_Change?,//有变动数量 数量
    val max_company: Array<BsCompanyBean>?,// 公司 分类
    val odds_array: Array<BsArrayBean>?// 详情 公司 比分集合
) : Serializable
