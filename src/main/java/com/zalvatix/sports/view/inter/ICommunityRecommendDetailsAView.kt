/*
 * Declares the callbacks for a community recommendation detail screen: the main data, pages of
 * all-comment data, and completion of each post or comment action. Those actions are praise,
 * comment, reply, collect, report and share, and most of them report a Boolean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunityRecomDetailAllBean
import com.zalvatix.common.network.responses.community.CommunityRecommendDetailsBean

interface ICommunityRecommendDetailsAView: IBaseView {
    fun onSetRecommendData(response: CommunityRecommendDetailsBean?)

    /**
     * Each page arrives with two flags, more and isScroll, beside the nullable list.
     */
    fun onSetRecommendAllData(more: Boolean, isScroll: Boolean, cls: List<CommunityRecomDetailAllBean>?)

    fun onPostPraiseCompleted(type: String, isPostPraise: Boolean)

    fun onCommentPraiseCompleted(isCommentPraise: Boolean)

    fun onCommentsPostCompleted(isComment: Boolean)

    fun onReplyCommentsCompleted(isReply: Boolean)
    /**
     * Unlike the other completion callbacks here, this one reports a nullable type string instead
     * of a Boolean.
     */
    fun onCollectCompleted(type: String?)

    fun onReportPostCompleted(isReport: Boolean, msg: String)

    fun onPostShareCompleted(isShare: Boolean)

    fun onCommentShareCompleted(isShare: Boolean)
}
