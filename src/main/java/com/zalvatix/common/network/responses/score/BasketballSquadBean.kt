package com.zalvatix.common.network.responses.score

import java.io.Serializable

//阵容
data class BasketballSquadBean(
    val home_zheng: Array<BsSquadItem>?, //主队正首发
    val home_hou: Array<BsSquadItem>?,   //主队正替补
    val guest_zheng: Array<BsSquadItem>?,//客队正首发
    val guest_hou: Array<BsSquadItem>?,  //客队正替补
    val coach: CoachBean?
) : Serializable
