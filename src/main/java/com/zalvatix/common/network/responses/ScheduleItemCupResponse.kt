/*
 * Carries one cup schedule entry as eight nullable strings.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all eight properties; only aimg is val and
 * cannot be reassigned.
 */
data class ScheduleItemCupResponse(var game_id: String?,
                                   var date: String?,
                                   var game_state: String?,
                                   var score: String?,
                                   var hname: String?,
                                   var aname: String?,
                                   var himg: String?,
                                   val aimg: String?):Serializable
