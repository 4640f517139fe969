package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IFilterAModel

/**
 * Built without a service class; it adds no requests.
 */
class FilterAModelImpl : IFilterAModel
