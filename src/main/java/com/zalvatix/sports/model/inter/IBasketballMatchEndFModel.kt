/*
 * Declares fetching a list of BasketballMatchEndBean for a non-null date string.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballMatchEndBean

interface IBasketballMatchEndFModel {
    fun onGetCollection(
        date: String,
        callback: IResponseCallback<List<BasketballMatchEndBean>, String>
    )
}
