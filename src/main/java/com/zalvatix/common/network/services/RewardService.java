package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.RewardBasicInfoResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 新闻打赏  约
 */
public interface RewardService {

    /**
     * 获取基本信息
     */
    @FormUrlEncoded
    @POST("/api/v1/order/rewardAmount")
    Call<BaseResponse<RewardBasicInfoResponse>> onGetBasicInfo(@Field("member_id") String userId);

    /**
     * 约专家
     *
     * @param userId       ID
     * @param balanceCoins 打赏币
     */
    @FormUrlEncoded
    @POST("/api/v1/order/reward")
    Call<BaseResponse<Object>> onRewardTo(@Field("article_id") String userId, @Field("coin") String balanceCoins);

    /**
     * 官方推荐文章打赏
     * @param articleId 文章id
     * @param gameType  比赛类型
     * @param money     打赏金额
     */
    @FormUrlEncoded
    @POST("/api/v1/articles/tipRecommend")
    Call<BaseResponse<Object>> onRewardToRecommend(@Field("id") String articleId,
            @Field("game_type") String gameType, @Field("money") String money);
    /**
     * 购买文章
     *
     * @param articleId 文章id
     */
    @FormUrlEncoded
    @POST("/api/v1/order/buyArticle")
    Call<BaseResponse<Object>> onBuyArticle(@Field("article_id") String articleId);
}
