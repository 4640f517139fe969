/*
 * Models a three-level tree of continents, countries and unions. Each level has an id, an array of
 * names and, above the leaf level, an array of its children.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

class DataItemBean (
    val continent_id: String?,
    val continent_name: Array<String>?,
    val country_array: Array<CountryItemBean>?
) : Serializable {
    inner class CountryItemBean (
        val country_id: String?,
        val country_name: Array<String>?,
        val union_array: Array<UnionItemBean>?
    ) : Serializable {
        /**
         * Nested inner twice, so each union refers to its country bean, which in turn refers to
         * its continent bean.
         */
        inner class UnionItemBean(
            val union_id: String?,
            val union_name: Array<String>?
        ) : Serializable
    }
}
