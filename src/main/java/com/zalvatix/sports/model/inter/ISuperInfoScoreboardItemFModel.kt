/*
 * The same scoreboard fetch as ISuperInfoScoreboardFModel, returning the same
 * SuperInfoScoreboardBean type but with an added nullable groupNum.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean

interface ISuperInfoScoreboardItemFModel {
    fun onGetScoreboardCollection(
        unionId: String?,
        year: String?,
        groupNum: String?,
        callback: IResponseCallback<SuperInfoScoreboardBean, String>
    )
}
