/*
 * Loads the articles of one member for a personal page, page by page, through a model built over
 * PersonalCenterService. A loading dialog is shown around each request.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.HisArticleItemBean
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.PersonalPageArticleFModelImpl
import com.zalvatix.sports.model.inter.IPersonalPageArticleFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPersonalPageArticleFPresenter
import com.zalvatix.sports.view.inter.IPersonalPageArticleFView

class PersonalPageArticleFPresenterImpl(context: Context, view: IPersonalPageArticleFView) :
    BasePresenter<IPersonalPageArticleFModel, IPersonalPageArticleFView>(context, view),
    IPersonalPageArticleFPresenter {
    override fun onGetModel(): IPersonalPageArticleFModel {
        return PersonalPageArticleFModelImpl(PersonalCenterService::class.java)
    }

    override fun onGet(memberId: String, more: Boolean) {
        // The loading dialog is shown for first loads and page loads alike, using the text from
        // R.string.loading.
        view.onShowWait(
            view.onGetContext().getString(R.string.loading),
            null
        )
        // The model takes more before memberId, the reverse of this method's own parameter order.
        model.onGetHisArticle(
            more,
            memberId,
            object : IResponseCallback<List<HisArticleItemBean>, String> {
                override fun onFailure(failure: String?) {
                    // On failure the failure text is shown as a short toast and onFillArticle is
                    // never called, so the view receives no list update for that load.
                    view.onShowToastShort(failure)
                    view.onHideWait()
                }

                override fun onResponse(response: List<HisArticleItemBean>?) {
                    // On success the list is filled before the dialog is hidden.
                    view.onFillArticle(more, response)
                    view.onHideWait()
                }

            })
    }

}
