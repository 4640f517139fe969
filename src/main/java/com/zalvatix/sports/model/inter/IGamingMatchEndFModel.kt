/*
 * Declares fetching the list of finished esports matches for a non-null date string.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.GameMatchEndBean

//电竞结束比赛列表
interface IGamingMatchEndFModel {
    fun onGetCollection(
        date: String,
        callback: IResponseCallback<List<GameMatchEndBean>, String>
    )
}
