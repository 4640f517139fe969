/*
 * Supplies article categories and submits new posts. Categories come from a fixed in-memory list
 * and are returned synchronously. Publishing goes through the service's onPublish call and reports
 * back asynchronously. Both methods accept a nullable callback, so when the caller passes null
 * every report is silently dropped.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.body.PublishBody
import com.zalvatix.common.network.responses.ArticleCatResponse
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPublishedArticlesAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 发帖
 */
class PublishedArticlesAModelImpl(_service: Class<ArticleService>):
    BaseModel<ArticleService>(_service), IPublishedArticlesAModel {

    /**
     * Answers at once on the caller's thread with three hard-coded categories (ids 1 to 3). No
     * request is made, and onFailure is never called here.
     */
    override fun onGetArticleCat(callback: IResponseCallback<List<ArticleCatResponse>, String>?) {
        callback?.onResponse(listOf(ArticleCatResponse(1,"cat1"),ArticleCatResponse(2,"cat2"),ArticleCatResponse(3,"cat3")))
    }

    override fun onPublishArticle(body: PublishBody, listener: IResponseCallback<Any, String>?) {
        // Retrofit runs the request off the calling thread, so callers must not expect a result
        // when this method returns.
        service.onPublish(body).enqueue(object :Callback<BaseResponse<Any?>>{
            override fun onResponse(
                call: Call<BaseResponse<Any?>>,
                response: Response<BaseResponse<Any?>>
            ) {
                if (response.isSuccessful) {
                    // If the body is null, onFailure gets the HTTP message.
                    response.body()?.apply {
                        // A 2xx HTTP reply can still carry a failure: only body code 200 counts as
                        // success. Both branches pass the server's msg, so the success callback
                        // receives that message rather than any data.
                        if (code == 200) {
                            listener?.onResponse(msg)
                        } else {
                            listener?.onFailure(msg)
                        }
                    } ?: listener?.onFailure(response.message())
                } else {
                    // A non-2xx status is reported with the HTTP status message, never the body.
                    listener?.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<Any?>>, t: Throwable) {
                // Network or conversion errors land here; if the throwable has no message, its
                // toString form is used.
                listener?.onFailure(t.message ?: t.toString())
            }
        })
    }

}
