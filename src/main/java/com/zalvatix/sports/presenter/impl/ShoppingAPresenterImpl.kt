/*
 * Implements IShoppingAPresenter around a view reference and adds no behaviour of its own.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IShoppingAPresenter
import com.zalvatix.sports.view.inter.IShoppingAView

class ShoppingAPresenterImpl(private val view: IShoppingAView) : IShoppingAPresenter {

}
