package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 杯赛赛程
 */
class SuperInfoScheduleCupResponse (var league_type: String?,
                                    var year: Array<String>?,
                                    var now_rounds: String?,
                                    var saicheng: List<DataScheduleCupOther>,
                                    var group_match: List<DataScheduleCupResponse>):Serializable
