/*
 * Carries two nullable arrays, kequanchang and zhuquanchang, that share one ItemBean row type.
 * Private setters make every field read-only to outside code.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class Legintegralrank : Serializable {

    var kequanchang : Array<ItemBean>? = null
        private set
    var zhuquanchang : Array<ItemBean>? = null
        private set
    /**
     * This must stay Serializable, or Java serialization of an outer object with a filled array
     * fails.
     */
    class ItemBean: Serializable {
        /**
         * Every value is kept as text, with no parsing or checking here.
         */
        var paiMing: String? = null
            private set
        var quanChang: String? = null
            private set
        var sai: String? = null
            private set
        var sheng: String? = null
            private set
        var ping: String? = null
            private set
        var fu: String? = null
            private set
        var shi: String? = null
            private set
        var jing: String? = null
            private set
        var de: String? = null
            private set
        var deFen: String? = null
            private set
        var ShengLv: String? = null
            private set
    }
}
