package com.zalvatix.sports.model.inter;

import com.zalvatix.common.callbacks.IResponseCallback;
import com.zalvatix.common.network.responses.recommend.RecommendEuropeSecretBean;

import java.util.List;

/**
 * Java, so that its Kotlin implementer (MutableList) and its presenter (List) both match the
 * platform list type.
 */
public interface IRecommendEuropeStrategyFModel {

    /**
     * 欧洲攻略列表; more=false restarts at page 1.
     */
    void onGet(boolean more, IResponseCallback<List<RecommendEuropeSecretBean>, String> iResponseCallback);
}
