/*
 * Loads two paged lists for the talent column screen, talent entries and super entries, each
 * filtered by a game type. Both methods pass more and gameType straight to the model. They hand
 * the view the result with the same more flag, or null when the request fails. Neither method
 * opens a wait dialog, but both callback branches call onHideWait.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendColumnSuperBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnTalentBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendColumnTalentFModelImpl
import com.zalvatix.sports.model.inter.IRecommendColumnTalentFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendColumnTalentFPresenter
import com.zalvatix.sports.view.inter.IRecommendColumnTalentFView

class RecommendColumnTalentFPresenterImpl(context: Context, view: IRecommendColumnTalentFView) : BasePresenter<IRecommendColumnTalentFModel, IRecommendColumnTalentFView>(context, view), IRecommendColumnTalentFPresenter {

    override fun onGetModel(): IRecommendColumnTalentFModel = RecommendColumnTalentFModelImpl(RecommendService::class.java)

    /**
     * more tells whether this is a further page. It is sent to the model and echoed to
     * setTalentData so that the view can match the result to its request.
     */
    override fun onGetTalentData(more: Boolean, gameType: String) {
        model.onGetTalent(more, gameType, object : IResponseCallback<List<RecommendColumnTalentBean>, String> {
            override fun onFailure(failure: String) {
                view.onHideWait();
                // null marks a failed request. The failure text is logged only after the view has
                // been updated.
                view.setTalentData(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<RecommendColumnTalentBean>) {
                view.onHideWait();
                view.setTalentData(more, response)
            }
        })

    }

    /**
     * Works the same way as onGetTalentData but for super entries, reporting through setSuperData
     * instead.
     */
    override fun onGetSuperData(more: Boolean, gameType: String) {
        model.onGetSuper(more, gameType, object : IResponseCallback<List<RecommendColumnSuperBean>, String> {
            override fun onFailure(failure: String) {
                view.onHideWait();
                view.setSuperData(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<RecommendColumnSuperBean>) {
                view.onHideWait();
                view.setSuperData(more, response)
            }
        })
    }


}
