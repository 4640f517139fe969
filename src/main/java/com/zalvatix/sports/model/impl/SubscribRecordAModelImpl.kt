package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.ISubscribRecordAModel

/**
 * Built without a service class; it adds no requests.
 */
class SubscribRecordAModelImpl : ISubscribRecordAModel
