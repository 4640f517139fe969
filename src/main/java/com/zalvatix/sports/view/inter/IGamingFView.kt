/*
 * Extends IBaseView with one callback that takes a nullable list of strings, the same signature as
 * in IFootballFView.
 */
package com.zalvatix.sports.view.inter

interface IGamingFView : IBaseView{
    fun onSetFollowArray(model: List<String>?)

}
