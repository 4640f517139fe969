package com.zalvatix.sports.presenter.inter

interface ICommunityRecommendFPresenter {
    /**
     * Only the more flag is passed; no channel or keyword filter.
     */
    fun onGetList(more:Boolean)
    /**
     * 贴子（社区）点赞
     * @param postId String
     */
    fun onPraise(postId:String)
    /**
     * 分享数
     * @param postId String
     */
    fun onShare(postId:String)
    /**
     * 取消点赞
     * @param postId String
     */
    fun onUnPraise(postId:String)
}
