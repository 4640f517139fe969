package com.zalvatix.sports.presenter.inter

interface IPersonalPageCommunityFPresenter {

    /**
     * more comes first and memberId second, the reverse of IPersonalPageArticleFPresenter.onGet.
     */
    fun onGetPostList(more: Boolean,memberId: String?)

    fun onGetReplyList(more: Boolean,memberId: String?)

    fun onGetCommentsList(more: Boolean,memberId: String?)

    /**
     * The post praise and share methods take only a postId String; the comment praise methods
     * take a commentId.
     */
    fun onPraise(postId: String)

    fun onUnPraise(postId: String)

    fun onCommentsPraise(commentId: String?)

    fun onUnCommentsPraise(commentId: String?)

    fun onShare(postId: String)
}
