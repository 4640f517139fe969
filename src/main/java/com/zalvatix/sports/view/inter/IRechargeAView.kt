/*
 * Recharge screen: gets description text, an amount with its non-null selectable cards, and a
 * Boolean payment result.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.adapter.RechargeSelectorAdapter

interface IRechargeAView : IBaseView {
    fun onFillDesc(desc: String?)

    fun onFillCards(amount: String, cards: List<RechargeSelectorAdapter.ItemSelector>)

    fun onPaySuccess(paySuccessful:Boolean)
}
