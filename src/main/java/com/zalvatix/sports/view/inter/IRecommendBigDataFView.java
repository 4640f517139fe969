/*
 * Declares a single view callback that receives a list of BannerBean entries.
 */
package com.zalvatix.sports.view.inter;

import com.zalvatix.common.network.responses.BannerBean;

import java.util.List;

public interface IRecommendBigDataFView {
    void onGetAdSuccess(List<BannerBean> banners);
}
