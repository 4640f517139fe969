package com.zalvatix.common.model

import java.io.Serializable

/**
 * All eleven fields are required on construction; the Int codes are not range-checked.
 */
class HomeSettingModel(
    /**
     * 通知声音
     */
    var isVoice: Boolean,

    /**
     * 通知震动
     */
    var isSharke: Boolean,

    /**
     * 弹窗通知
     */
    var isDialog: Boolean,

    /**
     * 切换模式： 1 基础模式，2资金模式
     */
    var f2: Int,

    /**
     * 金额的初始值
     */
    var f3: PairField,

    /**
     * 金额的赛后值
     */
    var f4: PairField,

    /**
     * 是否启用 （true: on, false: off）
     */
    var f5: Boolean,

    /**
     * 是否接收推荐我关注（true: on, false: off）
     */
    var isPushMyFollow: Boolean,

    /**
     * 等间隔推荐（1： 开关关闭，2： 开关开启， 3： 配置间隔）
     */
    var f6: Int,

    /**
     * 赛事跳转引导页 (true: on, false: off) 默认开启
     */
    var showIndex: Boolean,

    /**
     * 东道主赛事，积分榜 (true: on, false: off) 默认开启
     */
    var showRanking: Boolean
) : Serializable {
    /**
     * Distinct from FootballSettingModel.PairField, so the two cannot be passed in place of each
     * other.
     */
    class PairField(
        var f1: Int,
        var f2: Int
    ) : Serializable
}
