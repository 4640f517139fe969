/*
 * Handles football follow data. onGetFollowCollection reads the followed-game list through
 * HttpRequest.BeginPost and parses the JSON by hand. onCollect sends a follow change through the
 * Retrofit FootballService. Both report to an IResponseCallback, passing the server msg or the
 * transport reason on failure, and neither keeps state between calls.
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
import com.zalvatix.sports.model.inter.IHomeFollowFModel
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 关注实现类
 */
class HomeFollowFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service), IHomeFollowFModel {
    /**
     * 获取收藏列表
     */
    override fun onGetFollowCollection(callback: IResponseCallback<List<FootballFollowGroup>, String>) {
        // Needs App.context to be set; the !! throws if it is null. The single s=s field is the
        // whole form sent.
        HttpRequest.BeginPost(App.context!!,Constant.DOMAIN + "api/v1/fbdata/followGameList",
            mapOf("s" to "s"),object : IReceivedListener<String> {
                override fun onSucceed(result: String) {
                    val json = JSONObject(result)
                    // Only a body code of 200 counts as success. Any other code reports the body's
                    // msg.
                    if (json.optInt("code") == 200) {
                        val array = json.optJSONArray("data")
                        val data = mutableListOf<FootballFollowGroup>()
                        // A 200 response without a data array still succeeds, with an empty list.
                        array?.let {
                            for (i in 0 until it.length()) {
                                val jsonObject = array.optJSONObject(i)
                                val temp = mutableListOf<JSONArray>()
                                // Each group has a date and a lists array whose entries are
                                // themselves arrays. Those rows are kept as raw JSONArray objects
                                // for the caller to read.
                                val listArray = jsonObject.optJSONArray("lists")
                                for (j in 0 until listArray.length()) {
                                    temp.add(listArray.optJSONArray(j))
                                }
                                data.add(FootballFollowGroup(jsonObject.optString("date"), temp))
                            }
                        }
                        callback.onResponse(data)
                    } else {
                        // An absent msg reaches the callback as an empty string, because optString
                        // substitutes one.
                        callback.onFailure(json.optString("msg"))
                    }
                }

                override fun onFailed(reason: String) {
                    // The transport's reason text is forwarded unchanged.
                    callback.onFailure(reason)
                }
            })
    }

    override fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>) {
        // Sends gameId and follow_type to onFollow. On success the caller receives the server msg,
        // not any data.
        getService().onFollow(gameId, follow_type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // A 2xx status counts only when the body code is 200. A missing body
                        // reports the HTTP message instead.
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
