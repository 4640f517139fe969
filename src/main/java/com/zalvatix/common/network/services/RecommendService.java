/*
 * Declares Retrofit endpoints behind the recommendation screens: talent, super, special and
 * recommended columns, basketball and football rankings, European strategy, expert and forecast
 * lists, big-data AI and record unlocks, wave tabs and ad banners. Paged lists take an int page
 * and return ResponsePage items, while plain lists return List. Methods marked FormUrlEncoded send
 * their arguments as body fields; the rest put them in the URL query string of a POST with no form
 * body.
 */
package com.zalvatix.common.network.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvatix.common.network.responses.BannerBean;
import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.recommend.EuropeForecastConfigBean;
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean;
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean;
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean;
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordDetailBean;
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveBean;
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveTabBean;
import com.zalvatix.common.network.responses.recommend.RecommendColumnSecretBean;
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialHotBean;
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialRecomBean;
import com.zalvatix.common.network.responses.recommend.RecommendColumnSuperBean;
import com.zalvatix.common.network.responses.recommend.RecommendColumnTalentBean;
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertBean;
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertRankingBean;
import com.zalvatix.common.network.responses.recommend.RecommendEuropeForecastBean;
import com.zalvatix.common.network.responses.recommend.RecommendEuropePeakBean;
import com.zalvatix.common.network.responses.recommend.RecommendEuropeSecretBean;
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedBasketballBean;
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedFootballBean;
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecommendService {
    /**
     * page and game_type go in the query string. Retrofit omits a null gameType from the URL
     * rather than sending it as an empty value.
     */
    @POST("/api/v1/home/channelUserList")
    Call<BaseResponse<ResponsePage<RecommendColumnTalentBean>>> onGetTalent(@Query("page") int page, @Query("game_type") String gameType);

    @POST("/api/v1/home/recommendDataList")
    Call<BaseResponse<ResponsePage<RecommendColumnSuperBean>>> onGetSuper(@Query("page") int page, @Query("game_type") String gameType);

    @POST("/api/v1/information/getSpecial")
    Call<BaseResponse<ResponsePage<RecommendColumnSpecialHotBean>>> onGetSpecial(@Query("page") int page);

    /**
     * Unlike onGetSpecial, this returns the whole special list unpaged, reusing the same item
     * bean.
     */
    @POST("/api/v1/information/specialList")
    Call<BaseResponse<List<RecommendColumnSpecialHotBean>>> onGetAllSpecial();

    @POST("/api/v1/home/newRecomList")
    Call<BaseResponse<ResponsePage<RecommendColumnSpecialRecomBean>>> onGetRecommend(@Query("page") int page, @Query("game_type") String gameType);

    @POST("/api/v1/information/bkRedRank")
    Call<BaseResponse<ResponsePage<RecommendTalentEvenRedBasketballBean>>> onGetBasketballEvenRed(@Query("page") int page);

    @POST("/api/v1/information/fbRedRank")
    Call<BaseResponse<ResponsePage<RecommendTalentEvenRedFootballBean>>> onGetFootballEvenRed(@Query("page") int page);

    /**
     * The basketball and football win rankings share the item type RecommendTalentGeneralBean and
     * the same four form fields, differing only in path. A null userName is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/v1/information/bkWinRank")
    Call<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>> onGetBasketball(@Field("type") String type, @Field("is_recommend") String isRecommend, @Field("username") String userName, @Field("page") int page);

    @FormUrlEncoded
    @POST("/api/v1/information/fbWinRank")
    Call<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>> onGetFootball(@Field("type") String type, @Field("is_recommend") String isRecommend, @Field("username") String userName, @Field("page") int page);

    @POST("/api/v1/uefa/UEFAStrategyList")
    Call<BaseResponse<ResponsePage<RecommendEuropeSecretBean>>> onGetEuropeSecret(@Query("page") int page);

    @POST("/api/v1/uefa/strategy/sRecommend")
    Call<BaseResponse<ResponsePage<RecommendEuropeExpertBean>>> onGetEuropeExpert(@Query("page") int page, @Query("type") String type);

    /**
     * onGetEuropeExpertRanking also declares this path. Here the filter, name and page go as form
     * fields, and the payload is parsed as RecommendEuropePeakBean. The field is named isRecommend
     * here, not is_recommend as in the ranking calls above.
     */
    @FormUrlEncoded
    @POST("/api/v1/uefa/strategy/sReturnRatio")
    Call<BaseResponse<ResponsePage<RecommendEuropePeakBean>>> onGetEuropePeak(@Field("isRecommend") String type, @Field("name") String userName, @Field("page") int page);

    /**
     * Same path as onGetEuropePeak, but sent as query parameters without isRecommend and parsed
     * into RecommendEuropeExpertRankingBean.
     */
    @POST("/api/v1/uefa/strategy/sReturnRatio")
    Call<BaseResponse<ResponsePage<RecommendEuropeExpertRankingBean>>> onGetEuropeExpertRanking(@Query("page") int page, @Query("name") String userName);

    @POST("/api/v1/uefa/teamForecast/UEFARanksList")
    Call<BaseResponse<RecommendEuropeForecastBean>> onGetEuropeForecast();

    @POST("/api/v1/uefa/teamForecast/getConfig")
    Call<BaseResponse<EuropeForecastConfigBean>> onGetEuropeForecastConfig();

    /**
     * The payload is kept as a raw Gson JsonElement, so any JSON shape is accepted and the caller
     * must inspect it. onAddTicket below uses JsonObject instead.
     */
    @FormUrlEncoded
    @POST("/api/v1/uefa/teamForecast/rankIsVote")
    Call<BaseResponse<JsonElement>> onCheckTicket(@Field("member_id") String id, @Field("rank_id") String rankId);

    @FormUrlEncoded
    @POST("/api/v1/homepage/newListMiJi")
    Call<BaseResponse<ResponsePage<RecommendColumnSecretBean>>> onGetColumnSecret(@Field("page") int page);

    /**
     * The AI list takes no arguments and is not paged. unlockAi targets one game by game_id and
     * returns the same payload type as unlockRecord.
     */
    @POST("/api/v1/fbdata/aiList")
    Call<BaseResponse<List<RecommendBigDataAiBean>>> getAiList();

    @FormUrlEncoded
    @POST("/api/v1/fbdata/unlockAi")
    Call<BaseResponse<RecommendBigDataAiUnLockBean>> unlockAi(@Field("game_id") String gameId);

    /**
     * Every map entry becomes one form field. Retrofit rejects a null key or value in the map when
     * building the request, so every entry must be filled.
     */
    @FormUrlEncoded
    @POST("/api/v1/fbdata/unlockRecordKing")
    Call<BaseResponse<RecommendBigDataAiUnLockBean>> unlockRecord(@FieldMap Map<String, String> params);

    @POST("/api/v1/fbdata/recordKing")
    Call<BaseResponse<List<RecommendBigDataRecordBean>>> getRecordList();

    @FormUrlEncoded
    @POST("/api/v1/fbdata/recordKingList")
    Call<BaseResponse<List<RecommendBigDataRecordDetailBean>>> getRecordListDetail(@Field("team_id") String teamId);

    @POST("/api/v1/homepage/monthKingSelect")
    Call<BaseResponse<List<RecommendBigDataWaveTabBean>>> getWaveListTab();

    @FormUrlEncoded
    @POST("/api/v1/homepage/monthKingAll")
    Call<BaseResponse<List<RecommendBigDataWaveBean>>> getWaveList(@Field("league") String league);

    /**
     * Casting a vote sends the same member_id and rank_id fields as onCheckTicket. The payload is
     * declared as JsonObject, so it is expected to be a JSON object rather than any JSON value.
     */
    @FormUrlEncoded
    @POST("/api/v1/uefa/teamForecast/rankVote")
    Call<BaseResponse<JsonObject>> onAddTicket(@Field("member_id") String id, @Field("rank_id") String rankId);

    /**
     * WelcomeService.onGetBanners uses the same getAdver path but parses items as
     * AppStartADResponse instead of BannerBean.
     */
    @FormUrlEncoded
    @POST("/api/v1/common/getAdver")
    Call<BaseResponse<List<BannerBean>>> getAds(@Field("sign") String sign);

}
