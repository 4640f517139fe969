/*
 * Carries one page of T items with the current and last page numbers kept as text.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class ResponsePage<T> :Serializable{
    /**
     * Setters here are private, so code outside the class can only read these fields.
     */
    var current_page: String? = null
        private set

    var last_page: String? = null
        private set

    var data: List<T?>? = null
        private set
}
