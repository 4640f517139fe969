package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.UserHomeInfoBean

/**
 * 用户个人中心
 */
interface IUserPersonalCenterAModel {

    /**
     * 获取用户详情信息
     */
    fun onGetUserHomeInfo(
        id: String,
        callback: IResponseCallback<UserHomeInfoBean, String>
    )

    /**
     * 关注/取消关注
     */
    fun onFollowOrCancel(
        foucsid: String,
        type: String,
        callback: IResponseCallback<String, String>
    )
}
