/*
 * Signals a finished profile change, reporting the changed key and its value.
 */
package com.zalvatix.sports.view.inter

interface IPersonalProfileAView : IBaseView {
    fun onChangeCompleted(key: String, value: String)
}
