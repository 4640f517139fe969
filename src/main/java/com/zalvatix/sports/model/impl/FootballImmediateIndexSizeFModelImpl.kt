/*
 * Fetches the size odds history for one game as a list, with the type literal set inside the
 * method. Unlike the other single-kind index models, it accepts a null gameId and isHalf and
 * passes them to the service unchecked. The call goes through addCall before DefaultHttpCallBack
 * delivers the result.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballImmediateIndexSizeFModel

class FootballImmediateIndexSizeFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballImmediateIndexSizeFModel {

    /**
     * 大小球 (type "2" of gameNowOddsHistory), isHalf "0" full time, "1" half time
     */
    override fun onGetSizeData(
        gameId: String?, isHalf: String?,
        callback: IResponseCallback<List<ImmediateIndexSizeBean>, String>
    ) {
        val c = service.onGetImmediateIndexSize(gameId, "2", isHalf)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
