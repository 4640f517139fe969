/*
 * Loads a member's football statistics and recommendation list in three variants (all, Asia,
 * Europe) and hands them to the view. Each method may show a wait indicator, then asks the model
 * for the matching data with the same member id and more flag. On a response it hides the
 * indicator and fills both statistics and list; on failure it only hides the indicator, so the
 * view keeps whatever it already showed.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.model.impl.PersonalPageBallFModelImpl
import com.zalvatix.sports.model.inter.IPersonalPageBallFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPersonalPageBallFPresenter
import com.zalvatix.sports.view.inter.IPersonalPageBallFView

/**
 * 足球界面逻辑处理
 */
class PersonalPageBallFPresenterImpl(context: Context, view: IPersonalPageBallFView) :
    BasePresenter<IPersonalPageBallFModel, IPersonalPageBallFView>(context, view),
    IPersonalPageBallFPresenter {
    /**
     * Builds a new model bound to the PersonalCenterService interface class.
     */
    override fun onGetModel(): IPersonalPageBallFModel =
        PersonalPageBallFModelImpl(PersonalCenterService::class.java)

    override fun onGetAll(member_id: String, more: Boolean) {
        // The wait indicator appears only on a first load; when more is true no indicator is
        // shown, yet both callbacks still call onHideWait.
        if (!more)
            view.onShowWait("请稍等...", null)
        model.onGetAll(member_id, more, object : IResponseCallback<PersonalCenterFootballResponse, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
            }

            override fun onResponse(footballResponse: PersonalCenterFootballResponse?) {
                view.onHideWait()
                // A null response makes both null-safe reads yield null, so the view receives null
                // statistics and a null list and must accept them; more is forwarded unchanged
                // with the list.
                view.onFillStatistics(footballResponse?.statistics)
                view.onFillRecommendList(more, footballResponse?.recommend_list)
            }
        })
    }

    /**
     * Same flow as onGetAll, differing only in the model method that fetches the data.
     */
    override fun onGetAsia(member_id: String, more: Boolean) {
        if (!more)
            view.onShowWait("请稍等...", null)
        model.onGetAsia(member_id, more, object : IResponseCallback<PersonalCenterFootballResponse, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
            }

            override fun onResponse(footballResponse: PersonalCenterFootballResponse?) {
                view.onHideWait()
                view.onFillStatistics(footballResponse?.statistics)
                view.onFillRecommendList(more, footballResponse?.recommend_list)
            }
        })
    }

    /**
     * Same flow again, fetched through the model's onGetEurope.
     */
    override fun onGetEurope(member_id: String, more: Boolean) {
        if (!more)
            view.onShowWait("请稍等...", null)
        model.onGetEurope(member_id, more, object : IResponseCallback<PersonalCenterFootballResponse, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
            }

            override fun onResponse(footballResponse: PersonalCenterFootballResponse?) {
                view.onHideWait()
                view.onFillStatistics(footballResponse?.statistics)
                view.onFillRecommendList(more, footballResponse?.recommend_list)
            }
        })
    }


}
