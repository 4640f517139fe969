package com.zalvatix.sports.presenter.inter;

public interface IRecommendEuropeStrategyFPresenter {
    /**
     * more is a primitive, so it is always true or false and never null.
     */
    void onGet(boolean more);
}
