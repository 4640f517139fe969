package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 杯赛积分榜
 */
class SuperInfoCupScoreboardBean (
    val league_type: String?,
    val year: Array<String>? ,
    val rank_lists: Array<CupScoreboardBean>? = null
) : Serializable{

}
