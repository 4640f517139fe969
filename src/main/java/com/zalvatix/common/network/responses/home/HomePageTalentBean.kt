/*
 * Holds one home-page talent entry; win rate and current wins arrive as nullable strings, not
 * numbers.
 */
package com.zalvatix.common.network.responses.home

import java.io.Serializable

class HomePageTalentBean(
        val member_id: String?,
        val username: String?,
        val head_image: String?,
        val winrate: String?,
        val now_win: String?
) : Serializable
