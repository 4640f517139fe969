/*
 * Covers the calls an editor screen needs. It loads a RecommendInfoBean for a game id and a
 * numeric game type, and loads a Europe config bean. It then submits a PRABean through one of two
 * submit methods.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.body.PRABean
import com.zalvatix.common.network.responses.RecommendInfoBean
import com.zalvatix.common.network.responses.mine.PublishRecommendEuropeConfigBean

interface IPublish2EditorAModel {
    fun onGetDetail(
        gameId: String,
        gameType: Int,
        callback: IResponseCallback<RecommendInfoBean, String>
    )

    fun onSubmit(
        body: PRABean,
        callback: IResponseCallback<String, String>
    )

    fun onPublishRecommendArticleConfigEurope(
        callback: IResponseCallback<PublishRecommendEuropeConfigBean, String>
    )

    /**
     * Has the same signature as onSubmit, so calling the wrong one of the two still compiles;
     * callers must pick the intended method themselves.
     */
    fun onSubmitEurope(
        body: PRABean,
        callback: IResponseCallback<String, String>
    )
}
