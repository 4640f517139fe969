/*
 * Serializable event line made of minute, kind, side flag and content strings.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class WordItem(
    val minutes: String?,
    val kind: String?,
    //home away
    val is_home: String?,
    val content: String?
) : Serializable
