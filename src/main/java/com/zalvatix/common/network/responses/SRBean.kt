/*
 * Holds only a non-null integer id and is Serializable.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class SRBean(
    val id:Int
):Serializable
