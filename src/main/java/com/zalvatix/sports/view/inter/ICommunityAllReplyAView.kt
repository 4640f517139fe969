/*
 * Declares the callbacks for the all-replies screen: a page of replies with a more flag, and
 * completion of praise and share actions. Praise completion reports three separate Boolean flags.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunityAllReplyResponse

interface ICommunityAllReplyAView: IBaseView {

    fun onSetAllReplyList(more: Boolean, response: CommunityAllReplyResponse?)

    fun onCommentPraiseCompleted(isTopPraise: Boolean, praiseType: Boolean, isCommentPraise: Boolean)

    fun onCommentShareCompleted(isShare: Boolean)
}
