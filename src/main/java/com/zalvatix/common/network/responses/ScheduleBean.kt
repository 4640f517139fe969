/*
 * Holds one schedule row as numbered fields, mostly nullable strings, with f2, f5, f6 and f16 as
 * string arrays, plus a top flag.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class ScheduleBean : Serializable {
    var f0:String? = null
    var f1 : String?= null
    var f2 : Array<String>? = null
    var f3:String? = null
    var f4:String? = null
    var f5 : Array<String>? = null
    var f6 : Array<String>? = null
    var f7:String? = null
    var f8:String? = null
    var f9:String? = null
    var f10:String? = null
    var f11:String? = null
    var f12:String? = null
    var f13:String? = null
    var f14:String? = null
    var f15:String? = null
    var f16:Array<String>? = null
    var f17:String? = null
    var f18:String? = null
    var f19:String? = null
    /**
     * Defaults to false and, unlike the other fields, is non-null.
     */
    var top = false

}
