package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IMsCenterCollectionAModel

/**
 * Built without a service class; it adds no requests.
 */
class MsCenterCollectionAModelImpl : IMsCenterCollectionAModel
