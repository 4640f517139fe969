package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IBasketballSettingsAModel

/**
 * Built without a service class; it adds no requests.
 */
class BasketballSettingsAModelImpl : IBasketballSettingsAModel
