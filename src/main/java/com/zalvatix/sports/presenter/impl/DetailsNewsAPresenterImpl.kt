/*
 * Presenter for a news details screen that fills its two lists, hot and all, with entries built
 * locally. It hands each list to the view together with the caller's more flag.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.common.network.responses.consulting.ConsultingNewsAllResponse
import com.zalvatix.common.network.responses.consulting.ConsultingNewsHotResponse
import com.zalvatix.sports.model.impl.DetailsNewsAModelImpl
import com.zalvatix.sports.model.inter.IDetailsNewsAModel
import com.zalvatix.sports.presenter.inter.IDetailsNewsAPresenter
import com.zalvatix.sports.view.inter.IDetailsNewsAView

import java.util.ArrayList

class DetailsNewsAPresenterImpl(private val mIDetailsNewsAView: IDetailsNewsAView) : IDetailsNewsAPresenter {
    private val mIDetailsNewsAModel: IDetailsNewsAModel

    init {

        mIDetailsNewsAModel = DetailsNewsAModelImpl()
    }

    override fun onHotGet(more: Boolean) {
        val listHot = ArrayList<ConsultingNewsHotResponse>()
        // The range 0..10 is inclusive, so eleven identical entries are built. No request reaches
        // the network.
        for (i in 0..10) {
            listHot.add(ConsultingNewsHotResponse("西甲", " 01月05日 21:00",
                    "西班牙人 VS 巴塞罗那", "赛事大小球", 20, "不中返还",
                    "足球", " 5购买  355阅读", "01.05  15:06"))
        }
        // The more flag is passed through untouched, and what it changes is decided by the view.
        mIDetailsNewsAView.onHotSetList(more, listHot)
    }

    override fun onAllGet(more: Boolean) {
        val listAll = ArrayList<ConsultingNewsAllResponse>()
        for (i in 0..10) {
            val type = 1
            listAll.add(ConsultingNewsAllResponse(type, " 示例用户", "01-03  23:34",
                    "各位朋友好，我是学体育人文社会学专业且热爱体育的学生阿杰现在就读华南师范大学体育科学学院，立志成为体育评论员"))
        }
        mIDetailsNewsAView.onAllSetList(more, listAll)
    }
}
