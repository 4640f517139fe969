/*
 * Declares two form-encoded POST calls: one fetches a page of the follow list by type, passing the
 * token as a form field; the other posts an id and type to follow or unfollow.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.score.FollowBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation; no request is sent until the returned Call is executed or
 * enqueued.
 */
public interface FollowService {
    // 查看关注列表
    @FormUrlEncoded
    @POST("/api/v1/follow/getfollow")
    Call<BaseResponse<FollowBean>> onGetCollection(@Field("page") int page, @Field("type") String type, @Field("token") String token);

    // 关注或取消关注
    @FormUrlEncoded
    @POST("/api/v1/follow/foucs")
    Call<BaseResponse<Object>> onFollowOrCancel(@Field("foucsid") String foucsid, @Field("type") String type);
}
