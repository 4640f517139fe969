/*
 * Requests the paged Europe expert list and the expert ranking from RecommendService. Each call is
 * registered with addCall before it is enqueued, and DefaultHttpListCallBack delivers the list to
 * the caller. For the paged list, the extra lambda stores the requested page.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpListCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertRankingBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendEuropeExpertFModel

class RecommendEuropeExpertFModelImpl(
    service:Class<RecommendService>
): BaseModel<RecommendService>(service),IRecommendEuropeExpertFModel {

    /**
     * One-based cursor for onGetData, shared by refreshes and load-mores.
     */
    private var page=1

    override fun onGetData(
        more: Boolean,
        gameType: String?,
        callback: IResponseCallback<List<RecommendEuropeExpertBean>, String>
    ) {
        // A refresh sends page 1 and each load-more sends the next one, for example 1, then 2,
        // then 3. The page is kept only once the request succeeds.
        val next= if(more){
            page + 1
        }else{
            1
        }
        val c=service.onGetEuropeExpert(next, gameType)
        addCall(c)
        // page changes only inside the lambda handed to DefaultHttpListCallBack, not when the call
        // is enqueued.
        c.enqueue(DefaultHttpListCallBack(callback) { page = next })

    }

    override fun onGetRankingData(callback: IResponseCallback<List<RecommendEuropeExpertRankingBean>, String>) {
        // The ranking is not paged. It sends the fixed arguments 0 and an empty string on every
        // call and keeps no page state.
        val c=service.onGetEuropeExpertRanking(0,"")
        addCall(c)
        c.enqueue(DefaultHttpListCallBack(callback))

    }
}
