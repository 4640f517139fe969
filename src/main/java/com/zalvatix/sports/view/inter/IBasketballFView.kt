/*
 * Declares the callback that receives a nullable list of strings named as the follow array.
 */
package com.zalvatix.sports.view.inter

interface IBasketballFView: IBaseView {

    fun onSetFollowArray(model: List<String>?)
}
