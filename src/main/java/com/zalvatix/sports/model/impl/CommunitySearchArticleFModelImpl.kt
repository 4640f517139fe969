/*
 * Pages through article results for a keyword search on the community service. onGetArticleList
 * picks page 1 for a refresh, or the page after the last loaded one for a load-more, and enqueues
 * the request. On a body code of 200 it records that page and returns the list; every other
 * outcome becomes a message on onFailure. The page counter is shared by every call on the instance
 * whatever the keyword, so a load-more after a keyword change continues from the old keyword's
 * page number.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.community.CommunitySearchArticleBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunitySearchArticleFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunitySearchArticleFModelImpl(
        service: Class<CommunityService>
): BaseModel<CommunityService>(service), ICommunitySearchArticleFModel {


    /**
     * Last page loaded successfully; it starts at 1 and returns to 1 only when a refresh succeeds.
     */
    private var page = 1

    override fun onGetArticleList(more: Boolean, keyword: String?, callback: IResponseCallback<List<CommunitySearchArticleBean>, String>) {
        // Advanced only once the request succeeds, so a failed load-more asks the same page again,
        // e.g. refresh then one more asks page 2.
        val next = if (more) page + 1 else 1
        service.onGetSearchArticleData(keyword, next)
                .enqueue(object : Callback<BaseResponse<ResponsePage<CommunitySearchArticleBean>>>{
                    override fun onFailure(call: Call<BaseResponse<ResponsePage<CommunitySearchArticleBean>>>, t: Throwable) {
                        // A missing message falls back to the Throwable's toString.
                        callback.onFailure(t.message ?: t.toString())

                    }

                    override fun onResponse(call: Call<BaseResponse<ResponsePage<CommunitySearchArticleBean>>>, response: Response<BaseResponse<ResponsePage<CommunitySearchArticleBean>>>) {
                        if(response.isSuccessful){
                            // No body on a successful status means onFailure gets the HTTP message.
                            response.body()?.let {
                                if(it.code == 200){
                                    page = next
                                    // A null outer or inner data gives the callback null rather
                                    // than an empty list.
                                    callback.onResponse(it.data?.data as List<CommunitySearchArticleBean>?)
                                }else{
                                    // A non-200 body code reports the server's msg and leaves page
                                    // unchanged.
                                    callback.onFailure((it.msg))
                                }
                            } ?: callback.onFailure(response.message())
                        }else{
                            callback.onFailure(response.message())
                        }
                    }

                })
    }

}
