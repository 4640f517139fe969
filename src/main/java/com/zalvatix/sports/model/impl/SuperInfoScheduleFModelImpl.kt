/*
 * Loads tournament schedules in two ways and hands each outcome to an IResponseCallback. One path
 * queues a Retrofit call on the DataService held by BaseModel and unwraps the BaseResponse
 * envelope. The other posts union_id and year through HttpRequest and builds
 * SuperInfoScheduleCupResponse by hand from the JSON text. In both paths, code 200 means success,
 * and any other code or transport failure becomes a text message.
 */
package com.zalvatix.sports.model.impl

import com.google.gson.Gson
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.HttpRequest
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.DataScheduleCupOther
import com.zalvatix.common.network.responses.DataScheduleCupResponse
import com.zalvatix.common.network.responses.ScheduleCupResponse
import com.zalvatix.common.network.responses.ScheduleItemCupResponse
import com.zalvatix.common.network.responses.SuperInfoScheduleBean
import com.zalvatix.common.network.responses.SuperInfoScheduleCupResponse
import com.zalvatix.common.network.services.DataService
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperInfoScheduleFModel

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description:赛程实体层实现类
 */
class SuperInfoScheduleFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service), ISuperInfoScheduleFModel {

    /**
     * Passes its three arguments to the service unchanged and returns at once; the callback is
     * called later with either data or a message.
     */
    override fun onGetScheduleCollection(
        unionId: String?,
        year: String?,
        groupNum: String?,
        callback: IResponseCallback<SuperInfoScheduleBean, String>
    ) {
        this.service.onGetScheduleCollection(unionId, year, groupNum).enqueue(object : Callback<BaseResponse<SuperInfoScheduleBean>> {
            override fun onFailure(call: Call<BaseResponse<SuperInfoScheduleBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<SuperInfoScheduleBean>>,
                response: Response<BaseResponse<SuperInfoScheduleBean>>
            ) {
                if (response.isSuccessful) {
                    // When the decoded body is null, the elvis falls back to the HTTP status
                    // message.
                    response.body()?.apply {
                        if (this.code == 200) {
                            callback.onResponse(data)
                        } else {
                            callback.onFailure(msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }


    /**
     * Builds the cup schedule without the Retrofit service, from raw reply text whose rounds are
     * parsed in onSucceed.
     */
    override fun onGetScheduleCupResponse(
        unionId: String?,
        year: String?,
        callback: IResponseCallback<SuperInfoScheduleCupResponse, String>
    ) {
        val params: MutableMap<String, String> = HashMap()
        // toString turns a null argument into the text "null" instead of dropping the key, so both
        // form fields are always sent.
        params["union_id"] = unionId.toString()
        params["year"] = year.toString()
        // If App.getContext() is null, a NullPointerException is thrown before any request is
        // made, and the callback is never called.
        HttpRequest.BeginPost(
            App.getContext() ?: throw NullPointerException(),
            Constant.DOMAIN + "/api/v1/fbinfo/saicheng",
            params,
            object : IReceivedListener<String> {
                override fun onSucceed(result: String) {
                    val response = JSONObject(result)
                    // optInt yields 0 when code is absent or not numeric, so such a reply goes to
                    // onFailure with msg, which is empty text when absent.
                    val code = response.optInt("code")
                    val msg = response.optString("msg")
                    val data = response.optJSONObject("data")
                    if (code == 200) {
                        val leagueType = data.optString("league_type")
                        val years = data.optJSONArray("year").toString()
                        // The year array is turned back into JSON text so that Gson can map it
                        // into a String array; a two-entry array yields an array of size 2.
                        val years_array = Gson().fromJson(years, Array<String>::class.java)
                        val nowRounds = data.optString("now_rounds")
                        val list = ArrayList<DataScheduleCupResponse>()
                        val listOther = ArrayList<DataScheduleCupOther>()
                        // saicheng is read as text and re-parsed; a missing, null or empty value yields no rounds.
                        // Each entry is one round with name, rounds, is_group and lists.
                        val saicheng = data.optString("saicheng")
                        val array = if (saicheng.isEmpty() || data.isNull("saicheng")) JSONArray() else JSONArray(saicheng)
                        list.clear()
                        listOther.clear()
                        // For an empty array the range 0..-1 has no steps, so both lists stay
                        // empty; three rounds visit indices 0, 1 and 2 in order.
                        for (i in 0..array.length() - 1) {
                            val beanJSON = array.optJSONObject(i)
                            val name = beanJSON.optString("name")
                            val rounds = beanJSON.optString("rounds")
                            val is_group = beanJSON.optString("is_group")
                            // Group-stage rounds ("1") carry grouped match lists
                            if (is_group == "1") {
                                val arrayMatch = beanJSON.optJSONArray("lists").toString()
                                val array_result =
                                    Gson().fromJson(arrayMatch, Array<ScheduleCupResponse>::class.java)
                                list.add(
                                    DataScheduleCupResponse(
                                        name,
                                        rounds,
                                        is_group,
                                        array_result
                                    )
                                )
                            } else {
                                // Any other is_group value, including "0" or the empty text of a
                                // missing key, is treated as a non-group round with a flat
                                // ScheduleItemCupResponse list. For rounds flagged "1", "0", "0",
                                // the loop ends with one group entry and two other entries, and
                                // each list keeps the array order.
                                val arrayMatch = beanJSON.optJSONArray("lists").toString()
                                val array_result = Gson().fromJson(arrayMatch, Array<ScheduleItemCupResponse>::class.java)
                                listOther.add(DataScheduleCupOther(name, rounds, is_group, array_result))
                            }
                        }
                        // Both lists are passed by position, with non-group rounds before group
                        // rounds, after the league type, the years and the current round.
                        val cup_result = SuperInfoScheduleCupResponse(leagueType, years_array, nowRounds, listOther, list)
                        callback.onResponse(cup_result)
                    } else {
                        // A non-200 code reports only msg, and the rest of the data is not read.
                        callback.onFailure(msg)
                    }
                }

                override fun onFailed(reason: String) {
                    // Transport failures from HttpRequest pass their reason through unchanged.
                    callback.onFailure(reason)
                }
            }
        )
    }

}
