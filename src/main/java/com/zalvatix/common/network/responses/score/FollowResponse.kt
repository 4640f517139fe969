/*
 * Serializable wrapper around a single non-null Int id, with no behavior.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FollowResponse(val id: Int) : Serializable {
}
