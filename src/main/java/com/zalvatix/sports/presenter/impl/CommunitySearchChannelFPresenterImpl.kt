/*
 * Fetches community channel search results for a keyword, either a first page or further pages,
 * through a model built on CommunityService. The more flag chosen by the caller is echoed back to
 * onSetChannelList, so this presenter keeps no paging state itself. Both success and failure end
 * by hiding the wait and setting the list.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunitySearchChannelBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.impl.CommunitySearchChannelFModelImpl
import com.zalvatix.sports.model.inter.ICommunitySearchChannelFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunitySearchChannelFPresenter
import com.zalvatix.sports.view.inter.ICommunitySearchChannelFView

class CommunitySearchChannelFPresenterImpl(context: Context, view: ICommunitySearchChannelFView) :
    BasePresenter<ICommunitySearchChannelFModel, ICommunitySearchChannelFView>(context, view),
    ICommunitySearchChannelFPresenter {

    override fun onGetModel(): ICommunitySearchChannelFModel =
        CommunitySearchChannelFModelImpl(CommunityService::class.java)

    override fun onGetList(more:Boolean, keyword: String?) {
        // For example, onGetList(false, "x") shows the wait and then requests, while
        // onGetList(true, "x") skips the wait but still hides it when the response arrives.
        if (!more){
            view.onShowWait("请稍等...", null)
        }

        model.onGetList(more, keyword, object : IResponseCallback<List<CommunitySearchChannelBean>, String> {
            override fun onResponse(response: List<CommunitySearchChannelBean>?) {
                view.onHideWait()
                view.onSetChannelList(more, response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // On failure the view gets null for this page, and the message goes only to the
                // debug log.
                view.onSetChannelList(more, null)
                DLog.d("exception", failure.toString())
            }

        })
    }
}
