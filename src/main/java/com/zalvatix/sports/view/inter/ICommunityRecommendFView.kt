/*
 * Declares the callbacks for a recommendation list: a page with a more flag, plus completion of
 * praise and share. Neither completion callback takes any arguments.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunityRecommendBean

interface ICommunityRecommendFView: IBaseView {

    fun onSetRecommendList(more: Boolean, cls: List<CommunityRecommendBean>?)

    fun onPraiseCompleted()

    fun onShareCompleted()

}
