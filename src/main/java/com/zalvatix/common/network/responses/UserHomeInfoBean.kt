/*
 * Serializable user profile summary; follow_num, fans_num and is_follow are nullable strings, so
 * numeric use needs parsing and null checks.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class UserHomeInfoBean(val id: String?,
                       val username: String?,
                       val intro: String?,
                       val head_image: String?,
                       val follow_num: String?,
                       val fans_num: String?,
                       val is_follow: String?) :
    Serializable
