/*
 * Declares loading a detail by Int id and game type, following or cancelling, and buying an
 * article.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.RecommendedArticleDetailsBean

interface IDetailsBallAModel {
    fun onGetDetail(
        id: Int,
        gameType: Int,
        callback: IResponseCallback<RecommendedArticleDetailsBean, String>
    )

    fun onFollowOrCancel(foucsid: String, type: String, callback: IResponseCallback<String, String>)

    /**
     * id and game_type are strings here, though onGetDetail takes them as Int, so callers convert
     * between the two.
     */
    fun onBuyArticle(id: String, game_type: String, callback: IResponseCallback<String, String>)
}
