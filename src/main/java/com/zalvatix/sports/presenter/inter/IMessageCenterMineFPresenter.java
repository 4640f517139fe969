/*
 * Declares one presenter callback, onGet, whose boxed Boolean may also be null.
 */
package com.zalvatix.sports.presenter.inter;

public interface IMessageCenterMineFPresenter {
    void onGet(Boolean more);
}
