/*
 * Pairs a game type with a category, both nullable and read-only.
 */
package com.zalvatix.common.model

import java.io.Serializable

class HomePageTalentModel(val gameType: String?, val category: String?) : Serializable
