/*
 * Fetches the channel hall listing as a list of CommunityHallResponse in one request without
 * parameters. The call is passed to addCall and then enqueued with DefaultHttpCallBack, so the
 * result reaches the callback asynchronously.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityHallResponse
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunityHallFModel

class CommunityHallFModelImpl(service: Class<CommunityService>) :
    BaseModel<CommunityService>(service), ICommunityHallFModel {

    /**
     * 频道大厅
     */
    override fun onGetData(callback: IResponseCallback<List<CommunityHallResponse>, String>) {
        val c = service.onGetHallData()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
