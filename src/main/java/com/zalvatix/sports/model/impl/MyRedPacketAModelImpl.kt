package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IMyRedPacketAModel

/**
 * Built without a service class; it adds no requests.
 */
class MyRedPacketAModelImpl : IMyRedPacketAModel
