package com.zalvatix.sports.presenter.inter

interface IPersonalPageCommunityFPresenter {

    /**
     * more comes first and memberId second, the reverse of IPersonalPageArticleFPresenter.onGet.
     */
    fun onGetPostList(more: Boolean,memberId: String?)

    fun onGetReplyList(more: Boolean,memberId: String?)

    fun onGetCommentsList(more: Boolean,memberId: String?)

    /**
     * All the praise and share methods take only a postId String.
     */
    fun onPraise(postId: String)

    fun onUnPraise(postId: String)

    fun onCommentsPraise(postId: String?)

    fun onUnCommentsPraise(postId: String?)

    fun onShare(postId: String)
}
