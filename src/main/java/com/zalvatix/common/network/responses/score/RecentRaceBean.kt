/*
 * Holds home and away DuisaiwangjiItem arrays; both start null, and only this class can assign
 * them.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class RecentRaceBean : Serializable {

    /**
     *主队近期战绩
     */
    var home: Array<DuisaiwangjiItem>? = null
        private set

    /**
     *客队近期战绩
     */
    var away: Array<DuisaiwangjiItem>? = null
        private set
}
