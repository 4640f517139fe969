/*
 * Declares reply-list, praise, unpraise and share-count calls for a comment; every commentId is
 * nullable.
 */
package com.zalvatix.sports.presenter.inter

interface ICommunityAllReplyAPresenter {
    fun onGetAllReply(more:Boolean,commentId:String?)
    fun onCommentsPraise(isTopPraise:Boolean,commentId:String?)
    fun onUnCommentsPraise(isTopPraise:Boolean,commentId:String?)
    fun onCommentsShareNumber(commentId:String?)
}
