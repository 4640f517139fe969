package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IDetailsChildAModel

/**
 * Built without a service class; it adds no requests.
 */
class DetailsChildAModelImpl : IDetailsChildAModel
