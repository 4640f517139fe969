package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * The generated equals and hashCode compare the three Array name fields by reference, so two beans
 * with identical content but separately created arrays are unequal. Every field is nullable, and
 * scores stay strings.
 */
data class BasketballFollowBean(
    val game_id: String?,//数据id
    val away_first: String?,//客队 第一节 得分
    val away_four: String?,//客队 第四节 得分
    val away_score: String?,//客队 得分
    val away_second: String?,//客队 第二节 得分
    val away_team_name: Array<String>?,//客队 name
    val away_third: String?,//客队 第三节 得分
    val gtime: Int?,//时间戳
    val home_first: String?,//主队 第一节 得分
    val home_four: String?,//主队 第四节 得分
    val home_score: String?,//主队 得分
    val home_second: String?,//主队 第二节 得分
    val home_team_name: Array<String>?,//主队 name
    val home_third: String?,//主队 第三节 得分
    val quan_poor: String?,//全场分差
    val quan_zong: String?,//全场总分 得分
    val remaintime: String?,// 正在进行的 时间。比赛开始的 时间
    val status: String?,//比赛状态
    val union_color: String?,//颜色
    val union_id: String?,//id
    val union_name: Array<String>?,//联赛 name
    val is_video: String?,//是否有视频直播 0 没有  1 有
    val baoliao: String?,//是否有爆料 0 没有 1 有
) : Serializable
