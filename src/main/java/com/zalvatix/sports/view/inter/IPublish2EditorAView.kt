/*
 * Editor screen contract: receives football or basketball recommend info and the Europe odds
 * config, each nullable, and a Boolean outcome when publishing completes.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.RecommendInfoBean
import com.zalvatix.common.network.responses.mine.PublishRecommendEuropeConfigBean

interface IPublish2EditorAView : IBaseView {
    /**发布完成*/
    fun onPublishComplete(isSuccess:Boolean)
    /**足球推荐信息*/
    fun onFillFootballInfo(info: RecommendInfoBean?)
    /**篮球推荐信息*/
    fun onFillBasketballInfo(info: RecommendInfoBean?)
    /**欧赔分析推荐配置成功*/
    fun onPublishRecommendArticleConfigEuropeSuccess(bean: PublishRecommendEuropeConfigBean?)

}
