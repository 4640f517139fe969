/*
 * Fetches paged football detail data for a member through PersonalCenterService and reports the
 * outcome to an IResponseCallback. Each of the three request methods owns a page counter. It
 * resets that counter to 1 or advances it by one, then enqueues getNewsFootballDetail with a fixed
 * second argument of "0", "1" or "2". The Retrofit callback separates three cases: a transport
 * failure, an HTTP error, and an HTTP success whose body code decides between data and failure.
 * Counters change only when a request starts, never in the callbacks.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPersonalPageBallFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @description 足球
 */
class PersonalPageBallFModelImpl(service: Class<PersonalCenterService>) : BaseModel<PersonalCenterService>(service),
    IPersonalPageBallFModel{

    /**
     * The page last requested by onGetAll starts at 1 and is kept between calls so that a
     * more=true request continues from it. mAsiaPage and mEuropePage do the same for the other two
     * methods, independently.
     */
    private var mAllPage : Int = 1
    private var mAsiaPage : Int = 1
    private var mEuropePage : Int = 1

    override fun onGetAll(
        member_id: String,
        more : Boolean,
        callback: IResponseCallback<PersonalCenterFootballResponse, String>
    ) {
        // The new value is stored before sending and stays even if this request fails. For
        // example, from page 2 a failing more=true call leaves 3, and the next more=true call asks
        // for 4.
        mAllPage = if (more) mAllPage+1 else 1
        // enqueue runs the request asynchronously, so the method returns at once. The result
        // arrives only through one of the two overrides below.
        getService().getNewsFootballDetail(member_id, "0", mAllPage).enqueue(object : Callback<BaseResponse<PersonalCenterFootballResponse?>?>{
            override fun onFailure(
                call: Call<BaseResponse<PersonalCenterFootballResponse?>?>,
                t: Throwable
            ) {
                // Network or conversion errors end here. A throwable without a message is passed on as
                // its text.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<PersonalCenterFootballResponse?>?>,
                footballResponse: Response<BaseResponse<PersonalCenterFootballResponse?>?>
            ) {
                // isSuccessful means an HTTP status of 200 to 299. Any other status goes to the
                // else branch with the HTTP reason phrase.
                if (footballResponse.isSuccessful){
                    val response = footballResponse.body()
                    // An HTTP success still counts as a failure unless a body was parsed and its
                    // own code field is 200. data is passed on unchecked, so it may be null.
                    if (response != null && response.code == 200){
                        callback.onResponse(response.data)
                    } else {
                        // When there is no body, onFailure receives null as its message.
                        callback.onFailure(response?.msg)
                    }
                } else {
                    callback.onFailure(footballResponse.message())
                }
            }

        })
    }

    /**
     * Same flow as onGetAll, with mAsiaPage as the counter and "1" as the second argument.
     */
    override fun onGetAsia(
        member_id: String,
        more : Boolean,
        callback: IResponseCallback<PersonalCenterFootballResponse, String>
    ) {
        mAsiaPage = if (more) mAsiaPage+1 else 1
        getService().getNewsFootballDetail(member_id, "1", mAsiaPage).enqueue(object : Callback<BaseResponse<PersonalCenterFootballResponse?>?>{
            override fun onFailure(
                call: Call<BaseResponse<PersonalCenterFootballResponse?>?>,
                t: Throwable
            ) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<PersonalCenterFootballResponse?>?>,
                footballResponse: Response<BaseResponse<PersonalCenterFootballResponse?>?>
            ) {
                if (footballResponse.isSuccessful){
                    val response = footballResponse.body()
                    if (response != null && response.code == 200){
                        callback.onResponse(response.data)
                    } else {
                        callback.onFailure(response?.msg)
                    }
                } else {
                    callback.onFailure(footballResponse.message())
                }
            }

        })
    }

    /**
     * Same flow again, with mEuropePage and "2". None of the three counters affects the others.
     */
    override fun onGetEurope(
        member_id: String,
        more : Boolean,
        callback: IResponseCallback<PersonalCenterFootballResponse, String>
    ) {
        mEuropePage = if (more) mEuropePage+1 else 1
        getService().getNewsFootballDetail(member_id, "2", mEuropePage).enqueue(object : Callback<BaseResponse<PersonalCenterFootballResponse?>?>{
            override fun onFailure(
                call: Call<BaseResponse<PersonalCenterFootballResponse?>?>,
                t: Throwable
            ) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<PersonalCenterFootballResponse?>?>,
                footballResponse: Response<BaseResponse<PersonalCenterFootballResponse?>?>
            ) {
                if (footballResponse.isSuccessful){
                    val response = footballResponse.body()
                    if (response != null && response.code == 200){
                        callback.onResponse(response.data)
                    } else {
                        callback.onFailure(response?.msg)
                    }
                } else {
                    callback.onFailure(footballResponse.message())
                }
            }

        })
    }

}
