/*
 * Carries a nullable company id and name as a serializable pair.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsCompanyDBean(
    val company_id: String?,
    val company_name: String?
) : Serializable
