package com.zalvatix.common.model

import java.io.Serializable

/**
 * Opens a league page: the league id and its names.
 */
class SuperInfoModel(
    val unionId: String?,
    val union_name: Array<String>?
) : Serializable
