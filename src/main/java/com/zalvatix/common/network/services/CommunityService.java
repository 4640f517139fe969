/*
 * Declares the Retrofit calls for the community area: channels, post lists and details, comments
 * and replies, likes, follows, sharing, reporting, search, banners and image upload. Two argument
 * styles are mixed. @Field methods are form-encoded, so their values travel in the request body.
 * The paged @Query methods add their ids, keyword and page to the URL even though the request is a
 * POST. Paged lists come back as a ResponsePage inside BaseResponse, except onGetAllReplyData,
 * which returns its own reply response type.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.body.CommunityPublishPostBody;
import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.UploadResponse;
import com.zalvatix.common.network.responses.community.CommunityAllReplyResponse;
import com.zalvatix.common.network.responses.community.CommunityBannerResponse;
import com.zalvatix.common.network.responses.community.CommunityHallDetailHeadBean;
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean;
import com.zalvatix.common.network.responses.community.CommunityHallResponse;
import com.zalvatix.common.network.responses.community.CommunityRecomDetailAllBean;
import com.zalvatix.common.network.responses.community.CommunityRecommendBean;
import com.zalvatix.common.network.responses.community.CommunityRecommendDetailsBean;
import com.zalvatix.common.network.responses.community.CommunitySearchAllResponse;
import com.zalvatix.common.network.responses.community.CommunitySearchArticleBean;
import com.zalvatix.common.network.responses.community.CommunitySearchChannelBean;
import com.zalvatix.common.network.responses.community.CommunitySortBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CommunityService {

    /**
     * Uses the same multipart image-upload path and part layout as CommonService.onUploadFile.
     */
    @Multipart
    @POST("/api/v1/common/uploadImage")
    Call<BaseResponse<UploadResponse>> onApplyImage(@Part("key") RequestBody description,
                                                    @Part MultipartBody.Part file);

    @POST("/api/v1/community/communityList")
    Call<BaseResponse<List<CommunitySortBean>>> onGetCommunitySortData();

    @POST("/api/v1/community/channelList")
    Call<BaseResponse<List<CommunityHallResponse>>> onGetHallData();

    /**
     * The channel header comes from this form call, while its post list comes separately from
     * onGetHallDetailsList, which sends channel_id in the query string instead.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/channelInfo")
    Call<BaseResponse<CommunityHallDetailHeadBean>> onGetHallDetailsHeader(@Field("channel_id") String channel_id);

    @POST("/api/v1/community/channelPost")
    Call<BaseResponse<ResponsePage<CommunityHallDetailItemBean>>> onGetHallDetailsList(@Query("channel_id") String channel_id, @Query("page") int page);

    /**
     * Lists posts by parent_id and parses them into the same CommunityHallDetailItemBean as
     * onGetHallDetailsList.
     */
    @POST("/api/v1/community/communityDataList")
    Call<BaseResponse<ResponsePage<CommunityHallDetailItemBean>>> onGetCommunityList(@Query("parent_id") String parent_id, @Query("page") int page);

    @POST("/api/v1/community/postRecommend")
    Call<BaseResponse<ResponsePage<CommunityRecommendBean>>> onGetRecommendData(@Query("page") int page);

    @FormUrlEncoded
    @POST("/api/v1/community/follow")
    Call<BaseResponse<Object>> onFollowCommunity(@Field("type") String type, @Field("channel_id") String channel_id);

    /**
     * The type value is passed through as given; this method and onPostPraise use the same
     * id-plus-type form shape, for comments and posts respectively.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/commentDianZan")
    Call<BaseResponse<Object>> onCommentsPraise(@Field("comment_id") String comment_id, @Field("type") String type);

    /**
     * Top-level comments attach to a post_id, whereas onReplyComments attaches content to an
     * existing comment_id.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/addPostComment")
    Call<BaseResponse<Object>> onCommentsPost(@Field("post_id") String post_id, @Field("content") String content);

    @FormUrlEncoded
    @POST("/api/v1/community/replyComment")
    Call<BaseResponse<Object>> onReplyComments(@Field("comment_id") String comment_id, @Field("content") String content);

    /**
     * Pages through the replies to one comment, but returns CommunityAllReplyResponse rather than
     * a ResponsePage like the other paged calls here.
     */
    @POST("/api/v1/community/commentAllReply")
    Call<BaseResponse<CommunityAllReplyResponse>> onGetAllReplyData(@Query("comment_id") String comment_id, @Query("page") int page);

    @FormUrlEncoded
    @POST("/api/v1/community/postDetail")
    Call<BaseResponse<CommunityRecommendDetailsBean>> onGetRecommendDetail(@Field("post_id") String post_id);

    @FormUrlEncoded
    @POST("/api/v1/community/postDianZan")
    Call<BaseResponse<Object>> onPostPraise(@Field("post_id") String post_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/v1/common/getAdver")
    Call<BaseResponse<List<CommunityBannerResponse>>> onGetBanners(@Field("sign") String s);

    @POST("/api/v1/community/postDetailComment")
    Call<BaseResponse<ResponsePage<CommunityRecomDetailAllBean>>> onRecommendDetailAllComments(@Query("post_id") String post_id, @Query("page") int page);

    @FormUrlEncoded
    @POST("/api/v1/community/postAddShare")
    Call<BaseResponse<Object>> onAddShareNumber(@Field("post_id") String post_id);

    @POST("/api/v1/community/addPost")
    Call<BaseResponse<Object>> onPublishPost(@Body CommunityPublishPostBody body);

    /**
     * report_ids is a single String field, so any joining of several ids is left to the caller.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/reportPost")
    Call<BaseResponse<Object>> onReportPost(@Field("post_id") String post_id, @Field("report_ids") String report_ids);

    /**
     * Returns combined search results for a keyword in one unpaged response;
     * onGetSearchArticleData and onGetSearchChannelData take the same keyword plus a page in the
     * query string.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/search")
    Call<BaseResponse<CommunitySearchAllResponse>> onGetSearchAllData(@Field("keyword") String keyword);

    @POST("/api/v1/community/searchPosts")
    Call<BaseResponse<ResponsePage<CommunitySearchArticleBean>>> onGetSearchArticleData(@Query("keyword") String keyword, @Query("page") int page);

    @POST("/api/v1/community/searchMember")
    Call<BaseResponse<ResponsePage<CommunitySearchChannelBean>>> onGetSearchChannelData(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * Uses the same follow/foucs path and the same foucsid and type form fields as
     * ArticleService.onFollowOrCancel.
     */
    @FormUrlEncoded
    @POST("/api/v1/follow/foucs")
    Call<BaseResponse<Object>> onFollowUser(@Field("foucsid") String foucsid, @Field("type") String type);
}
