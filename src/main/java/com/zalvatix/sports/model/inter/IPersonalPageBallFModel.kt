package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse

//个人中心  足球推荐
interface IPersonalPageBallFModel {
    //获取用户推荐全部数据
    fun onGetAll(
        member_id: String, more: Boolean,
        callback: IResponseCallback<PersonalCenterFootballResponse, String>
    )

    //获取用户推荐让球数据
    fun onGetAsia(
        member_id: String, more: Boolean,
        callback: IResponseCallback<PersonalCenterFootballResponse, String>
    )

    //获取用户推荐欧赔数据
    fun onGetEurope(
        member_id: String, more: Boolean,
        callback: IResponseCallback<PersonalCenterFootballResponse, String>
    )
}
