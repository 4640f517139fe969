/*
 * Adds no members of its own. It only ties IMyFanAModel to a BaseModel built on FollowService.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.network.services.FollowService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMyFanAModel

class MyFanAModelImpl(service: Class<FollowService>) : BaseModel<FollowService>(service),
        IMyFanAModel {

}
