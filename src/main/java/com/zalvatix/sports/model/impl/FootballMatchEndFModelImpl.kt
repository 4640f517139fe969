/*
 * Loads the list of finished matches for a date. It POSTs the date to the saiguoList endpoint
 * through HttpRequest rather than the Retrofit service, then parses the raw JSON text by hand. A
 * usable reply is an object whose code is 200 and whose data is an array of rows. Each row is
 * itself a positional array, and element i fills one MatchEndBean field. A code other than 200
 * sends msg to onFailure, and a transport failure passes the listener's reason through unchanged.
 */
package com.zalvatix.sports.model.impl

import com.google.gson.Gson
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.HttpRequest
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.MatchEndBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballMatchEndFModel
import org.json.JSONObject

class FootballMatchEndFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service),
    IFootballMatchEndFModel {
    override fun onGetCollection(date: String, response: IResponseCallback<MutableList<MatchEndBean>, String>) {
        val map = HashMap<String, String>()
        map["date"] = date
        // App.context!! throws if the application context is still null, before any request is
        // made.
        HttpRequest.BeginPost(App.context!!, Constant.DOMAIN + "api/v1/fbdata/saiguoList", map, object :
            IReceivedListener<String> {
            override fun onSucceed(result: String) {
                var json = JSONObject(result)
                // optInt yields 0 when code is missing, so such a reply takes the failure branch.
                var code = json.optInt("code")
                var msg = json.optString("msg")
                if(code ==  200){
                    var array_m = json.optJSONArray("data")
                    var list = mutableListOf<MatchEndBean>()
                    // A missing or empty data array still counts as success and delivers an empty
                    // list.
                    if(null != array_m && array_m.length()>0){
                        // The try wraps the whole loop, so an exception in one row stops parsing
                        // and no failure is reported. For example, if row 3 of 5 throws, rows 0 to
                        // 2 are delivered and rows 3 and 4 are dropped.
                        try{
                            var total = array_m.length()
                            for ( i in 0 until total){
                                var array = array_m.optJSONArray(i)
                                var bean = MatchEndBean()
                                // Rows are read by position, indices 0 to 23. A JSON null element
                                // is JSONObject.NULL, whose text is "null".
                                bean.f1 = array.opt(0).toString()
                                bean.f2 = array.opt(1).toString()
                                // Elements 2, 5, 6 and 21 hold JSON arrays, and their text is
                                // parsed again by Gson into Array<String>. For example, ["1","2"]
                                // becomes two strings. A new Gson instance is built for each of
                                // these calls.
                                bean.f3 = Gson().fromJson<Array<String>>( array.opt(2).toString(),Array<String>::class.java)
                                bean.f4 = array.opt(3).toString()
                                bean.f5 = array.opt(4).toString()
                                bean.f6 = Gson().fromJson<Array<String>>( array.opt(5).toString(),Array<String>::class.java)
                                bean.f7 = Gson().fromJson<Array<String>>( array.opt(6).toString(),Array<String>::class.java)
                                bean.f8 = array.opt(7).toString()
                                bean.f9 = array.opt(8).toString()
                                bean.f10 = array.opt(9).toString()
                                bean.f11 = array.opt(10).toString()
                                bean.f12 = array.opt(11).toString()
                                bean.f13 = array.opt(12).toString()
                                bean.f14 = array.opt(13).toString()
                                bean.f15 = array.opt(14).toString()
                                bean.f16 = array.opt(15).toString()
                                bean.f17 = array.opt(16).toString()
                                bean.f18 = array.opt(17).toString()
                                bean.f19 = array.opt(18).toString()
                                bean.f20 = array.opt(19).toString()
                                bean.f21 = array.opt(20).toString()
                                bean.f22 = Gson().fromJson<Array<String>>( array.opt(21).toString(),Array<String>::class.java)
                                bean.f23 = array.opt(22).toString()
                                // The last element, index 23, fills isAi rather than a numbered
                                // field.
                                bean.isAi = array.opt(23).toString()
                                list.add(bean)
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    // toMutableList hands the callback a copy of the list built above.
                    response.onResponse(list.toMutableList())
                }else{
                    response.onFailure(msg)
                }
            }

            override fun onFailed(reason: String) {
                response.onFailure(reason)
            }

        })
    }
}
