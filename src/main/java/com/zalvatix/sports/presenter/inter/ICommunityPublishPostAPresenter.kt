/*
 * Publishing is split into a body submission and a separate upload that takes one
 * MultipartBody.Part per call.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.network.body.CommunityPublishPostBody
import okhttp3.MultipartBody

interface ICommunityPublishPostAPresenter {
    fun onPublishPostBody(body: CommunityPublishPostBody)
    fun onPublishPostImageBody(file: MultipartBody.Part)
}
