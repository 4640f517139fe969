/*
 * Pairs a nullable integer game type with a game id, both mutable.
 */
package com.zalvatix.common.model

import java.io.Serializable

class PublishRecommendArticleModel(var gameType: Int?, var gameId: String?) : Serializable
