package com.zalvatix.common.model

import com.google.gson.JsonElement

/**
 * Live push of a game page: data is the game's live data as a JSON object.
 */
class PushFootBallDetailLiveBean(
    val game_id: String?,
    val data: JsonElement?
)
