package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IMyRecommendAModel

/**
 * Built without a service class; it adds no requests.
 */
class MyRecommendAModelImpl : IMyRecommendAModel
