package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.mine.PersonalCenterBasketballResponse

//个人中心  篮球推荐
interface IPersonalPageBasketballFModel {
    //获取用户推荐全部数据
    fun onGetAll(
        member_id: String, more: Boolean,
        callback: IResponseCallback<PersonalCenterBasketballResponse, String>
    )

    //获取用户推荐让球数据
    fun onGetAsia(
        member_id: String, more: Boolean,
        callback: IResponseCallback<PersonalCenterBasketballResponse, String>
    )

    //获取用户推荐欧赔数据
    fun onGetEurope(
        member_id: String, more: Boolean,
        callback: IResponseCallback<PersonalCenterBasketballResponse, String>
    )
}
