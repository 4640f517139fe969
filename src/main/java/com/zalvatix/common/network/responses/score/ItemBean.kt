/*
 * Eight nullable strings in two matching groups of four, suffixed chu and ji; each group has home,
 * handcp, a handcp number and away.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ItemBean( val home_chu: String?,
                          val handcp_chu: String?,
                          val handcp_chu_number: String?,
                          val away_chu: String?,
                          val home_ji: String?,
                          val handcp_ji: String?,
                          val handcp_ji_number: String?,
                          val away_ji: String?) : Serializable
