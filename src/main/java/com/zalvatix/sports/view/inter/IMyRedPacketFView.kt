package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.RedPacketBean

/**
 * @desc 我的红包View接口
 */
interface IMyRedPacketFView : IBaseView{
    /**红包数据设置*/
    fun onSetList(more: Boolean, cls: List<RedPacketBean>?)
}
