/*
 * Extends IBaseView with one callback that takes a nullable list of strings.
 */
package com.zalvatix.sports.view.inter

interface IFootballFView : IBaseView {
    fun onSetFollowArray(model: List<String>?)
}
