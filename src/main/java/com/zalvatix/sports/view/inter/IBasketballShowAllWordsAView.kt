/*
 * Declares the callback that receives the full list of basketball all-words entries, which may be
 * null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballShowAllWordsBean

interface IBasketballShowAllWordsAView: IBaseView {
    fun onSetAllWordsShow(response: List<BasketballShowAllWordsBean>?)
}
