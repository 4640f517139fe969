/*
 * Serializable container of five nullable nested sections.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballAnalysisBean : Serializable {
	/**
	 * Each property starts null and has a private setter, so other classes can read it but never
	 * assign it.
	 */
	var cupcontrast: Array<Cupcontrast>? = null
		private set
	var duisaiwangji: Array<DuisaiwangjiItemBean>? = null
		private set
	var jinqizhanji: JinqizhanjiBean? = null
		private set
	var legintegralrank: Legintegralrank? = null
		private set
	var lisaipanlu: LisaipanluBean? = null
		private set
}
