/*
 * Backs a community channel view: a paged list of posts in one channel, following the channel,
 * praising and sharing posts, and the sort list. The post list uses DefaultHttpListCallBack with a
 * lambda that moves the page field forward, and the sort list uses DefaultHttpCallBack. The three
 * actions share the private MsgCallback, which turns the reply into a message string. Every call
 * passes through addCall before it is enqueued, and each result comes back asynchronously.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.DefaultHttpListCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.network.responses.community.CommunitySortBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunityGeneralFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunityGeneralFModelImpl(service: Class<CommunityService>) :
    BaseModel<CommunityService>(service), ICommunityGeneralFModel {

    /**
     * Holds the page of the last post-list load that succeeded. It is not tied to channelId, so
     * changing channel should start with more=false.
     */
    private var page = 1

    /**
     * 分类下的帖子; channelId is the id of the community sort, more=false restarts at page 1
     */
    override fun onGetList(
        more: Boolean,
        channelId: String?,
        callback: IResponseCallback<List<CommunityHallDetailItemBean>, String>
    ) {
        // With page at 2, more=true requests page 3, while more=false requests page 1 whatever
        // page holds.
        val next = if (more) page + 1 else 1
        val c = service.onGetCommunityList(channelId, next)
        addCall(c)
        // The page is kept only once the request succeeds, so a failed load-more is asked again.
        c.enqueue(DefaultHttpListCallBack(callback) { page = next })
    }

    /**
     * 关注频道, type "1" follow, "2" unfollow
     */
    override fun onCollect(
        channelId: String,
        type: String,
        listener: IResponseCallback<String, String>
    ) {
        // The service takes type before channelId, the reverse of this method's parameter order.
        val c = service.onFollowCommunity(type, channelId)
        addCall(c)
        c.enqueue(MsgCallback(listener))
    }

    /**
     * 帖子点赞, type "1" praise, "2" cancel
     */
    override fun onPraise(
        postId: String,
        type: String,
        listener: IResponseCallback<String, String>
    ) {
        val c = service.onPostPraise(postId, type)
        addCall(c)
        c.enqueue(MsgCallback(listener))
    }

    /**
     * 分享数 +1
     */
    override fun onShare(
        postId: String,
        listener: IResponseCallback<String, String>
    ) {
        val c = service.onAddShareNumber(postId)
        addCall(c)
        c.enqueue(MsgCallback(listener))
    }

    /**
     * 社区分类
     */
    override fun onGetSort(callback: IResponseCallback<List<CommunitySortBean>, String>) {
        val c = service.onGetCommunitySortData()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * Hands the server's msg to the listener on both outcomes.
     */
    private class MsgCallback(val listener: IResponseCallback<String, String>) : Callback<BaseResponse<Any>> {
        override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
            listener.onFailure(t.message ?: t.toString())
            DLog.e("exception", t.toString())
        }

        override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    // Success needs both an HTTP 2xx status and body code 200. A 2xx reply with
                    // another code reaches onFailure with the body's msg. A missing body or a
                    // non-2xx status reaches onFailure with the HTTP status message.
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
    }
}
