/*
 * Serializable record of six nullable strings; it holds data only, with no logic.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FollowItemBean(
	val id: String?,
	val member_id: String?,
	val is_follow: String?,
	val username: String?,
	val intro: String?,
	val head_image: String?
) : Serializable
