/*
 * Loads two independent lists for a community screen, ad banners and sort categories. Each goes
 * through one model call whose callback hands the list, or null on failure, straight to the view.
 * Nothing here calls onShowWait; only the sort callbacks call onHideWait. Failures are logged
 * under the "exception" tag. No state is kept, so the two requests may be issued in either order.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunityBannerResponse
import com.zalvatix.common.network.responses.community.CommunitySortBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.impl.CommunityFModelImpl
import com.zalvatix.sports.model.inter.ICommunityFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunityFPresenter
import com.zalvatix.sports.view.inter.ICommunityFView

class CommunityFPresenterImpl(context: Context, view: ICommunityFView)
    : BasePresenter<ICommunityFModel, ICommunityFView>(context, view), ICommunityFPresenter {


    override fun onGetModel(): ICommunityFModel {
        return CommunityFModelImpl(CommunityService::class.java)
    }

    /**
     * Banner loading leaves the wait dialog alone on both outcomes, so finishing it cannot close a
     * dialog that another request still needs.
     */
    override fun onGetAdBanner() {
        model.onGetAdBanners(object : IResponseCallback<List<CommunityBannerResponse>, String> {
            override fun onFailure(failure: String?) {
                view.onFillAdBanner(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<CommunityBannerResponse>?) {
                view.onFillAdBanner(response)
            }
        })
    }

    override fun onGetSortData() {
        model.onGetSort(object : IResponseCallback<List<CommunitySortBean>, String> {
            // The wait dialog is hidden before the view gets the result, on failure as well as
            // success, so a failed load never leaves it open.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetSortData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<CommunitySortBean>?) {
                view.onHideWait()
                view.onSetSortData(response)
            }
        })
    }
}
