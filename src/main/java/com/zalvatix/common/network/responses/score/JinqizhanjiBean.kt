/*
 * Keeps two nullable arrays, home and away, that share one HomeItemBean row type. Each property
 * has a private setter, so outside code can read the values but never assign them.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class JinqizhanjiBean : Serializable {

    /**
     * Null and an empty array are different states, so check for both before reading rows.
     */
    var home : Array<HomeItemBean>? = null
        private set
    var away : Array<HomeItemBean>? = null

        private set
    /**
     * This is also Serializable, so filled arrays do not stop Java serialization of the outer
     * object.
     */
    class HomeItemBean: Serializable{
        var game_date: String? = null
            private set
        var union_color: String? = null
            private set
        var union_name: String? = null
            private set
        var home_team_name: String? = null
            private set
        var home_team_id: String? = null
            private set
        var away_team_id: String? = null
            private set
        var score: String? = null
            private set
        var half_score: String? = null
            private set
        var away_team_name: String? = null
            private set
        var shengfu: String? = null
            private set
        var rangqiu_win: String? = null
            private set
        var rangqiu_handcp: String? = null
            private set
        var daxiao_win: String? = null
            private set
        var daxiao_handcp: String? = null
            private set
    }


}
