/*
 * Declares one commit call keyed by a non-null id string.
 */
package com.zalvatix.sports.presenter.inter

interface IBuyArticleAPresenter {
    //提交
    fun onCommit(id:String)
}
