/*
 * Serializable holder of a team name and eight further string fields, all nullable.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * This is not a data class, so equals compares identity, and every property starts as null.
 */
class Cupcontrast : Serializable {
    var teamName: String? = null
        /**
         * The setter is private and no code in the class assigns it, so Kotlin callers can only
         * read each field.
         */
        private set
    var jing: String? = null
        private set
    var jifen: String? = null
        private set
    var sheng: String? = null
        private set
    var ping: String? = null
        private set
    var fu: String? = null
        private set
    var zong: String? = null
        private set
    var de: String? = null
        private set
    var shi: String? = null
        private set
}
