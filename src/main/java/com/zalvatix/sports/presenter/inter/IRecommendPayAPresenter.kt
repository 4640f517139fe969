/*
 * Contract with one commit call that takes nullable ids, a game_type, and an isRed flag.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendPayAPresenter {

    fun onRedCommit(id: String?, game_type: String?, redbag_id: String?, isRed: Boolean)
}
