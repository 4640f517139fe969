/*
 * Runs the community recommend list by paging it and by sending share, like and unlike requests
 * for a post through the CommunityService-backed model. Share, like and unlike show a wait
 * indicator first and hide it in both callback branches. Their completion callbacks carry no
 * result, so the view gets the same call whether the request succeeded or failed. Failures are
 * logged under the "exception" tag, except for share.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunityRecommendBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.CommunityRecommendFModelImpl
import com.zalvatix.sports.model.inter.ICommunityRecommendFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunityRecommendFPresenter
import com.zalvatix.sports.view.inter.ICommunityRecommendFView

class CommunityRecommendFPresenterImpl(context: Context, view: ICommunityRecommendFView) : BasePresenter<ICommunityRecommendFModel, ICommunityRecommendFView>(context, view), ICommunityRecommendFPresenter {

    override fun onGetModel(): ICommunityRecommendFModel {
        return CommunityRecommendFModelImpl(CommunityService::class.java)
    }

    /**
     * No indicator is shown for list loads, but both branches still call onHideWait. more goes to
     * the model to choose the page and comes back unchanged with the list, or with null on
     * failure.
     */
    override fun onGetList(more: Boolean) {
        model.onGetList(more, object : IResponseCallback<List<CommunityRecommendBean>, String> {
            override fun onResponse(response: List<CommunityRecommendBean>?) {
                view.onHideWait()
                view.onSetRecommendList(more, response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetRecommendList(more, null)
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onShare(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onShare(postId, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onShareCompleted()
            }

            // A failed share is not logged and looks the same to the view as a success.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onShareCompleted()
            }
        })
    }


    /**
     * Likes with action code "1". onUnPraise sends "2" through the same model call and gives the
     * view the same completion call.
     */
    override fun onPraise(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onPraise(postId, "1", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPraiseCompleted()
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPraiseCompleted()
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onUnPraise(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onPraise(postId, "2", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPraiseCompleted()
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPraiseCompleted()
                DLog.d("exception", failure.toString())
            }
        })
    }


}
