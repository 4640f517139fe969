/*
 * Loads project details from ConsultingService one page at a time. A call with more set asks for
 * the page after mPage, while a call without it restarts at page 1. mPage advances only inside the
 * success branch, so a failed request leaves it unchanged and the same page is requested again on
 * the next more call.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.consulting.ProjectDetailsResponse
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ITopicDetailAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicDetailAModelImpl(service: Class<ConsultingService>) : BaseModel<ConsultingService>(service),
    ITopicDetailAModel {

    /**
     * The page last loaded. It starts at 1 and is shared across all calls on this instance.
     */
    private var mPage = 1

    override fun onGetTopicDetail(
        more: Boolean,
        id: String?,
        callback: IResponseCallback<ProjectDetailsResponse, String>
    ) {
        // With mPage at 3, more=true requests page 4 and more=false requests page 1; the value is
        // captured here for use in the callback.
        val page = if (more) mPage + 1 else 1

        service.onGetProjectDetails(id, page).enqueue(object : Callback<BaseResponse<ProjectDetailsResponse>> {

            override fun onFailure(call: Call<BaseResponse<ProjectDetailsResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<ProjectDetailsResponse>>,
                response: Response<BaseResponse<ProjectDetailsResponse>>
            ) {
                if (response.isSuccessful){
                    response.body()?.let {
                        if (it.code == 200){
                            // Updating only after code 200 keeps mPage pointing at data the caller
                            // has actually received.
                            mPage = page
                            callback.onResponse(it.data)
                        }else{
                            callback.onFailure(it.msg)
                        }
                    } ?: callback.onFailure(response.message())
                }else{
                    callback.onFailure(response.message())
                }
            }

        })
    }

}
