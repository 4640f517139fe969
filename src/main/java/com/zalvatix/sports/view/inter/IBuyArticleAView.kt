/*
 * Declares the callback for the outcome of a payment, given as a nullable Boolean.
 */
package com.zalvatix.sports.view.inter

interface IBuyArticleAView: IBaseView {
    fun onPaySuccess(isPaySuccess: Boolean?)
}
