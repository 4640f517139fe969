/*
 * Declares a date-list fetch and a data fetch for one date string.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballMatchEndFPresenter {
    //获取日期集合
    fun onGetDateClasses()

    /**
     * Callers may omit isPre and get false; overriding implementations cannot declare a different
     * default.
     */
    fun onGetData(date:String, isPre:Boolean = false)
}
