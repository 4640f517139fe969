/*
 * Declares the callbacks for publishing a post: an image upload result and a success flag for the
 * post itself.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.UploadResponse

interface ICommunityPublishPostAView: IBaseView {

    fun onApplyImage(response: UploadResponse?)

    fun onApply(isSuccess: Boolean)

}
