/*
 * Loads a list of ScheduleBean records for one date and sends a follow request for a game, and
 * both report back through IResponseCallback. onGetCollection posts the date through HttpRequest
 * and parses the reply text itself with org.json, turning each inner array into one ScheduleBean
 * by position. onCollect instead uses the Retrofit FootballService held by BaseModel and reads the
 * already-converted BaseResponse. Neither method keeps state between calls, so they can be called
 * in any order, and each call ends in either onResponse or onFailure.
 */
package com.zalvatix.sports.model.impl

import com.google.gson.Gson
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.HttpRequest
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ScheduleBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballScheduleFModel

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballScheduleFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballScheduleFModel {


    override fun onGetCollection(
        date: String,
        response: IResponseCallback<MutableList<ScheduleBean>, String>
    ) {
        val data = hashMapOf<String, String>().apply {
            put("date", date)
        }

        // App.context must be set before this runs, because the !! throws NullPointerException
        // when it is null. The listener receives either the raw reply text or a failure reason.
        HttpRequest
            .BeginPost(
                App.context!!,
                Constant.DOMAIN + "api/v1/fbdata/saichengList",
                data,
                object : IReceivedListener<String> {
                    override fun onSucceed(resultString: String) {
                        val jsonObject = JSONObject(resultString)
                        // optInt gives 0 when code is missing or not a number, so such a reply
                        // goes to onFailure with msg.
                        val code = jsonObject.optInt("code")
                        val msg = jsonObject.optString("msg")
                        if (code == 200) {
                            // This data is the reply's array and shadows the request map of the
                            // same name. A missing or empty array still counts as success: for
                            // {"code":200,"data":[]} the caller gets an empty list.
                            val data = jsonObject.optJSONArray("data")
                            val scheduleList = mutableListOf<ScheduleBean>()
                            if (data != null && data.length() > 0) {
                                try {
                                    val length = data.length()
                                    for (i in 0 until length) {
                                        // Each element is itself an array read by position, with
                                        // indexes 0 to 17 filling f0 to f17.
                                        val jsonArray = data.optJSONArray(i)
                                        scheduleList.add(
                                            ScheduleBean().apply {
                                                f0 = jsonArray.opt(0).toString()
                                                f1 = jsonArray.opt(1).toString()
                                                // Positions 2, 5, 6 and 16 hold nested JSON arrays,
                                                // which Gson turns into Array<String>; an element
                                                // text of ["a","b"] gives arrayOf("a", "b"). Every
                                                // other position is kept as its string form.
                                                f2 = Gson().fromJson(jsonArray.opt(2).toString(),Array<String>::class.java)
                                                f3 = jsonArray.opt(3).toString()
                                                f4 = jsonArray.opt(4).toString()
                                                f5 = Gson().fromJson(jsonArray.opt(5).toString(),Array<String>::class.java)
                                                f6 = Gson().fromJson(jsonArray.opt(6).toString(),Array<String>::class.java)
                                                f7 = jsonArray.opt(7).toString()
                                                f8 = jsonArray.opt(8).toString()
                                                f9 = jsonArray.opt(9).toString()
                                                f10 = jsonArray.opt(10).toString()
                                                f11 = jsonArray.opt(11).toString()
                                                f12 = jsonArray.opt(12).toString()
                                                f13 = jsonArray.opt(13).toString()
                                                f14 = jsonArray.opt(14).toString()
                                                f15 = jsonArray.opt(15).toString()
                                                f16 = Gson().fromJson(jsonArray.opt(16).toString(),Array<String>::class.java)
                                                f17 = jsonArray.opt(17).toString()
                                            }
                                        )

                                    }
                                } catch (e: Exception) {
                                    // An exception while parsing ends the loop but not the call,
                                    // and the records built before it are still passed to
                                    // onResponse.
                                    e.printStackTrace()
                                }

                            }
                            // toMutableList() gives the caller a new list, not the mutable one built
                            // here.
                            response.onResponse(scheduleList.toMutableList())
                        } else {
                            // Any code other than 200 ends with the server's msg instead of a
                            // list.
                            response.onFailure(msg)
                        }
                    }

                    override fun onFailed(reason: String) {
                        response.onFailure(reason)
                    }

                })
    }

    override fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    ) {
        // The caller gets the body's msg, not its data, and only for an HTTP 2xx status with a
        // non-null body whose code is 200.
        service.onFollow(gameId, follow_type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                // A throwable without a message is passed on as its text.
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                if (response.isSuccessful) {
                    // let yields Unit from either branch, so the elvis below fires only when
                    // body() is null, and it then reports the HTTP status message.
                    response.body()?.let {
                        if (it.code == 200) {
                            listener.onResponse(it.msg)
                        } else {
                            listener.onFailure(it.msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }

        })
    }
}
