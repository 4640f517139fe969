/*
 * Holds one named stat with its home and away values, all as nullable strings.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class OtherStatesItem (
    val name: String?,
    val home:String?,
    val away:String?
    ):Serializable
