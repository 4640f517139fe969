/*
 * Reports the payment outcome as a nullable Boolean, so implementers must handle null.
 */
package com.zalvatix.sports.view.inter

interface IRecommendPayAView : IBaseView {
    fun onPaySuccess(isPaySuccess:Boolean?)
}
