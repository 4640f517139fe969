package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IPublish2AModel

/**
 * Built without a service class; it adds no requests.
 */
class Publish2AModelImpl : IPublish2AModel
