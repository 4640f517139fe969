/*
 * Holds the red packet view and creates its own model, without extending BasePresenter, and adds
 * no methods of its own.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.model.impl.MyRedPacketAModelImpl
import com.zalvatix.sports.model.inter.IMyRedPacketAModel
import com.zalvatix.sports.presenter.inter.IMyRedPacketAPresenter
import com.zalvatix.sports.view.inter.IMyRedPacketAView

class MyRedPacketAPresenterImpl(private val view: IMyRedPacketAView): IMyRedPacketAPresenter {

    private val model: IMyRedPacketAModel = MyRedPacketAModelImpl()
}
