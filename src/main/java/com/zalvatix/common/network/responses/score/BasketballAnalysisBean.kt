/*
 * Groups three analysis sections whose setters are private, so outside code can read them but not
 * assign them.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class BasketballAnalysisBean : Serializable {

    var duisaiwangji: Array<DuisaiwangjiItem>? = null
        private set
    var jinqizhanji: RecentRaceBean? = null
        private set
    var tech_sta: TcAnalysisBean? = null
        private set
}
