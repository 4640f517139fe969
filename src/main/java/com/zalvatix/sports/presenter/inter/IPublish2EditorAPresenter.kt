/*
 * Contract for submitting a PRABean in two variants, loading football, Europe football or
 * basketball detail by gameId, loading a Europe config, and opening a contact chat.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.network.body.PRABean

interface IPublish2EditorAPresenter {

    fun onSubmit(info: PRABean)

    fun onSubmitEurope(info: PRABean)

    fun onGetFootballDetail(gameId: String)

    fun onGetFootballEuropeDetail(gameId: String)

    fun onGetBasketbllDetail(gameId: String)

    fun onPublishRecommendArticleConfigEurope()

    fun openContactChat()

}
