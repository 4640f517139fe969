package com.zalvatix.sports.presenter.inter

/**
 * Fetching takes id and game_type as Int, but buying takes them as Strings; callers convert
 * between the two forms.
 */
interface IDetailsBallAPresenter {
    /**
     * 获取情报详情
     * @param id Int
     * @param game_type Int
     */
    fun onGetArticlesDetail(id:Int,game_type:Int)

    /**
     * 购买情报
     * @param id String
     * @param game_type String
     */
    fun onBuyArticle(id:String,game_type:String)

    /**
     * 关注
     * @param focusId String
     */
    fun onFollow(focusId:String)
    /**
     * 取消关注
     * @param focusId String
     */
    fun onUnFollow(focusId:String)
}
