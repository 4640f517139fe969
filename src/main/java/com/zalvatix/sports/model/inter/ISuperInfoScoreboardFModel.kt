/*
 * A scoreboard fetch by nullable union id and year. ISuperInfoScoreboardItemFModel has a
 * same-named method that adds a group number.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean

interface ISuperInfoScoreboardFModel {
    fun onGetScoreboardCollection(
        unionId: String?,
        year: String?,
        callback: IResponseCallback<SuperInfoScoreboardBean, String>
    )
}
