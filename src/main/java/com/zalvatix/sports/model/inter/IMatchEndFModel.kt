/*
 * Defines loading the finished-match list for a given date, reporting the list or failure text.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.MatchEndBean

interface IMatchEndFModel {
    fun onGetCollection(
        date: String,
        response: IResponseCallback<List<MatchEndBean>, String>
    )
}
