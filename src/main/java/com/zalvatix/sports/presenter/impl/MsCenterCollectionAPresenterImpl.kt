/*
 * Presenter for the collection tab of the message center: onGet builds a fixed list of identical
 * entries locally and passes it straight to the view, with no network call. The more flag goes
 * through unchanged, so the view decides whether to append or replace.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.common.network.responses.mine.MessageCenterCollectionResponse
import com.zalvatix.sports.model.impl.MsCenterCollectionAModelImpl
import com.zalvatix.sports.model.inter.IMsCenterCollectionAModel
import com.zalvatix.sports.presenter.inter.IMsCenterCollectionAPresenter
import com.zalvatix.sports.view.inter.IMsCenterCollectionAView

import java.util.ArrayList

class MsCenterCollectionAPresenterImpl (private val mIMsCenterCollectionAView: IMsCenterCollectionAView):
    IMsCenterCollectionAPresenter {

    private val mIMsCenterCollectionAModel:IMsCenterCollectionAModel = MsCenterCollectionAModelImpl()

    override fun onGet(more: Boolean) {

        val list = ArrayList<MessageCenterCollectionResponse>()
        // 0..10 is inclusive, so 11 entries are built on every call.
        for (i in 0..10){
            list.add(
                MessageCenterCollectionResponse(
                    "消费记录", "2020-01-03  12:34"
                    ,"+88.8")
            )
        }
        // The same 11 entries are sent whether more is true or false.
        mIMsCenterCollectionAView.onSetList(more,list)
    }
}
