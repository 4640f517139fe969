/*
 * Publishes a new post and uploads its images. Each method shows a wait indicator and makes one
 * model call. The post result reaches the view as a boolean, and the image result as an
 * UploadResponse, or null on failure. A failed post is also shown as a short toast when its
 * failure text contains a Chinese character. Image upload failures are neither logged nor shown.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.body.CommunityPublishPostBody
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.CommunityPublishPostAModelImpl
import com.zalvatix.sports.model.inter.ICommunityPublishPostAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunityPublishPostAPresenter
import com.zalvatix.sports.view.inter.ICommunityPublishPostAView

import java.util.regex.Matcher
import java.util.regex.Pattern

import okhttp3.MultipartBody

/**
 * 发帖主页面  -- P层实现类
 */
class CommunityPublishPostAPresenterImpl(context: Context, view: ICommunityPublishPostAView) : BasePresenter<ICommunityPublishPostAModel, ICommunityPublishPostAView>(context, view), ICommunityPublishPostAPresenter {

    override fun onGetModel(): ICommunityPublishPostAModel {
        return CommunityPublishPostAModelImpl(CommunityService::class.java)
    }

    /**
     * The response content is ignored; only success or failure reaches the view through onApply.
     */
    override fun onPublishPostBody(body: CommunityPublishPostBody) {
        view.onShowWait("请稍等...", null)
        model.onGetPublishPost(body, object : IResponseCallback<Any, String> {
            override fun onResponse(response: Any) {
                view.onHideWait()
                view.onApply(true)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onApply(false)
                // only show messages containing Chinese characters to the user
                val m: Matcher = Pattern.compile("[\u4e00-\u9fa5]").matcher(failure)
                // find() succeeds if one such character appears anywhere, so a mostly English
                // message holding a single Chinese word is still shown in full.
                if (m.find()) {
                    view.onShowToastShort(failure)
                }
                DLog.d("exception", failure.toString())
            }

        })
    }

    /**
     * Uploads one multipart image part; the null passed to onApplyImage is the only failure
     * signal, since the failure text is discarded.
     */
    override fun onPublishPostImageBody(file: MultipartBody.Part) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetImageInfo(file, object : IResponseCallback<UploadResponse, String> {
            override fun onResponse(response: UploadResponse) {
                view.onHideWait()
                view.onApplyImage(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onApplyImage(null)
            }

        })
    }
}
