/*
 * Pairs two nullable ItemBean arrays, home_panlu and away_panlu, so both sides share one field
 * layout. Private setters make the properties read-only to outside code.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class LisaipanluBean : Serializable {
    var home_panlu: Array<ItemBean>? = null
        private set

    var away_panlu: Array<ItemBean>? = null
        private set

    /**
     * Apart from zong, the fields form two parallel groups of five, da_ and rang_, with matching
     * suffixes.
     */
    class ItemBean: Serializable {
        var zong: String? = null
            private set
        var da_ying: String? = null
            private set
        var da_zou: String? = null
            private set
        var da_shu: String? = null
            private set
        var da_liu: String? = null
            private set
        var da_yinglv: String? = null
            private set
        var rang_ying: String? = null
            private set
        var rang_zou: String? = null
            private set
        var rang_shu: String? = null
            private set
        var rang_liu: String? = null
            private set
        var rang_yinglv: String? = null
            private set
    }
}
