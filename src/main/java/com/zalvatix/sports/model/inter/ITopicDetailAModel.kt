package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.consulting.ProjectDetailsResponse

/**
 * 话题详情
 */
interface ITopicDetailAModel {

    /**
     * 获取话题详情
     */
    fun onGetTopicDetail(
        more: Boolean,
        id: String?,
        callback: IResponseCallback<ProjectDetailsResponse, String>
    )
}
