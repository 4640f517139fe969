/*
 * Presenter for the dynamic tab of the message center: onGet makes a fixed list of identical
 * entries in memory and hands it to the view along with the caller's more flag. It makes no model
 * call, so the result never changes between calls.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.common.network.responses.mine.MessageCenterDynamicResponse
import com.zalvatix.sports.model.impl.MsCenterDynamicAModelImpl
import com.zalvatix.sports.model.inter.IMsCenterDynamicAModel
import com.zalvatix.sports.presenter.inter.IMsCenterDynamicAPresenter
import com.zalvatix.sports.view.inter.IMsCenterDynamicAView

import java.util.ArrayList

class MsCenterDynamicAPresenterImpl (private val mIMsCenterDynamicAView: IMsCenterDynamicAView):IMsCenterDynamicAPresenter {


    private val mIMsCenterDynamicAModel:IMsCenterDynamicAModel = MsCenterDynamicAModelImpl()

    override fun onGet(more: Boolean) {

        val list = ArrayList<MessageCenterDynamicResponse>()
        // The inclusive range 0..10 yields 11 entries each time.
        for (i in 0..10){
            list.add(
                MessageCenterDynamicResponse(
                    "消费记录", "2020-01-03  12:34"
                    ,"+88.8")
            )
        }
        // more is passed through as given, and the list contents do not depend on it.
        mIMsCenterDynamicAView.onSetList(more,list)
    }
}
