/*
 * Declares the callbacks for a basketball schedule: the collection, which is non-null here unlike
 * its siblings, updates to one item by gameId, and load completion.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballScheduleBean

interface IBasketballMatchScheduleFView: IBaseView {
    fun onGetScheduleCollection(model: List<BasketballScheduleBean>)

    fun onUpdateItem(gameId: String)

    fun onLoadCompleted()

    fun isShowLoad(): Boolean
}
