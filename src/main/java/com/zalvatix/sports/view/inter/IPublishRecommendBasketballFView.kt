/*
 * Receives the basketball publish-recommend response, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.mine.PublishRecommendBasketballBean

interface IPublishRecommendBasketballFView : IBaseView {

    /**篮球信息*/
    fun onFillBasketballInfo(response: PublishRecommendBasketballBean?)
}
