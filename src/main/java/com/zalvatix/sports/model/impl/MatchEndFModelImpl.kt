/*
 * Loads the list for one date through HttpRequest.BeginPost and turns each row of the response
 * into a MatchEndBean. Rows arrive as positional JSON arrays, and the parser copies them by index.
 * It reads four entries as JSON string arrays with Gson and the rest as text. Results and failures
 * go to the IResponseCallback, and no state is kept between calls.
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
import com.zalvatix.common.utils.CUtils
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMatchEndFModel
import org.json.JSONObject

class MatchEndFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service), IMatchEndFModel {
    override fun onGetCollection(date: String, response: IResponseCallback<List<MatchEndBean>, String>) {
        val map = HashMap<String, String>()
        // The caller's date is prefixed with CUtils.dateNow("yyyy") and a hyphen. For example, a
        // date of "03-15" is sent as that value followed by "-03-15".
        map["date"] = CUtils.dateNow("yyyy") + "-" + date
        // Requires App.context to be set; the !! throws otherwise.
        HttpRequest.BeginPost(
            App.context!!,
            Constant.DOMAIN + "api/v1/fbdata/saiguoList",
            map,
            object : IReceivedListener<String> {
                override fun onSucceed(result: String) {
                    val json = JSONObject(result)
                    val code = json.optInt("code")
                    val msg = json.optString("msg")
                    // Any code other than 200 reports the body's msg. A 200 with no data array, or
                    // an empty one, delivers an empty list.
                    if (code == 200) {
                        val array = json.optJSONArray("data")
                        val data = mutableListOf<MatchEndBean>()
                        array?.let {
                            if (it.length() > 0) {
                                // One try wraps the whole loop. An exception on any row stops
                                // parsing there, keeps the rows already built, and still delivers
                                // the shorter list as a success.
                                try {
                                    for (i in 0 until array.length()) {
                                        val temp = array.optJSONArray(i)
                                        val bean = MatchEndBean()
                                        // Row indexes 0 to 22 map in order onto f1 to f23. If the
                                        // server reorders its columns, every field shifts with
                                        // them.
                                        bean.f1 = temp.opt(0).toString()
                                        bean.f2 = temp.opt(1).toString()
                                        // Indexes 2, 5, 6 and 21 hold JSON-encoded string arrays,
                                        // and each is decoded with a new Gson into Array<String>.
                                        bean.f3 = Gson().fromJson<Array<String>>(temp.opt(2).toString(),Array<String>::class.java)
                                        bean.f4 = temp.opt(3).toString()
                                        bean.f5 = temp.opt(4).toString()
                                        bean.f6 = Gson().fromJson<Array<String>>(temp.opt(5).toString(),Array<String>::class.java)
                                        bean.f7 = Gson().fromJson<Array<String>>(temp.opt(6).toString(),Array<String>::class.java)
                                        bean.f8 = temp.opt(7).toString()
                                        bean.f9 = temp.opt(8).toString()
                                        bean.f10 = temp.opt(9).toString()
                                        bean.f11 = temp.opt(10).toString()
                                        bean.f12 = temp.opt(11).toString()
                                        bean.f13 = temp.opt(12).toString()
                                        bean.f14 = temp.opt(13).toString()
                                        bean.f15 = temp.opt(14).toString()
                                        bean.f16 = temp.opt(15).toString()
                                        bean.f17 = temp.opt(16).toString()
                                        bean.f18 = temp.opt(17).toString()
                                        bean.f19 = temp.opt(18).toString()
                                        bean.f20 = temp.opt(19).toString()
                                        bean.f21 = temp.opt(20).toString()
                                        bean.f22 = Gson().fromJson<Array<String>>(temp.opt(21).toString(),Array<String>::class.java)
                                        bean.f23 = temp.opt(22).toString()
                                        data.add(bean)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // toList hands over a copy, so the caller does not share the mutable list
                        // built here.
                        response.onResponse(data.toList())
                    } else {
                        response.onFailure(msg)
                    }
                }

                override fun onFailed(reason: String) {
                    // A transport failure forwards its reason unchanged, so no partial list is
                    // ever sent.
                    response.onFailure(reason)
                }
            }
        )
    }
}
