package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Values that look numeric, such as money, click_num and fb_ten_rate, are strings; only id and
 * fb_now_win are Int. tags is the only non-nullable property.
 */
class FootballPredictionBean(
        val id: Int?,                       //id
        val member_id: String?,             //用户id
        val u_name: String?,                //专家名字
        val u_color: String?,               //专家颜色
        val h_name: String?,                //主队名字
        val a_name: String?,                //客队名字
        val gtime: String?,                 //比赛时间
        val result: String?,                //比赛比分
        val money: String?,                 //所需积分
        val click_num: String?,             //购买次数
        val pay_num: String?,               //订阅人数
        val created_at: String?,            //发表时间
        val is_super: String?,              //是否超级会员
        val fb_ten_rate: String?,           //当前胜率
        val fb_ten_win: String?,            //连红
        val username: String?,              //用户名
        val head_image: String?,
        val fb_now_win: Int?,               //赢
        val f_tag_ids: String?,             //标签ids
        val play_str: String?,              //比赛玩法 jc让球所有  jcy独赢之ps上所有  jco半场独赢之ps所有  jcu滚球所有   jct全场角球  jc半场所有    jc进球数/全场
        val tags: Array<String>             //标签s
) : Serializable
