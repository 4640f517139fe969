/*
 * Fetches the follow-game list and sends follow requests for single games. The list goes through
 * HttpRequest.BeginPost as a raw string and is parsed by hand with org.json into
 * FootballFollowGroup items. onCollect instead uses the Retrofit FootballService from BaseModel
 * with the usual code-200 check on the body. Both methods report to an IResponseCallback and keep
 * no state between calls.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.HttpRequest
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballFollowGroup
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballFollowFModel

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballFollowFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service), IFootballFollowFModel {
    override fun onGetFollowCollection(callback: IResponseCallback<List<FootballFollowGroup>, String>) {
        // App.context!! throws if the app context is still null when this runs; the POST goes to
        // Constant.DOMAIN plus the path and carries one fixed parameter pair.
        HttpRequest.BeginPost(App.context!!, Constant.DOMAIN+"api/v1/fbdata/followGameList", mapOf("s" to "s"),object : IReceivedListener<String> {
            override fun onSucceed(result: String) {
                // A result that is not a JSON object makes this constructor throw JSONException,
                // and then this method calls neither callback.
                val jsonObject = JSONObject(result)
                // optInt gives 0 when code is missing, so such a reply takes the failure branch.
                val code = jsonObject.optInt("code")
                if (code == 200) {
                    // A missing data array leaves groups empty, and the empty list still goes to
                    // onResponse rather than onFailure.
                    val jsonArray = jsonObject.optJSONArray("data")
                    val groups = mutableListOf<FootballFollowGroup>()
                    if (jsonArray!=null){
                        var size = jsonArray.length()
                        for (i in 0 until size){
                            val groupJson = jsonArray.optJSONObject(i)
                            val list = mutableListOf<JSONArray>()
                            // Each group keeps its lists entries as raw JSONArrays; for
                            // {"date":"x","lists":[[1],[2]]} the group gets date "x" and two inner
                            // arrays, and a group without lists gets none.
                            val matchArrays = groupJson.optJSONArray("lists") ?: JSONArray()
                            var LSize = matchArrays.length()
                            for (j in 0 until LSize){
                                list.add(matchArrays.optJSONArray(j))
                            }
                            val item = FootballFollowGroup(groupJson.optString("date"),list)
                            groups.add(item)
                        }
                    }
                    callback.onResponse(groups)
                } else {
                    callback.onFailure(jsonObject.optString("msg"))
                }
            }

            override fun onFailed(reason: String) {
                callback.onFailure(reason)
            }

        })
    }

    override fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>) {
        service.onFollow(gameId, follow_type)
                .enqueue(object : Callback<BaseResponse<Any>> {
                    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                        listener.onFailure(t.message ?: t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.code==200){
                                    // On code 200 the success value handed to the listener is the
                                    // body's msg text, not its data.
                                    listener.onResponse(it.msg)
                                }else {
                                    listener.onFailure(it.msg)
                                }
                            } ?: listener.onFailure(response.message())
                        }else {
                            // For a non-2xx status, only the HTTP reason phrase is passed on; the
                            // error body is not read.
                            listener.onFailure(response.message())
                        }
                    }
                })
    }
}
