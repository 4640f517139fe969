/*
 * Declares loading football data for a game and two same-index lookups. The two lookups share an
 * identical signature and result type, so only the method called decides which one runs.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballDataBean
import com.zalvatix.common.network.responses.score.FootballDataSameIndexBean

interface IFootballDataFModel {

    fun onGetData(gameId: String?, callback: IResponseCallback<FootballDataBean, String>)

    /**
     * companyId and number are non-null while gameId may be null.
     */
    fun onGetSameIndexData(
        gameId: String?,
        companyId: String,
        number: String,
        callback: IResponseCallback<FootballDataSameIndexBean, String>
    )

    fun onGetSameIndexCompany(
        gameId: String?,
        companyId: String,
        number: String,
        callback: IResponseCallback<FootballDataSameIndexBean, String>
    )
}
