package com.zalvatix.sports.presenter.inter

interface ICommunityHallDetailsAPresenter {
    fun onGetHeader(channelId:String?)
    /**
     * Like the general list but without isLoading; onGetHeader and onGetList both key on channelId
     * alone.
     */
    fun onGetList(channelId:String?,more: Boolean)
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
