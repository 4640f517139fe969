package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 *  description : ${月赛程实体类}
 */
//gtime 更新时间 计算的时候 时间戳 ：毫秒 按 秒使用 ： 1591006800
//home_team_name  主队名字
//away_team_name  客队名字
//baoliao 有：m 无：h
//union_name  赛事名字 数组顺序  简体 繁体 英文？不清楚！！
class BasketballScheduleBean(
	val game_id: String?,//比赛id
	val away_team_name: Array<String>? = null,
	val gtime: Int?,
	val home_team_name: Array<String>? = null,
	val status: String?,//比赛进度-状态 中：时间 已：Completed 未：空 无：None
	val union_color: String?,//联赛赛事颜色
	val union_id: String?,//联赛赛事id
	val union_name: Array<String>? = null,
	var is_follow:String?,//是否关注  0：未关注  1：已关注
	val is_video: String?,//视频直播 有：1 无：0
	val baoliao: String?,//是否有爆料 有：m 无：h
	var top:Boolean =false//本地数据 是否置顶
) : Serializable
