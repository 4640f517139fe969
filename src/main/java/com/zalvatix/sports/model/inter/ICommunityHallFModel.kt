package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityHallResponse

/**
 * Hall data comes back as a list through the callback.
 */
interface ICommunityHallFModel {
    fun onGetData(callback: IResponseCallback<List<CommunityHallResponse>, String>)
}
