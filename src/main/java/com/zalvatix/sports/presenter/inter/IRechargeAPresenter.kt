/*
 * Contract to load cards and to pay an amount, passed as a String, with a PayType.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.constants.PayType

interface IRechargeAPresenter {
    fun onGetCards()

    fun onPay(type: PayType, amount: String)
}
