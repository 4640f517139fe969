package com.zalvatix.common.network.responses

import java.io.Serializable

// action== CSGO
class GameShowCSgoWordBean(
        val battle_html: String?
) : Serializable
