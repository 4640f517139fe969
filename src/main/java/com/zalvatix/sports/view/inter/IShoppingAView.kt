package com.zalvatix.sports.view.inter

/**
 * @desc 购买确认View
 */
interface IShoppingAView{
}
