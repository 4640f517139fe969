/*
 * Declares one call that delivers a list of strings through its callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback

interface IFHomeModel {
    fun onGetFootballCollects(_response: IResponseCallback<List<String>, String>)
}
