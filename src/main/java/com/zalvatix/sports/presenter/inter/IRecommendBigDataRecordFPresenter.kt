/*
 * Contract to load a list and to unlock one RecommendBigDataRecordBean taken from it.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean

interface IRecommendBigDataRecordFPresenter {

    fun getList()

    fun unlock(model: RecommendBigDataRecordBean)

}
