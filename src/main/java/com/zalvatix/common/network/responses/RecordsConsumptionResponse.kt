/*
 * Holds one consumption record with non-null mutable fields; it is not Serializable.
 */
package com.zalvatix.common.network.responses

class RecordsConsumptionResponse(
    var id: String,
    var account_type: String,
    var coin: String,
    var content: String,
    var created_at: String,
    var title: String
)
