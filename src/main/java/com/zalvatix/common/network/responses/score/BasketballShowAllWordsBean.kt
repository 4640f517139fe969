package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
"56": {
    "section": "末节",
    "event": "投篮不中，获得 罚球权利",
    "time": "48:00",
    "team_type": "A",
    "score": "13\/25",
    "team_name": "杭州"
},
 */
data class BasketballShowAllWordsBean(
    val section: String?,
    val time: String?,
    val team_type: String?,
    val team_name: String?,
    val score: String?,
    val event: String?
) : Serializable
