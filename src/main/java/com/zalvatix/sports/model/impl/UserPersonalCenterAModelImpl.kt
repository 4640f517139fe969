/*
 * Wraps two PersonalCenterService calls, one loading a user's home info and one following or
 * unfollowing, and reports each through an IResponseCallback once the queued Retrofit request
 * completes. Both treat a successful HTTP status with body code 200 as success and send other
 * outcomes to onFailure. They differ in what a success passes on: the home info call passes the
 * body's data, while the follow call passes the server's msg text, since its payload is typed Any
 * and not read.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.UserHomeInfoBean
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IUserPersonalCenterAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserPersonalCenterAModelImpl(service: Class<PersonalCenterService>) :
    BaseModel<PersonalCenterService>(service), IUserPersonalCenterAModel {

    override fun onGetUserHomeInfo(
        id: String,
        callback: IResponseCallback<UserHomeInfoBean, String>
    ) {
        service.onGetUserHomeInfo(id).enqueue(object : Callback<BaseResponse<UserHomeInfoBean>> {

            override fun onFailure(call: Call<BaseResponse<UserHomeInfoBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<UserHomeInfoBean>>,
                response: Response<BaseResponse<UserHomeInfoBean>>
            ) {
                if (response.isSuccessful){
                    // The null check is folded into one condition, so a missing body and a non-200
                    // code share the failure branch.
                    response.body().let {
                        if (it != null && it.code == 200){
                            callback.onResponse(it.data)
                        }else{
                            callback.onFailure(it?.msg)
                        }
                    }
                }else{
                    callback.onFailure(response.message())
                }
            }

        })
    }

    override fun onFollowOrCancel(
        foucsid: String,
        type: String,
        callback: IResponseCallback<String, String>
    ) {
        // foucsid and type go to the service as given; this code does not interpret type.
        service.onFollowOrCancel(foucsid, type).enqueue(object : Callback<BaseResponse<Any>> {

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                if (response.isSuccessful){
                    // A successful status with no body falls back to the HTTP reason phrase via
                    // the elvis branch.
                    response.body()?.let {
                        if (it.code == 200){
                            callback.onResponse(it.msg)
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
