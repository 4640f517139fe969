package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * This is a plain class, so equality is by reference and every field can be changed in place. top
 * is a custom pin flag that defaults to false and is serialized with the other fields.
 */
class BasketballImmediateBean(
    var game_id: String?,//数据id
    var away_first: String?,//客队 第一节 得分
    var away_four: String?,//客队 第四节 得分
    var away_score: String?,//客队 得分
    var away_second: String?,//客队 第二节 得分
    var away_team_name: Array<String>?,//客队 name
    var away_third: String?,//客队 第三节 得分
    var gtime: Int?,//时间戳
    var home_first: String?,//主队 第一节 得分
    var home_four: String?,//主队 第四节 得分
    var home_score: String?,//主队 得分
    var home_second: String?,//主队 第二节 得分
    var home_team_name: Array<String>?,//主队 name
    var home_third: String?,//主队 第三节 得分
    var quan_poor: String?,//全场分差
    var quan_zong: String?,//全场总分 得分
    var status: String?,//比赛状态
    var union_color: String?,//颜色
    var union_id: String?,//id
    var union_name: Array<String>?,//联赛 name
    var remaintime: String?, //比赛开始时间 加上 从开赛到当前的时间    比赛进行的结束时间段
    var is_follow: String?, //* 1关注 0 没有关注
    var is_video: String?, //* 1视频 0 没有视频
    var baoliao: String?, //* 1 有新爆料 0 没有爆料
    var top: Boolean = false,//自定义 是否置顶标记
) : Serializable {
}
