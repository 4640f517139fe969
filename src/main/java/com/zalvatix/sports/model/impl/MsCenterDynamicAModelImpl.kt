package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IMsCenterDynamicAModel

/**
 * Built without a service class; it adds no requests.
 */
class MsCenterDynamicAModelImpl : IMsCenterDynamicAModel
