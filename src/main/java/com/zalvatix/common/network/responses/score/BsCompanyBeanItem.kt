/*
 * Describes one serializable company entry whose string fields are all nullable.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsCompanyBeanItem(
    val company_name: String?,
    val home_ji: String?,
    val home_max: String?,
    val away_ji: String?,
    val away_max: String?,

    ) : Serializable
