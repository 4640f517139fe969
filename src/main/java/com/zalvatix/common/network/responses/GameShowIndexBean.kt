/*
 * Groups two nullable arrays, GameIndexODDSBean and GameIndexRankBean rows, into one Serializable
 * value.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class GameShowIndexBean(
        val odds: Array<GameIndexODDSBean>?,
        val rank_list: Array<GameIndexRankBean>?
) : Serializable
