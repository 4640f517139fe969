package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Same fields as EventBean but a separate type; not interchangeable.
 */
class EventItem
(
    val time_min: String?, //进球时间/分钟  0是半场
    val event_type: String?, //赛事类型 1进球 2黄牌 3红牌 6角球 7换人 8开场 17进球点球 20进球乌龙球
    val event_name: String?, //赛事名称
    val is_home: String?, //是不是主队  1-是主队 2-客队
    val event_msg: String? //比赛时间
) : Serializable
