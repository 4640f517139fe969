/*
 * Loads a member's basketball statistics and recommendation list in three variants (all, Asia,
 * Europe) and passes them to the view. Every request method follows one pattern: optionally show a
 * wait indicator, call the matching model method with the member id and more flag, then react in
 * the callback. A response hides the indicator and fills statistics and list together, while a
 * failure only hides the indicator and leaves the view's content untouched.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.mine.PersonalCenterBasketballResponse
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.model.impl.PersonalPageBasketballFModelImpl
import com.zalvatix.sports.model.inter.IPersonalPageBasketballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPersonalPageBasketballFPresenter
import com.zalvatix.sports.view.inter.IPersonalPageBasketballFView

/**
 * 篮球界面逻辑处理
 */
class PersonalPageBasketballFPresenterImpl(context: Context, view: IPersonalPageBasketballFView) :
    BasePresenter<IPersonalPageBasketballFModel, IPersonalPageBasketballFView>(context, view),
    IPersonalPageBasketballFPresenter {

    /**
     * Returns a new model bound to the PersonalCenterService interface class.
     */
    override fun onGetModel(): IPersonalPageBasketballFModel = PersonalPageBasketballFModelImpl(PersonalCenterService::class.java)

    override fun onGetAll(member_id: String, more: Boolean) {
        // Only a first load (more false) shows the indicator; paging calls skip it, but onHideWait
        // still runs on either outcome.
        if (!more)
            view.onShowWait("请稍等...", null)
        model.onGetAll(member_id, more, object : IResponseCallback<PersonalCenterBasketballResponse, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
            }

            override fun onResponse(response: PersonalCenterBasketballResponse?) {
                view.onHideWait()
                // With a null response both values become null through the safe calls, so the view
                // must handle null statistics and a null list; more is passed through so the list
                // call knows which load it answers.
                view.onFillStatistics(response?.statistics)
                view.onFillRecommendList(more, response?.recommend_list)
            }
        })
    }

    /**
     * Identical flow to onGetAll, fetched through the model's onGetAsia.
     */
    override fun onGetAsia(member_id: String, more: Boolean) {
        if (!more)
            view.onShowWait("请稍等...", null)
        model.onGetAsia(member_id, more, object : IResponseCallback<PersonalCenterBasketballResponse, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
            }

            override fun onResponse(response: PersonalCenterBasketballResponse?) {
                view.onHideWait()
                view.onFillStatistics(response?.statistics)
                view.onFillRecommendList(more, response?.recommend_list)
            }
        })
    }

    /**
     * Identical flow to onGetAll, fetched through the model's onGetEurope.
     */
    override fun onGetEurope(member_id: String, more: Boolean) {
        if (!more)
            view.onShowWait("请稍等...", null)
        model.onGetEurope(member_id, more, object : IResponseCallback<PersonalCenterBasketballResponse, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
            }

            override fun onResponse(response: PersonalCenterBasketballResponse?) {
                view.onHideWait()
                view.onFillStatistics(response?.statistics)
                view.onFillRecommendList(more, response?.recommend_list)
            }
        })
    }
}
