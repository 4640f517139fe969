/*
 * Binds IRecommendFModel to a BaseModel over RecommendService and adds no members or state of its
 * own.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendFModel

class RecommendFModelImpl : BaseModel<RecommendService>(RecommendService::class.java),
    IRecommendFModel{
}
