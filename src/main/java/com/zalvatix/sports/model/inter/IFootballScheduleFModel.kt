package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.ScheduleBean

//足球赛程
interface IFootballScheduleFModel {
    //获取收藏列表数据
    fun onGetCollection(
        date: String,
        response: IResponseCallback<MutableList<ScheduleBean>, String>
    )

    //收藏action
    fun onCollect(
        gameId: String, follow_type: String, listener: IResponseCallback<String, String>
    )
}
