/*
 * Serializable container for home and away arrays of nested records; every property starts null
 * and has a private setter, so outside code can only read them.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class TcAnalysisBean : Serializable {
    var home: Array<ItemBean>? = null
        private set
    var away: Array<ItemBean>? = null
        private set

    /**
     * Element type of both arrays, holding seven nullable strings.
     */
    class ItemBean : Serializable {
        var name: String? = null
            private set
        var toulan: String? = null
            private set
        var sanfen: String? = null
            private set
        var zhugong: String? = null
            private set
        var shiwu: String? = null
            private set
        var lanban: String? = null
            private set
        var qiangduan: String? = null
            private set
    }
}
