/*
 * Fetches the text live commentary for one basketball game as a list. The call is handed to
 * addCall and then enqueued with DefaultHttpCallBack, so the result reaches the callback
 * asynchronously, and a null gameId goes to the service unchecked.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballShowAllWordsBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballShowAllWordsAModel

class BasketballShowAllWordsAModelImpl(service: Class<BasketballService>) :
    BaseModel<BasketballService>(service), IBasketballShowAllWordsAModel {

    /**
     * 文字直播
     */
    override fun onGetShowData(
        gameId: String?,
        callback: IResponseCallback<List<BasketballShowAllWordsBean>, String>
    ) {
        val c = service.onGetWordsShow(gameId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
