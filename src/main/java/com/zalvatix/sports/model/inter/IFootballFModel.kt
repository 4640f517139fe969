/*
 * Declares one call that delivers a list of strings through its callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback

interface IFootballFModel {
    fun onGetData(listener: IResponseCallback<List<String>, String>)
}
