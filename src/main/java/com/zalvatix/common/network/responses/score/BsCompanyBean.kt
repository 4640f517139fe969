/*
 * Holds a serializable response pairing a handcp value with company entries.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsCompanyBean(
    val handcp: String? = null,
    val company: Array<BsCompanyBeanItem>? = null
) : Serializable
