/*
 * Loads topic details page by page for the view. onGetList forwards the more flag and id to the
 * model. Both callbacks pass the same flag back to onFillList, so the view receives it together
 * with its data or with null.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.consulting.ProjectDetailsResponse
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.TopicDetailAModelImpl
import com.zalvatix.sports.model.inter.ITopicDetailAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ITopicDetailAPresenter
import com.zalvatix.sports.view.inter.ITopicDetailAView

class TopicDetailAPresenterImpl(context: Context, view: ITopicDetailAView) :
    BasePresenter<ITopicDetailAModel, ITopicDetailAView>(context, view), ITopicDetailAPresenter {
    override fun onGetModel(): ITopicDetailAModel {
        return TopicDetailAModelImpl(ConsultingService::class.java)
    }

    override fun onGetList(more: Boolean, id: String?) {
        // The loading wait is shown only when more is false. Later calls run without it, yet both
        // callbacks still call onHideWait.
        if (!more) {
            view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        }
        model.onGetTopicDetail(more, id, object : IResponseCallback<ProjectDetailsResponse, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
                view.onFillList(more, null)
            }

            override fun onResponse(response: ProjectDetailsResponse?) {
                // On success the list is filled before the wait is hidden, the reverse of the
                // order used on failure.
                view.onFillList(more, response)
                view.onHideWait()
            }

        })
    }


}
