/*
 * One commit call taking three nullable ids, an isRed flag and a String-typed callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback

interface IRecommendPayAModel {
    fun onRedCommit(
        id: String?,
        game_type: String?,
        redbag_id: String?,
        isRed: Boolean,
        callback: IResponseCallback<String, String>
    )
}
