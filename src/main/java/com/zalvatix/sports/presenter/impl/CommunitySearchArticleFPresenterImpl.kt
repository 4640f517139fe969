/*
 * Loads community article search results for a keyword, page by page, through a model built on
 * CommunityService. The callback captures the caller's more flag and passes it back with the list,
 * so the view can tell a first load from an appended page. A blocking wait appears only on first
 * loads, but it is hidden after every response.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunitySearchArticleBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.impl.CommunitySearchArticleFModelImpl
import com.zalvatix.sports.model.inter.ICommunitySearchArticleFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunitySearchArticleFPresenter
import com.zalvatix.sports.view.inter.ICommunitySearchArticalFView

class CommunitySearchArticleFPresenterImpl(context: Context, view: ICommunitySearchArticalFView) :
    BasePresenter<ICommunitySearchArticleFModel, ICommunitySearchArticalFView>(context, view),
    ICommunitySearchArticleFPresenter {

    override fun onGetModel(): ICommunitySearchArticleFModel =
        CommunitySearchArticleFModelImpl(CommunityService::class.java)

    override fun onGetList(more: Boolean, keyword: String?) {
        // Only a fresh load (more is false) shows the wait; a load-more call shows none, yet
        // onHideWait still runs in both callbacks.
        if (!more){
            view.onShowWait("请稍等...", null)
        }

        model.onGetArticleList(more,keyword,object : IResponseCallback<List<CommunitySearchArticleBean>, String> {
            override fun onResponse(response: List<CommunitySearchArticleBean>?) {
                view.onHideWait()
                view.onSetArticleList(more, response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // On failure the view receives null with the original more flag and decides how to
                // present an empty page.
                view.onSetArticleList(more, null)
                DLog.d("exception", failure.toString())
            }

        })
    }
}
