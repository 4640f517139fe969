/*
 * Fetches the record-detail list for one team id through its model and passes the result straight
 * to the view. When the request fails, the view gets null through the same onGetListSuccess, so
 * both outcomes arrive at one entry point. The model is built without a service class argument.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordDetailBean
import com.zalvatix.sports.model.impl.RecommendBigDataDetailAModelImpl
import com.zalvatix.sports.model.inter.IRecommendBigDataDetailAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendBigDataDetailAPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataDetailAView

class RecommendBigDataDetailAPresenterImpl(
    context: Context,
    view: IRecommendBigDataDetailAView
) : BasePresenter<IRecommendBigDataDetailAModel, IRecommendBigDataDetailAView>(context, view),
    IRecommendBigDataDetailAPresenter {

    override fun onGetModel(): IRecommendBigDataDetailAModel {
        return RecommendBigDataDetailAModelImpl()
    }

    override fun getDetailList(team_id: String) {
        // team_id is forwarded unchanged, and no empty or blank check is made here.
        model.getDetailList(team_id, object :
            IResponseCallback<List<RecommendBigDataRecordDetailBean>, String> {
            override fun onResponse(response: List<RecommendBigDataRecordDetailBean>?) {
                view.onGetListSuccess(response)
            }

            override fun onFailure(failure: String?) {
                view.onGetListSuccess(null)
            }
        })
    }
}
