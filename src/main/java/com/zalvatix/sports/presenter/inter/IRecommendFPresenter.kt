/*
 * Declares no members, so an implementing class has no methods to provide for it.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendFPresenter {
}
