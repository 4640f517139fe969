/*
 * Plain class, not a data class, so equals compares identity rather than field values.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class JiShuBean(
    val tc_id: String?,
    val tc_home: String?,
    val tc_guest: String?,
    val tc_name: String?
) : Serializable {

}
