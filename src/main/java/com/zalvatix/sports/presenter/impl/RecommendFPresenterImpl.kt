/*
 * Presenter that only supplies its model, a RecommendFModelImpl built with no arguments. It adds
 * no requests or state beyond what BasePresenter provides.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.sports.model.impl.RecommendFModelImpl
import com.zalvatix.sports.model.inter.IRecommendFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendFPresenter
import com.zalvatix.sports.view.inter.IRecommendFView

class RecommendFPresenterImpl(context: Context, view: IRecommendFView)
    : BasePresenter<IRecommendFModel, IRecommendFView>(context, view), IRecommendFPresenter {
    override fun onGetModel(): IRecommendFModel {
        return RecommendFModelImpl()
    }

}
