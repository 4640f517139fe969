/*
 * Extends IBaseView with four nullable setters, one each for Asia, size, Europe and Betfair data.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean
import com.zalvatix.common.network.responses.score.FootballIndexBetfairBean
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean

interface IFootballIndexFView : IBaseView {

    fun onSetAsiaData(response: FootballIndexAsiaBean?)

    /**
     * This takes FootballIndexAsiaBean, the same type as onSetAsiaData, so one model class carries
     * both kinds of data.
     */
    fun onSetSizeData(response: FootballIndexAsiaBean?)

    fun onSetEuropeData(response: FootballIndexEuropeBean?)

    fun onSetBetfairData(response: FootballIndexBetfairBean?)

}
