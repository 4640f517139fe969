/*
 * Declares one parameterless fetch whose result is a list of plain strings.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback

//电竞赛程
interface IGamingFModel {
    fun onGetData(
        listener: IResponseCallback<List<String>, String>
    )
}
