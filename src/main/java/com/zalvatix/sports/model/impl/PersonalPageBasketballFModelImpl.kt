/*
 * Fetches paged basketball detail data for a member through PersonalCenterService and hands either
 * the data or an error message to an IResponseCallback. Each of three request methods keeps its
 * own page counter. It sets that counter, then enqueues getNewsBasketballDetail with "0", "1" or
 * "2" as the second argument. On every failure path, a counter that a more=true request advanced
 * is stepped back by one, so the next more=true call asks for the same page again. A reset to 1 by
 * more=false is never undone.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.mine.PersonalCenterBasketballResponse
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPersonalPageBasketballFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @description 篮球
 */
class PersonalPageBasketballFModelImpl(service: Class<PersonalCenterService>) : BaseModel<PersonalCenterService>(service),
    IPersonalPageBasketballFModel{

    /**
     * These hold the last page requested for each of the three lists. All start at 1, and each is
     * changed only by its own method and that method's callbacks.
     */
    private var mAllPage : Int = 1
    private var mAsiaPage : Int = 1
    private var mEuropePage : Int = 1

    override fun onGetAll(
        member_id: String,
        more : Boolean,
        callback: IResponseCallback<PersonalCenterBasketballResponse, String>
    ) {
        // Without "more", the list restarts at page 1. With it, the previous page plus one is
        // requested, e.g. 1, then 2, then 3. The counter changes before the call is enqueued and
        // goes back if the call fails.
        mAllPage = if (more) mAllPage+1 else 1
        // Both callbacks capture more and use it to decide whether the counter must be rolled
        // back.
        getService().getNewsBasketballDetail(member_id, "0", mAllPage).enqueue(object : Callback<BaseResponse<PersonalCenterBasketballResponse?>?>{
            override fun onFailure(
                call: Call<BaseResponse<PersonalCenterBasketballResponse?>?>,
                t: Throwable
            ) {
                // Transport or parsing failure; a throwable without a message is passed on as its text.
                if (more) mAllPage--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<PersonalCenterBasketballResponse?>?>,
                basketballResponse: Response<BaseResponse<PersonalCenterBasketballResponse?>?>
            ) {
                // There are three outcomes: an HTTP error; an HTTP success with no body or a body
                // code other than 200; and code 200. Only code 200 keeps the advanced page.
                if (basketballResponse.isSuccessful){
                    val response = basketballResponse.body()
                    if (response != null && response.code == 200){
                        // data is passed on without a null check.
                        callback.onResponse(response.data)
                    } else {
                        // For example, the page was 2, a more=true call moved it to 3, and the
                        // body code was 500. The counter returns to 2, so retrying with more=true
                        // requests page 3 again.
                        if (more) mAllPage--
                        callback.onFailure(response?.msg)
                    }
                } else {
                    // The HTTP reason phrase becomes the failure text, after the same rollback as
                    // for a body failure.
                    if (more) mAllPage--
                    callback.onFailure(basketballResponse.message())
                }
            }

        })
    }

    /**
     * Same flow as onGetAll, paging mAsiaPage with "1" as the second argument.
     */
    override fun onGetAsia(
        member_id: String,
        more : Boolean,
        callback: IResponseCallback<PersonalCenterBasketballResponse, String>
    ) {
        mAsiaPage = if (more) mAsiaPage+1 else 1
        getService().getNewsBasketballDetail(member_id, "1", mAsiaPage).enqueue(object : Callback<BaseResponse<PersonalCenterBasketballResponse?>?>{
            override fun onFailure(
                call: Call<BaseResponse<PersonalCenterBasketballResponse?>?>,
                t: Throwable
            ) {
                // The rollback happens only after more=true. After more=false the counter stays at
                // 1.
                if (more) mAsiaPage--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<PersonalCenterBasketballResponse?>?>,
                basketballResponse: Response<BaseResponse<PersonalCenterBasketballResponse?>?>
            ) {
                if (basketballResponse.isSuccessful){
                    val response = basketballResponse.body()
                    if (response != null && response.code == 200){
                        callback.onResponse(response.data)
                    } else {
                        if (more) mAsiaPage--
                        callback.onFailure(response?.msg)
                    }
                } else {
                    if (more) mAsiaPage--
                    callback.onFailure(basketballResponse.message())
                }
            }

        })
    }

    /**
     * Same flow, paging mEuropePage with "2" as the second argument.
     */
    override fun onGetEurope(
        member_id: String,
        more : Boolean,
        callback: IResponseCallback<PersonalCenterBasketballResponse, String>
    ) {
        mEuropePage = if (more) mEuropePage+1 else 1
        getService().getNewsBasketballDetail(member_id, "2", mEuropePage).enqueue(object : Callback<BaseResponse<PersonalCenterBasketballResponse?>?>{
            override fun onFailure(
                call: Call<BaseResponse<PersonalCenterBasketballResponse?>?>,
                t: Throwable
            ) {
                if (more) mEuropePage--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<PersonalCenterBasketballResponse?>?>,
                basketballResponse: Response<BaseResponse<PersonalCenterBasketballResponse?>?>
            ) {
                if (basketballResponse.isSuccessful){
                    val response = basketballResponse.body()
                    if (response != null && response.code == 200){
                        callback.onResponse(response.data)
                    } else {
                        // With no body, onFailure receives a null message after the rollback.
                        if (more) mEuropePage--
                        callback.onFailure(response?.msg)
                    }
                } else {
                    if (more) mEuropePage--
                    callback.onFailure(basketballResponse.message())
                }
            }

        })
    }
}
