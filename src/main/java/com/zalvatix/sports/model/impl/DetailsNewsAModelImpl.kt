package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IDetailsNewsAModel

/**
 * Built without a service class; it adds no requests.
 */
class DetailsNewsAModelImpl : IDetailsNewsAModel
