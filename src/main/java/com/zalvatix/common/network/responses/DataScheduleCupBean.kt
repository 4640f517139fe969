/*
 * Groups cup items by round; data-class equality compares the lists array by reference.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class DataScheduleCupBean(
    val name: String?,
    val rounds: String?,
    val is_group: String?,
    val lists: Array<ScheduleCupBean>?
) : Serializable
