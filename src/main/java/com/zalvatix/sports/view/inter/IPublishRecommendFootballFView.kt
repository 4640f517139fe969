package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean

/**
 * @desc 发布推荐足球内容View
 */
interface IPublishRecommendFootballFView : IBaseView {
    /**足球推荐内容*/
    fun onSetFootballInfo(info: PublishRecommendFootballBean?)
}
