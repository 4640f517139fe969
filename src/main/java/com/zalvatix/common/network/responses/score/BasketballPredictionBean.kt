package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 *  description :篮球预测实体类
 */
class BasketballPredictionBean(
	val id: Int?,
	val member_id: String?,
	val u_name: String?,
	val u_color: String?,
	val h_name: String?,
	val a_name: String?,
	val gtime: String?,
	val result: String?,
	val money: String?,
	val click_num: String?,
	val pay_num: String?,
	//已经购买过的人价格为free
	val created_at: String?,
	val bk_ten_rate: String?,
	val bk_ten_win: String?,
	val username: String?,
	val head_image: String?,
	//玩法2: 总分 3 独赢 4 让球 5 总分
	val play_str: String?,
	//标签数组 ["中国","加拿大"]
	val tags: Array<String>
) : Serializable
