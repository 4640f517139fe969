/*
 * Loads the big-data AI recommendation list, hands it to the view, and keeps a copy along with a
 * label list made by grouping items on union_simple_name. The view can later send back an edited
 * label list, and the presenter then shows only the items whose label is selected. Unlocking an
 * item shows a wait dialog, reports success only on status 200, and toasts the server's message.
 * mAllListData and mLabelSelectData are the shared state, and they are filled only after a
 * non-null list arrives.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import android.text.TextUtils
import com.zalvatix.common.adapter.score.RecommendBigDataAiScreenAdapter
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.RecommendBigDataAiFModelImpl
import com.zalvatix.sports.model.inter.IRecommendBigDataAiFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendBigDataAiFPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataAiFView

class RecommendBigDataAiFPresenterImpl(context: Context, view: IRecommendBigDataAiFView) :
    BasePresenter<IRecommendBigDataAiFModel, IRecommendBigDataAiFView>(context, view),
    IRecommendBigDataAiFPresenter {

    override fun onGetModel(): IRecommendBigDataAiFModel {
        return RecommendBigDataAiFModelImpl(RecommendService::class.java)
    }

    override fun getList() {
        model.getList(object : IResponseCallback<List<RecommendBigDataAiBean>, String> {
            override fun onResponse(response: List<RecommendBigDataAiBean>?) {
                view.onGetListSuccess(response)
                // The view receives the list before initData runs, so the label state is still the
                // old one while onGetListSuccess executes.
                initData(response)
            }

            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                // On failure the stored list and labels keep their previous values.
                view.onGetListSuccess(null)
            }
        })
    }

    private fun initData(response: List<RecommendBigDataAiBean>?) {
        if (response != null) {
            mAllListData = response
            // groupBy keeps keys in first-appearance order. For example, items named A, B, A give
            // the labels A with count 2 and B with count 1, all unselected.
            val map = response.groupBy { it.union_simple_name }
            val list = ArrayList<RecommendBigDataAiScreenAdapter.LabelSelectBean>(map.size)
            map.forEach {
                list.add(RecommendBigDataAiScreenAdapter.LabelSelectBean(it.key, false, it.value.size))
            }
            mLabelSelectData = list
        }
    }

    override fun unlock(bean: RecommendBigDataAiBean) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.unlock(bean, object : IResponseCallback<RecommendBigDataAiUnLockBean, String> {
            override fun onResponse(response: RecommendBigDataAiUnLockBean?) {
                // Any other status, or a null response, still reaches the toast below but does not
                // unlock the item.
                if(response != null && response.status == 200) {
                    view.onUnlockSuccess(bean)
                }
                view.onShowToastShort(response?.msg)
                view.onHideWait()
            }

            override fun onFailure(failure: String?) {
                // A failure hides the dialog without showing a toast.
                view.onHideWait()
            }
        })
    }

    var mAllListData: List<RecommendBigDataAiBean>? = null

    /**
     * Starts as an empty list, while mAllListData starts as null.
     */
    var mLabelSelectData: List<RecommendBigDataAiScreenAdapter.LabelSelectBean>? = emptyList()

    override fun getAllListData() = mAllListData

    override fun getLabelSelectData() = mLabelSelectData

    override fun updateLabelSelectData(list: List<RecommendBigDataAiScreenAdapter.LabelSelectBean>?) {
        mLabelSelectData = list
        // Selected labels are expanded in label order, each into the stored items with that name,
        // so the result is grouped by label rather than kept in the original order. For example,
        // selecting only B from the labels above yields its single item. With no label selected,
        // or before any list has loaded, the view gets an empty list; a null argument passes null.
        view.onGetListSuccess(
            if (list != null) {
                list
                    .filter { it.selected }
                    .map { item ->
                        mAllListData?.filter { TextUtils.equals(it.union_simple_name, item.name) } ?: emptyList()
                    }.flatten()
            } else {
                null
            }
        )
    }
}
