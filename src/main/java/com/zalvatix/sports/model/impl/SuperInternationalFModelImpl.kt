package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.ISuperInternationalFModel

/**
 * Built without a service class; it adds no requests.
 */
class SuperInternationalFModelImpl : ISuperInternationalFModel
