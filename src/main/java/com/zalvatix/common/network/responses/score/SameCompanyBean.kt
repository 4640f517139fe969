/*
 * Id and name of one company, as nullable strings with no defaults.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class SameCompanyBean(
    val company_id: String?,
    val company_name: String?,
) : Serializable
