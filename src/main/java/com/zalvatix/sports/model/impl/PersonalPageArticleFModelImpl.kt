/*
 * Loads one member's articles page by page from PersonalCenterService and reports them through an
 * IResponseCallback. The page field remembers the last page that loaded. onGetHisArticle reads it
 * to choose the next request and updates it only on a code-200 reply, so any failure leaves it
 * where it was.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.HisArticleItemBean
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPersonalPageArticleFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonalPageArticleFModelImpl(service: Class<PersonalCenterService>) : BaseModel<PersonalCenterService>(service), IPersonalPageArticleFModel {

    private var page = 1
    override fun onGetHisArticle(more: Boolean, memberId: String, callback: IResponseCallback<List<HisArticleItemBean>, String>) {
        // The page advances only once the call succeeds. A refresh resets it to 1, so later
        // load-mores request 2, 3 and so on, and a failed one is asked again.
        val next = if (more) page + 1 else 1
        // Paging is not kept per member. Switching memberId with more set continues from the
        // previous member's page count, so a refresh should come first.
        getService().onGetArticleForHis(memberId, next).enqueue(object : Callback<BaseResponse<ResponsePage<HisArticleItemBean>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<HisArticleItemBean>>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<HisArticleItemBean>>>, response: Response<BaseResponse<ResponsePage<HisArticleItemBean>>>) {
                if (response.isSuccessful) {
                    // A null body reports the HTTP message and returns, which lets the code below
                    // use body without null checks.
                    val body = response.body() ?: return callback.onFailure(response.message())

                    if (body.code == 200) {
                        page = next
                        // Null data at either level reaches onResponse as null.
                        callback.onResponse(body.data?.data as List<HisArticleItemBean>?)
                    } else callback.onFailure(body.msg)

                }else {
                    callback.onFailure(response.message())
                }
            }

        })
    }

}
