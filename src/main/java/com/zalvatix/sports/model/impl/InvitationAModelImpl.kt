package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IInvitationAModel

/**
 * Built without a service class; it adds no requests.
 */
class InvitationAModelImpl : IInvitationAModel
