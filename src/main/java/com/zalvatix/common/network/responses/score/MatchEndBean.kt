/*
 * Holds a flat set of public mutable fields that any code may read or overwrite. Most are nullable
 * strings, and four are nullable string arrays.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class MatchEndBean : Serializable {
    /**
     * This is held as text, not as a Boolean.
     */
    var isAi: String? = null
    /**
     * This is the only non-null field: it starts false and is inferred as Boolean.
     */
    var isCollect = false
    var f1: String? = null
    var f2: String? = null
    var f3: Array<String>? = null
    var f4: String? = null
    var f5: String? = null
    var f6: Array<String>? = null
    var f7: Array<String>? = null
    var f8: String? = null
    var f9: String? = null
    var f10: String? = null
    var f11: String? = null
    var f12: String? = null
    var f13: String? = null
    var f14: String? = null
    var f15: String? = null
    var f16: String? = null
    var f17: String? = null
    var f18: String? = null
    var f19: String? = null
    var f20: String? = null
    var f21: String? = null
    var f22: Array<String>? = null
    var f23: String? = null
}
