package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FollowItemBean

//我的关注
interface IMyFollowFModel {
    //获取我的关注列表
    fun onGetCollection(
        more: Boolean,
        listener: IResponseCallback<List<FollowItemBean>, String>,
    )

    //关注(取消)
    fun onFollowOrCancel(
        foucsid: String,
        type: String,
        callback: IResponseCallback<String, String>
    )
}
