/*
 * Runs the combined community search for a keyword through a model built on CommunityService, and
 * the result comes back asynchronously through a callback that updates the same view. A wait
 * indicator is shown before the request and hidden in both the success and failure branches.
 * Because both branches call onSetAllList, the view must accept a null result.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunitySearchAllResponse
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.CommunitySearchAllFModelImpl
import com.zalvatix.sports.model.inter.ICommunitySearchAllFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunitySearchAllFPresenter
import com.zalvatix.sports.view.inter.ICommunitySearchAllFView

class CommunitySearchAllFPresenterImpl(context: Context, view: ICommunitySearchAllFView) :
    BasePresenter<ICommunitySearchAllFModel, ICommunitySearchAllFView>(context, view),
    ICommunitySearchAllFPresenter {

    /**
     * Supplies this presenter's model, constructed with the CommunityService interface class.
     */
    override fun onGetModel(): ICommunitySearchAllFModel =
        CommunitySearchAllFModelImpl(CommunityService::class.java)

    override fun onGetAllSearchData(keyword: String?) {
        // Unlike the sibling search presenters, the wait text comes from the string resources
        // rather than a hard-coded literal.
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        // The keyword is forwarded unchanged, including null; no check happens here.
        model.onGetSearchAllData(keyword,
            object : IResponseCallback<CommunitySearchAllResponse, String> {
                override fun onResponse(response: CommunitySearchAllResponse?) {
                    view.onHideWait()
                    view.onSetAllList(response)
                }

                override fun onFailure(failure: String?) {
                    view.onHideWait()
                    // A failure reaches the view as a null list, and the failure text goes only to
                    // the debug log.
                    view.onSetAllList(null)
                    DLog.d("exception", failure.toString())
                }
            })
    }
}
