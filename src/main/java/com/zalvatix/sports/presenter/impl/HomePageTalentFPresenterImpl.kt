/*
 * Fetches the talent list for one game type and category through the model and passes it to the
 * view together with that category, so the view can tell which category the list belongs to. Both
 * outcomes hide the wait indicator; a failure also hands the view null for that category and logs
 * the failure text.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.home.HomePageTalentBean
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.model.impl.HomePageTalentFModelImpl
import com.zalvatix.sports.model.inter.IHomePageTalentFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IHomePageTalentFPresenter
import com.zalvatix.sports.view.inter.IHomePageTalentFView

class HomePageTalentFPresenterImpl(context: Context, view: IHomePageTalentFView) :
    BasePresenter<IHomePageTalentFModel, IHomePageTalentFView>(context,
        view), IHomePageTalentFPresenter
{
    /**
     * 获取model
     */
    override fun onGetModel(): IHomePageTalentFModel
    {
        return HomePageTalentFModelImpl(HomeService::class.java)
    }


    override fun onGetTalent(gameType: String, category: String)
    {
        model.onGetTalent(gameType, category,
            object : IResponseCallback<List<HomePageTalentBean>, String>
            {
                override fun onFailure(failure: String?)
                {
                    view.onHideWait()
                    view.onSetTalent(category, null)
                    DLog.d("exception", failure.toString())
                }

                override fun onResponse(response: List<HomePageTalentBean>?)
                {
                    // On success the list is set before the wait indicator is hidden; on failure
                    // the order is reversed.
                    view.onSetTalent(category, response)
                    view.onHideWait()
                }

            })
    }
}
