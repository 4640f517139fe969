/*
 * Carries a balance, an array of purchase offers and optional explanation text. Only
 * recharge_explain may be null.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class RechargeBasicInfoBean(
        val ball_coin:String ,//	球币
        val ball_data: Array<DataItem>,//	充值内容
        val recharge_explain:String?//	充值说明

):Serializable{
        /**
         * As an inner class, each DataItem keeps a reference to its enclosing bean, so it can only
         * be built through one. All its fields are non-null strings.
         */
        inner class DataItem(
                val amount:String,//	充值原价
                val ball_coin: String,//	球币数
        val give_coin: String,//	赠送数
        val ios_ball_coin: String,//	ios球币数
        val ios_give_coin: String,//	ios赠送数
        val product_id: String,//	产品id(安卓)
        val id: String//	商品id
        ):Serializable
}
