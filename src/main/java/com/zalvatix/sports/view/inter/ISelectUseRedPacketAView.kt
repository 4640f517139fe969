package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.mine.SelectRedPacketResponse

/**
 * @desc 选择使用红包
 */
interface ISelectUseRedPacketAView : IBaseView {
    /**数据设置*/
    fun onSetList(response: SelectRedPacketResponse?)
}
