/*
 * Loads the talent ranking for a caller-chosen game type and category from HomeService. It
 * registers the call with addCall, enqueues it, and hands the reply to DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.home.HomePageTalentBean
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IHomePageTalentFModel

class HomePageTalentFModelImpl(service: Class<HomeService>) : BaseModel<HomeService>(service),
    IHomePageTalentFModel {

    /**
     * 达人榜 of one game type and category
     */
    override fun onGetTalent(
        gameType: String,
        category: String,
        callback: IResponseCallback<List<HomePageTalentBean>, String>
    ) {
        // Unlike the football and basketball home models, gameType comes from the caller rather
        // than from a fixed field.
        val c = service.onGetTalent(gameType, category)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
