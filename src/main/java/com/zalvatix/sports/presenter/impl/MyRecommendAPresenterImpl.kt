/*
 * Feeds the recommendation list view with sample entries rather than fetched data, and does not
 * extend BasePresenter.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.common.network.responses.MyRecommendResponse
import com.zalvatix.sports.model.impl.MyRecommendAModelImpl
import com.zalvatix.sports.model.inter.IMyRecommendAModel
import com.zalvatix.sports.presenter.inter.IMyRecommendAPresenter
import com.zalvatix.sports.view.inter.IMyRecommendAView

class MyRecommendAPresenterImpl(private val mIMyRecommendAView: IMyRecommendAView): IMyRecommendAPresenter {

    private val mIMyRecommendAModel: IMyRecommendAModel = MyRecommendAModelImpl()

    override fun onGet(more: Boolean) {
        // 填充固定的示例数据
        val list = mutableListOf<MyRecommendResponse>()
        // The range 0..10 is inclusive, so every call yields 11 identical entries, and the more
        // flag is only passed through to onSetList.
        for(i in 0..10) {
            list.add(MyRecommendResponse("文章标题", "2020-01-03  12:34", 689, 689))
        }
        mIMyRecommendAView.onSetList(more, list)
    }

}
