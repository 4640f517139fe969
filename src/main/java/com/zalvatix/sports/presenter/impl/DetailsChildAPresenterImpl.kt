/*
 * Fills the child detail view without calling any service. onGet builds a fixed list from literal
 * text and passes it straight to the view within the same call.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.common.network.responses.consulting.ConsultingDetailChildResponse
import com.zalvatix.sports.model.impl.DetailsChildAModelImpl
import com.zalvatix.sports.model.inter.IDetailsChildAModel
import com.zalvatix.sports.presenter.inter.IDetailsChildAPresenter
import com.zalvatix.sports.view.inter.IDetailsChildAView

class DetailsChildAPresenterImpl(private val mIDetailsChildAView: IDetailsChildAView) : IDetailsChildAPresenter {

    private val mIDetailsChildAModel: IDetailsChildAModel

    init {
        mIDetailsChildAModel = DetailsChildAModelImpl()
    }

    override fun onGet(more: Boolean) {
        val list = ArrayList<ConsultingDetailChildResponse>()
        // 0..10 is inclusive, so the list holds eleven identical entries.
        for (i in 0..10) {
            val data = ConsultingDetailChildResponse(
                1, " 电台名", "命中率", "擅长的比赛", "擅长的球",
                "回报率", "多少场的回报率", " 比赛", "  比赛时间 ", "比赛双方", "赛事大小",
                "不中返还", "球类", "阅读量", "阅读时间"
            )

            list.add(data)
        }
        // more is forwarded unchanged and does not affect what is built.
        mIDetailsChildAView.onSetList(more, list)
    }
}
