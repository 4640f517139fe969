/*
 * Extends the base view with one callback taking a list and a refresh flag.
 */
package com.zalvatix.sports.view.inter;

import com.zalvatix.common.network.responses.recommend.RecommendEuropeSecretBean;

import java.util.List;

public interface IRecommendEuropeStrategyFView extends IBaseView {
    void onSetList(boolean isRefresh, List<RecommendEuropeSecretBean> list);
}
