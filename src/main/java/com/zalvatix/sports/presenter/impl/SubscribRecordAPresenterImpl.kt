/*
 * Supplies subscription records to the view without calling the model. onGet builds a fixed list
 * locally and passes it on together with the more flag it received.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.common.network.responses.SubscribRecordResponse
import com.zalvatix.sports.model.impl.SubscribRecordAModelImpl
import com.zalvatix.sports.model.inter.ISubscribRecordAModel
import com.zalvatix.sports.presenter.inter.ISubscribRecordAPresenter
import com.zalvatix.sports.view.inter.ISubscribRecordAView

class SubscribRecordAPresenterImpl(private val mISubscribRecordAView:ISubscribRecordAView) : ISubscribRecordAPresenter{

    override fun onGet(more: Boolean)
    {
        var list:MutableList<SubscribRecordResponse> = mutableListOf()
        // 0..10 is inclusive, so each call adds eleven identical records, whether more is true or
        // false.
        for(i in 0..10) {
            list.add(SubscribRecordResponse("大V推送会员","黄金会员-连续包月(12个月)","2020年01月21日"))
        }
        mISubscribRecordAView.onSetList(more,list)
    }


    private val mISubscribRecordAModel: ISubscribRecordAModel = SubscribRecordAModelImpl()

}
