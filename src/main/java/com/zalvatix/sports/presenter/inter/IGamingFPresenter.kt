/*
 * Declares a single parameterless fetch whose result is not returned.
 */
package com.zalvatix.sports.presenter.inter

interface IGamingFPresenter {
    fun onGet()
}
