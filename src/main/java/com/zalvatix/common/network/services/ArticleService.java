/*
 * Declares the Retrofit calls for recommendation articles: listing games, fetching article
 * details, publishing, buying, and following or unfollowing. Form-encoded methods send their
 * @Field arguments as form pairs, while @Body methods hand a whole object to the converter
 * configured on the Retrofit instance. Each method only builds a Call, and nothing is sent until
 * that Call is executed or enqueued.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.body.PRABean;
import com.zalvatix.common.network.body.PublishBody;
import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.RecommendInfoBean;
import com.zalvatix.common.network.responses.RecommendedArticleDetailsBean;
import com.zalvatix.common.network.responses.mine.PublishRecommendBasketballBean;
import com.zalvatix.common.network.responses.mine.PublishRecommendEuropeConfigBean;
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArticleService {

    /**
     * Shares its path with onGetPublishFootball and sends the same game_type form field. Only the
     * type the response is parsed into differs, so the caller must pick the method that matches
     * the gameType it passes.
     */
    @FormUrlEncoded
    @POST("/api/v1/articles/recommendList")
    Call<BaseResponse<PublishRecommendBasketballBean>> onGetPublishBasketball(@Field("game_type") int gameType);

    @FormUrlEncoded
    @POST("/api/v1/articles/recommendInfonew")
    Call<BaseResponse<RecommendInfoBean>> onGetPublishArticleDetail(@Field("game_type") int gameType, @Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("/api/v1/articles/recommendList")
    Call<BaseResponse<PublishRecommendFootballBean>> onGetPublishFootball(@Field("game_type") int gameType);

    @POST("/api/v1/uefa/UEFARecommendList")
    Call<BaseResponse<PublishRecommendFootballBean>> onGetPublishFootballEurope();

    @POST("/api/v1/uefa/pushArticleConfig")
    Call<BaseResponse<PublishRecommendEuropeConfigBean>> onPublishRecommendArticleConfigEurope();

    @POST("/api/v1/uefa/pushArticle")
    Call<BaseResponse<Object>> onPublishRecommendArticleEurope(@Body PRABean prab);

    /**
     * This method and onBuyArticle send the same id and game_type fields to the same path;
     * onBuyArticleRed adds redbag_id to that form.
     */
    @FormUrlEncoded
    @POST("/api/v1/articles/buyRecommend")
    Call<BaseResponse<Object>> onBuyArticleNoRed(@Field("id") String id, @Field("game_type") String game_type);

    @FormUrlEncoded
    @POST("/api/v1/articles/buyRecommend")
    Call<BaseResponse<Object>> onBuyArticle(@Field("id") String id, @Field("game_type") String game_type);

    @FormUrlEncoded
    @POST("/api/v1/articles/buyRecommend")
    Call<BaseResponse<Object>> onBuyArticleRed(@Field("id") String id, @Field("game_type") String game_type, @Field("redbag_id") String redbag_id);

    @FormUrlEncoded
    @POST("/api/v1/follow/foucs")
    Call<BaseResponse<Object>> onFollowOrCancel(@Field("foucsid") String focus_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/v1/articles/recommendDetailListnew")
    Call<BaseResponse<RecommendedArticleDetailsBean>> onGetRecommendedArticleDetail(@Field("id") int id, @Field("game_type") int game_type);

    /**
     * Publishes through the articles path, whereas onPublishRecommendArticleEurope and
     * onPublishRecommendArticleRurope both send a PRABean to the uefa pushArticle path.
     */
    @POST("/api/v1/articles/newrelease")
    Call<BaseResponse<Object>> onPublishRecommendArticle(@Body PRABean publishRecommendArticleBody);

    @POST("/api/v1/uefa/pushArticle")
    Call<BaseResponse<Object>> onPublishRecommendArticleRurope(@Body PRABean prab);

    @POST("/api/v1/follow/getfollow")
    Call<BaseResponse<Object>> onPublish(@Body PublishBody publishBody);
}
