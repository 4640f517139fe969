/*
 * Serializable odds row for one company: a name plus home and away odds and limit strings, all
 * nullable.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class CompanyBeanItem(

    val company_name: String?, //博彩公司

    val home_ji: String?, //主胜赔率

    val home_max: String?, //主胜极限

    val away_ji : String?, //客胜赔率

    val away_max : String? //客胜极限

) : Serializable
