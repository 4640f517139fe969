/*
 * Groups a match's instant index data: three nullable arrays of time-stamped IndexBean rows and
 * two single CornerBean values.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballShowImmediateIndexResponse(
        val ouzhi: Array<IndexBean>?,
        val rang: Array<IndexBean>?,
        val daxiao: Array<IndexBean>?,
        val corner_rang: CornerBean?,
        val corner_daxiao: CornerBean?) :Serializable{

    /**
     * Each row pairs a time and score with _chu and _ji values for home, handicap and away, all
     * nullable strings.
     */
    inner class IndexBean(
            val time: String?,
            val score: String?,
            val home_chu: String?,
            val handcp_chu: String?,
            val away_chu: String?,
            val home_ji: String?,
            val handcp_ji: String?,
            val away_ji: String?
    ):Serializable

    /**
     * Holds the same six _chu and _ji values as IndexBean but without time or score; being inner,
     * it needs an enclosing response to exist.
     */
    inner class CornerBean(
            val home_chu: String?,
            val handcp_chu: String?,
            val away_chu: String?,
            val home_ji: String?,
            val handcp_ji: String?,
            val away_ji: String?
    ):Serializable
}
