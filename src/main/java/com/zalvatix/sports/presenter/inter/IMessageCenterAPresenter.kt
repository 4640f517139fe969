/*
 * Contract to get the unread number, clear unread items, and fetch with a more flag.
 */
package com.zalvatix.sports.presenter.inter

interface IMessageCenterAPresenter {

    fun onGetUnreadNumber()

    fun onClearUnread()

    fun onGet(more: Boolean)
}
