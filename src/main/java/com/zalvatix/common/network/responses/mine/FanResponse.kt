/*
 * Wraps a single non-null integer id and implements Serializable.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

class FanResponse(
        val id: Int
) : Serializable
