/*
 * Presenter for a strategy list screen that loads pages of RecommendEuropeSecretBean items through
 * its model. It hands each page to the view along with the more flag. A failure produces a null
 * list and a debug log entry, with no toast.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendEuropeSecretBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendEuropeStrategyFModelImpl
import com.zalvatix.sports.model.inter.IRecommendEuropeStrategyFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendEuropeStrategyFPresenter
import com.zalvatix.sports.view.inter.IRecommendEuropeStrategyFView

class RecommendEuropeStrategyFPresenterImpl(context: Context, view: IRecommendEuropeStrategyFView)
    : BasePresenter<IRecommendEuropeStrategyFModel, IRecommendEuropeStrategyFView>(context, view), IRecommendEuropeStrategyFPresenter {
    override fun onGetModel(): IRecommendEuropeStrategyFModel {
        return RecommendEuropeStrategyFModelImpl(RecommendService::class.java)
    }

    override fun onGet(more: Boolean) {
        // The wait dialog appears only when loading the first page; later pages load without it.
        // onHideWait still runs on both outcomes, whatever the value of more.
        if (!more){
            view.onShowWait("请稍等...", null)
        }
        model.onGet(more, object :IResponseCallback<List<RecommendEuropeSecretBean>,String>{
            override fun onResponse(list: List<RecommendEuropeSecretBean>?) {
                view.onHideWait()
                view.onSetList(more,list)
            }

            override fun onFailure(error: String?) {
                //访问服务器失败
                view.onHideWait()
                view.onSetList(more,null)
                DLog.d("exception", error.toString())
            }
        })
    }
}
