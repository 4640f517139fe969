/*
 * Declares Retrofit endpoints for a user's home page: basketball and football recommendation
 * pages, follow and unfollow, community posts, comments and replies, likes, profile info, share
 * counting and article lists. Most calls are keyed by a member id plus a page number. Form-encoded
 * methods send these as body fields, and the others send them as URL query parameters.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.HisArticleItemBean;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.UserHomeInfoBean;
import com.zalvatix.common.network.responses.mine.PersonalCenterBasketballResponse;
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse;
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityCommentsBean;
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean;
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityReplyBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PersonalCenterService {

    /**
     * member_id, play_type and page travel as form fields. The int page is converted to its
     * decimal text, so page 2 is sent as 2.
     */
    @FormUrlEncoded
    @POST("/api/v1/userHome/bkRecommendData")
    Call<BaseResponse<PersonalCenterBasketballResponse>> getNewsBasketballDetail(@Field("member_id") String member_id
            , @Field("play_type") String play_type
            , @Field("page") int page);

    @FormUrlEncoded
    @POST("/api/v1/userHome/fbRecommendDataList")
    Call<BaseResponse<PersonalCenterFootballResponse>> getNewsFootballDetail(@Field("member_id") String member_id
            , @Field("play_type") String play_type
            , @Field("page") int page);

    /**
     * The form field foucsid is what the server receives; only the annotation value matters on the
     * wire, not the Java parameter name userId. UserService declares the same endpoint with the
     * same fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/follow/foucs")
    Call<BaseResponse<Object>> onFollowOrCancel(@Field("foucsid") String userId, @Field("type") String type);

    /**
     * These three community lists send member_id and page in the query string with no form body,
     * and each returns pages of a different item type.
     */
    @POST("/api/v1/userHome/communityPost")
    Call<BaseResponse<ResponsePage<PersonalPageCommunityPostBean>>> onGetCommunityPostData(@Query("member_id") String userId, @Query("page") int page);

    @POST("/api/v1/userHome/communityComment")
    Call<BaseResponse<ResponsePage<PersonalPageCommunityCommentsBean>>> onGetCommunityCommentsData(@Query("member_id") String userId, @Query("page") int page);

    @POST("/api/v1/userHome/communityReplyComment")
    Call<BaseResponse<ResponsePage<PersonalPageCommunityReplyBean>>> onGetCommunityReplyData(@Query("member_id") String userId, @Query("page") int page);

    /**
     * Likes for posts and for comments use separate endpoints, keyed by post_id or comment_id, and
     * each takes a type field.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/postDianZan")
    Call<BaseResponse<Object>> onPostPraise(@Field("post_id") String postId, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/v1/community/commentDianZan")
    Call<BaseResponse<Object>> onCommentsPraise(@Field("comment_id") String commentsId, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/v1/userHome/userInfo")
    Call<BaseResponse<UserHomeInfoBean>> onGetUserHomeInfo(@Field("member_id") String userId);

    @FormUrlEncoded
    @POST("/api/v1/community/postAddShare")
    Call<BaseResponse<Object>> onAddShareNumber(@Field("post_id") String postId);

    @FormUrlEncoded
    @POST("/api/v1/userHome/articleList")
    Call<BaseResponse<ResponsePage<HisArticleItemBean>>> onGetArticleForHis(@Field("member_id") String userId, @Field("page") int page);

}
