/*
 * Pairs a nullable user profile, whose own fields are non-null, with nullable reward amount
 * strings.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class RewardBasicInfoResponse(
    val userInfo: UserInfoResponse?,
    val rewardAmount: Array<String?>?
) : Serializable {
    class UserInfoResponse(
        val username: String,
        val head_image: String,
        val intro: String
    ) : Serializable
}
