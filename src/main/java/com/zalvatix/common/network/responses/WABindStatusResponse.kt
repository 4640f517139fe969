/*
 * Carries two nullable string fields, wechat and ali, as one serializable object.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class WABindStatusResponse(
        val wechat: String?,
        val ali : String?,
) : Serializable
