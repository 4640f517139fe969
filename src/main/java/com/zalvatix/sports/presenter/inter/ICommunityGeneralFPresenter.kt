package com.zalvatix.sports.presenter.inter

interface ICommunityGeneralFPresenter {
    fun onGetSortData()

    /**
     * Takes channelId, more and isLoading; the two Booleans sit side by side, so named arguments
     * avoid swapping them.
     */
    fun onGetList(channelId:String?,more: Boolean,isLoading: Boolean)
    /**
     * 关注频道
     * @param channelId String
     */
    fun onFollow(channelId:String)
    /**
     * 取消关注
     * @param channelId String
     */
    fun onUnFollow(channelId:String)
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
