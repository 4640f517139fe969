/*
 * Wraps a nullable string array, which the no-argument constructor leaves null.
 */
package com.zalvatix.common.model

import java.io.Serializable

class HistoryRecorderModel : Serializable {
    var listData: Array<String>? = null

    constructor(listData: Array<String>?) {
        this.listData = listData
    }

    constructor() {}
}
