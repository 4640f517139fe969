/*
 * Holds three nullable ItemBean odds groups, each possibly absent.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ODDSBean(
    val ya_odds: ItemBean?,
    val da_odds: ItemBean?,
    val euro_odds: ItemBean?,
) : Serializable
