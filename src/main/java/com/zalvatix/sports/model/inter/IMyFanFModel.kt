package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FollowItemBean

//我的粉丝
interface IMyFanFModel {
    //获取我的粉丝列表
    fun onGetCollection(
        more: Boolean,
        callback: IResponseCallback<List<FollowItemBean>, String>
    )

    //(未)关注
    fun onGetFollowOrCancel(
        foucsId: String,
        type: String,
        callback: IResponseCallback<String, String>
    )
}
