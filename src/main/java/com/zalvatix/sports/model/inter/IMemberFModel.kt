package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.HomeResponse

//会员
interface IMemberFModel {
    //获取会员套餐列表
    fun onGetData( callback: IResponseCallback<HomeResponse, String>)

}
