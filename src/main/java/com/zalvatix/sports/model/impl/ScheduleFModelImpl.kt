/*
 * Loads a day's football schedule and sends follow requests, reporting each result through an
 * IResponseCallback. onGetCollection posts a form to a fixed path under Constant.DOMAIN with
 * HttpRequest.BeginPost. It parses the raw reply text itself and maps each row of the data array
 * to a ScheduleBean by position. onCollect instead goes through the Retrofit service held by
 * BaseModel and maps the BaseResponse code to success or failure. Each reply handled by onSucceed
 * ends in exactly one callback: a bad body, a code other than 200 or a transport failure all
 * become onFailure.
 */
package com.zalvatix.sports.model.impl

import android.content.Context
import com.google.gson.Gson
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.HttpRequest
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ScheduleBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IScheduleFModel
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScheduleFModelImpl(clazz: Class<FootballService>) :
    BaseModel<FootballService>(clazz),
    IScheduleFModel {

    /**
     * The date is sent as the form field date. For an input of the form MM-dd the sent value is
     * eight digits, yyyyMMdd, because the year and a dash are joined first and every dash is then
     * removed.
     */
    override fun onGetCollection(
        date: String,
        response: IResponseCallback<List<ScheduleBean>, String>
    ) {

        val hashMap = hashMapOf<String, String>()
        // current year prefixed to the date, all dashes stripped
        hashMap["date"] = "${CUtils.dateNow("yyyy")}-$date".replace("-", "")
        // App.context must be set before this call, because the !! throws NullPointerException
        // when it is null.
        HttpRequest.BeginPost(
            App.context!!,
            url = "${Constant.DOMAIN}api/v1/fbdata/saichengList",
            params = hashMap,
            iReceivedListener = object : IReceivedListener<String> {
                override fun onSucceed(result: String) {
                    // A body that is not a JSON object is reported as a failure.
                    val json = try {
                        JSONObject(result)
                    } catch (e: Exception) {
                        response.onFailure(e.toString())
                        return
                    }
                    // optInt gives 0 when code is missing or not numeric, so such a reply takes
                    // the failure branch and passes msg.
                    val code = json.optInt("code")
                    val msg = json.optString("msg")
                    if (code == 200) {
                        // optJSONArray gives null when data is absent or is not an array. That
                        // case, like an empty array, still reports success with an empty list.
                        val jsonArray = json.optJSONArray("data")
                        val objects = ArrayList<ScheduleBean>()
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Each row has its own try. A bad row is skipped and the rows after it
                            // are still parsed.
                            for (i in 0 until jsonArray.length()) {
                                try {
                                    // Each row is itself a positional array. If a row is not an
                                    // array, row is null and the first opt call throws, so that
                                    // row is skipped.
                                    val row = jsonArray.optJSONArray(i)
                                    val bean = ScheduleBean()
                                    bean.f0 = row.opt(0).toString()
                                    bean.f1 = row.opt(1).toString()
                                    // Cells 2, 5, 6 and 16 hold JSON arrays of strings. Gson
                                    // throws on text that is not one, which also skips the whole
                                    // row.
                                    bean.f2 = Gson().fromJson(row.opt(2).toString(),Array<String>::class.java)
                                    bean.f3 = row.opt(3).toString()
                                    bean.f4 = row.opt(4).toString()
                                    bean.f5 = Gson().fromJson(row.opt(5).toString(),Array<String>::class.java)
                                    bean.f6 = Gson().fromJson(row.opt(6).toString(),Array<String>::class.java)
                                    bean.f7 = row.opt(7).toString()
                                    bean.f8 = row.opt(8).toString()
                                    bean.f9 = row.opt(9).toString()
                                    bean.f10 = row.opt(10).toString()
                                    bean.f11 = row.opt(11).toString()
                                    bean.f12 = row.opt(12).toString()
                                    bean.f13 = row.opt(13).toString()
                                    bean.f14 = row.opt(14).toString()
                                    bean.f15 = row.opt(15).toString()
                                    bean.f16 =
                                        Gson().fromJson(row.opt(16).toString(),Array<String>::class.java)
                                    bean.f17 = row.opt(17).toString()
                                    objects.add(bean)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                        // toList hands the callback a new read-only list rather than the ArrayList
                        // that was filled above.
                        response.onResponse(objects.toList())
                    } else {
                        response.onFailure(msg)
                    }
                }

                // Transport errors from HttpRequest are forwarded unchanged as the failure text.
                override fun onFailed(reason: String) {
                    response.onFailure(reason)
                }
            })
             
    }

    /**
     * On a 2xx response the server's msg is passed on both success and failure. A non-2xx response,
     * or a 2xx one without a body, passes the HTTP status message.
     */
    override fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    ) {
        // The request runs asynchronously, and on Android Retrofit delivers these callbacks on the
        // main thread.
        service.onFollow(gameId, follow_type)
            .enqueue(object : Callback<BaseResponse<Any>> {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    // A throwable without a message is forwarded as its text.
                    listener.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.code == 200) {
                                listener.onResponse(body.msg)
                            } else {
                                listener.onFailure(body.msg)
                            }
                        } else {
                            listener.onFailure(response.message())
                        }
                    } else {
                        listener.onFailure(response.message())
                    }
                }

            })
    }
}
