package com.zalvatix.sports.presenter.inter;

public interface IInboxAPresenter {
    /**
     * more is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void onGet(Boolean more);
}
