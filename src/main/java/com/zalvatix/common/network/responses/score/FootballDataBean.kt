/*
 * Serializable data class pairing nullable odds and intelligence sections; equality compares both.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class FootballDataBean(
	val odds: ODDSBean?,
	val intelligence: IntelligenceBean?
) : Serializable
