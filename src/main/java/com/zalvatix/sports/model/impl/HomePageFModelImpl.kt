/*
 * Loads home page content: the main data, the top section, and three paged lists per game type
 * covering users, recommendations and news. Every method queues a request and reports one
 * onResponse or onFailure to its callback, treating HTTP 2xx with body code 200 as success. Each
 * list method keeps its own page counter on this instance. A refresh resets the counter to 1, and
 * a load-more advances it before sending. Every failure path of a load-more steps the counter
 * back, so the next attempt asks for the same page again.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.network.responses.HomeTopBean
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IHomePageFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomePageFModelImpl(service: Class<HomeService>) : BaseModel<HomeService>(service), IHomePageFModel {
    /**
     * 首页的数据
     */
    override fun onGetData(callback: IResponseCallback<HomeResponse, String>) {
        // The call takes no arguments and passes HomeResponse through whole on success; failures
        // are not logged.
        service.onGetHomeData().enqueue(object : Callback<BaseResponse<HomeResponse>> {
            override fun onFailure(call: Call<BaseResponse<HomeResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<HomeResponse>>, response: Response<BaseResponse<HomeResponse>>) {
                // A non-2xx status reports the HTTP reason phrase, and a 2xx reply with another
                // body code reports its msg.
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            callback.onResponse(it.data)
                        } else {
                            callback.onFailure(it.msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * 首页顶部数据
     */
    override fun onGetTopData(callback: IResponseCallback<HomeTopBean, String>) {
        // The top section follows the same success and failure rules as onGetData, with nothing
        // logged on failure.
        service.onGetHomeTopData().enqueue(object : Callback<BaseResponse<HomeTopBean>> {
            override fun onFailure(call: Call<BaseResponse<HomeTopBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<HomeTopBean>>, response: Response<BaseResponse<HomeTopBean>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            callback.onResponse(it.data)
                        } else {
                            callback.onFailure(it.msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * This is the last page requested for channel users. It starts at 1 and changes only in
     * onGetChannelUser and its callbacks.
     */
    private var pageUser: Int = 1

    /**
     * 赛事名人
     */
    override fun onGetChannelUser(more: Boolean, gameType: String, callback: IResponseCallback<List<HomeResponse.ChannelUserBean?>?, String?>) {
        // Worked example: if pageUser is 3 and more is true, page 4 is requested, and a failure
        // returns the counter to 3 so the next load-more asks for 4 again. With more false the
        // counter becomes 1, and failures leave it there because every decrement is guarded by
        // more.
        pageUser = if (more) ++pageUser else 1
        service.onGetHomeChannelUser(pageUser, gameType).enqueue(object : Callback<BaseResponse<ResponsePage<HomeResponse.ChannelUserBean>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<HomeResponse.ChannelUserBean>>>, t: Throwable) {
                // The same rollback appears on every failure path below: a thrown error, a non-200
                // body code, a null body and a non-2xx status.
                if (more) pageUser--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<HomeResponse.ChannelUserBean>>>, response: Response<BaseResponse<ResponsePage<HomeResponse.ChannelUserBean>>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            // it.data?.data unwraps the ResponsePage to its list. A null page or
                            // null list reaches the callback as null, and the counter stays
                            // advanced even when the list is empty.
                            callback.onResponse(it.data?.data)
                        } else {
                            if (more) pageUser--
                            callback.onFailure(it.msg)
                        }
                    } ?: run {
                        if (more) pageUser--
                        callback.onFailure(response.message())
                    }
                } else {
                    if (more) pageUser--
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * This is the page counter for recommendations, kept apart from pageUser and pageNews, so
     * paging one list never shifts another.
     */
    private var pageRecommend = 1

    /**
     * 赛事推荐数据
     */
    override fun onGetChannelRecommend(more: Boolean, gameType: String, callback: IResponseCallback<List<HomeResponse.RecommendDataBean?>?, String?>) {
        // This uses the same pre-increment scheme as pageUser: with pageRecommend at 1 and more
        // true, page 2 is requested, and a refresh always requests page 1.
        pageRecommend = if (more) ++pageRecommend else 1

        service.onGetHomeChannelRecommend(pageRecommend, gameType).enqueue(object : Callback<BaseResponse<ResponsePage<HomeResponse.RecommendDataBean>>> {

            override fun onFailure(call: Call<BaseResponse<ResponsePage<HomeResponse.RecommendDataBean>>>, t: Throwable) {
                // Undoing the advance here keeps a failed load-more from skipping a page on retry.
                if (more) pageRecommend--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<HomeResponse.RecommendDataBean>>>, response: Response<BaseResponse<ResponsePage<HomeResponse.RecommendDataBean>>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            // Success passes only the inner list; any paging fields the
                            // ResponsePage carries are not handed to the caller.
                            callback.onResponse(it.data?.data)
                        } else {
                            if (more) pageRecommend--
                            callback.onFailure(it.msg)
                        }
                    } ?: run {
                        if (more) pageRecommend--
                        callback.onFailure(response.message())
                    }
                } else {
                    if (more) pageRecommend--
                    callback.onFailure(response.message())
                }
            }

        })
    }

    /**
     *赛事新闻列表
     * */
    private var pageNews = 1

    /**
     * pageNews, declared just above, follows the same paging scheme. With pageNews at 5 and more
     * true, page 6 is requested, and any failed reply puts the counter back to 5.
     */
    override fun onGetChannelNews(more: Boolean, gameType: String, callback: IResponseCallback<List<HomeResponse.ChannelNews?>?, String?>) {
        pageNews = if (more) ++pageNews else 1

        service.onGetHomeChannelNews(pageNews, gameType).enqueue(object : Callback<BaseResponse<ResponsePage<HomeResponse.ChannelNews>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<HomeResponse.ChannelNews>>>, t: Throwable) {
                // This rollback is guarded by more, so a failed refresh leaves pageNews at 1.
                if (more) pageNews--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<HomeResponse.ChannelNews>>>, response: Response<BaseResponse<ResponsePage<HomeResponse.ChannelNews>>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            // A null page or list is delivered as null instead of being turned
                            // into a failure.
                            callback.onResponse(it.data?.data)
                        } else {
                            if (more) pageNews--
                            callback.onFailure(it.msg)
                        }
                    } ?: run {
                        if (more) pageNews--
                        callback.onFailure(response.message())
                    }
                } else {
                    if (more) pageNews--
                    callback.onFailure(response.message())
                }
            }

        })
    }

}
