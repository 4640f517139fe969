/*
 * Serializable holder of balances and withdrawal limits; every field is non-null, and all but
 * card_status are strings.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class WithDrawalBasicInfoBean(
        val ball_coin: String,
        val gift_coin: String,
        val withdraw_min: String,
        val withdraw_max: String,
        val withdraw_rate: String,
        val card_status: Int,
        val true_name: String,
        val wd_account: String
) : Serializable
