/*
 * Holds one team's name, image and a nullable array of outcome strings.
 */
package com.zalvatix.common.network.responses.home

import java.io.Serializable

class HomePageWaveKingBean(
        val team_name: String?,
        val outcome: Array<String>?,
        val team_img: String?
) : Serializable
