/*
 * Both fetches take a more flag, and the main fetch also filters by type, recommend and username
 * strings.
 */
package com.zalvatix.sports.presenter.inter

interface IConsultingBasketballFPresenter {
    /**
     * 获取数据
     */
    fun onGet(more:Boolean,type:String,is_recommend:String,username:String)

    /**
     * 获取大赛红点（收藏页）
     */
    fun onGetEventRed(more:Boolean)
}
