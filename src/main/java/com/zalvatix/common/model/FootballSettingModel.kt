package com.zalvatix.common.model

import java.io.Serializable

/**
 * Every field is required on construction; the Int codes are not range-checked, so an out-of-range
 * value is stored as given.
 */
class FootballSettingModel(
    /**
     * 角标通知: 1-比分，2-比赛开始，3-上半时，4-下半场，5-完场，6-角球，7-半场比分
     */
    var f1: Int,

    /**
     * 通知声音（ 1: 默认系统提示音，2：免费广场， 3： 拉萨拉萨， 4： 欢呼声，5：开门红， 6：门铃）
     */
    var f1Voice: Int,

    /**
     * 通知震动（1：震动一次，2：震动两次，3：静默）
     */
    var f1Shake: Int,

    /**
     * 弹窗通知（1：从不弹出，2：关注比赛首存弹出，3：任一比赛首存弹出）
     */
    var f1Dialog: Int,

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
    var f6: Int
) : Serializable {
    /**
     * This PairField is a separate type from HomeSettingModel.PairField, so the two cannot be
     * passed in place of each other.
     */
    class PairField(
        var f1: Int,
        var f2: Int
    ) : Serializable
}
