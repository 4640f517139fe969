/*
 * Bundles three non-null hellocharts pie chart models with nullable parsed data in one
 * Serializable object.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

import lecho.lib.hellocharts.model.PieChartData

class FootballDataResponse(
	val chart1Data: PieChartData,
	val chart2Data: PieChartData,
	val chart3Data: PieChartData,
	val data: FootballDataBean?
) : Serializable
