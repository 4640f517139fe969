/*
 * Declares how finished football matches for a given date are fetched, delivered as a mutable
 * MatchEndBean list.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.MatchEndBean

//比赛結束收藏
interface IFootballMatchEndFModel {
    fun onGetCollection(
        date: String,
        response: IResponseCallback<MutableList<MatchEndBean>, String>
    )
}
