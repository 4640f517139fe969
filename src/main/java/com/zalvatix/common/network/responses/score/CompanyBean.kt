/*
 * Serializable holder of a handicap string and a CompanyBeanItem array; both default to null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class CompanyBean(

        val handcp: String? = null, //指数让球

        val company: Array<CompanyBeanItem>? = null //博彩公司列表

) : Serializable
