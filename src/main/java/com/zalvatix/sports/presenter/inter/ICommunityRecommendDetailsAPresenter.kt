package com.zalvatix.sports.presenter.inter

interface ICommunityRecommendDetailsAPresenter {
    fun onGetData(postId:String?)
    /**
     * 贴子（社区）点赞
     * @param postId String
     */
    fun onPostPraise(postId:String?)
    /**
     * 回复评论
     * @param commentId String
     */
    fun onReplyComment(commentId:String?,content:String?)
    /**
     * Takes postId then content, while onReplyComment takes commentId then content; all are
     * Strings, so order errors compile.
     */
    fun onCommentPost(postId: String?, content: String?)
    /**
     * onFollow and onUnFollow take the followed member's id, not the postId used by the other calls.
     */
    fun onFollow(focusId:String?)
    fun onUnFollow(focusId:String?)
    /**
     * 获取评论
     * @param postId String
     */
    fun onGetAllComments(postId:String?,more:Boolean,isScroll:Boolean)
    /**
     * 取消点赞
     * @param postId String
     */
    fun onUnPostPraise(postId:String?)
    /**
     * 分享数
     * @param postId String
     */
    fun onPostShareNumber(postId:String?)
    /**
     * 评论点赞
     * @param commentId String
     */
    fun onCommentsPraise(commentId:String?)
    /**
     * 评论取消点赞
     * @param commentId String
     */
    fun onUnCommentsPraise(commentId:String?)
    /**
     * 评论分享
     * @param postId String
     */
    fun onCommentsShareNumber(postId:String?)

    /**
     * reportIds is passed as one String; any list of ids must be joined before the call.
     */
    fun onReportPost(postId:String?,reportIds:String?)
}
