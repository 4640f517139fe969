package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * 赛果----公司
 * */
data class CompanyDBean(
    val company_id : String?, //博彩公司id
    val company_name : String?, //博彩公司名称

) : Serializable
