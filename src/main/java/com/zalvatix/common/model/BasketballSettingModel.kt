package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 篮球声音设置
 */
class BasketballSettingModel(
    // 响声开关
    var isVoice: Boolean,
    // 震动开关
    var isShake: Boolean,
    // 响声显示开关
    var isDialog: Boolean,
    // 节次声音
    var sectionVoice: Int,
    // 只提醒关注赛事
    var isOnlyAlertFollowRace: Boolean,
    // 推送关注赛事开关
    var isPushMyFollow: Boolean,
    // 语言  1. 简体中文 2. 繁体中文  3 .英文
    var language: Int
) : Serializable
