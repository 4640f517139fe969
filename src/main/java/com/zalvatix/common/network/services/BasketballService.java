/*
 * Declares the Retrofit calls behind basketball match screens: match lists by date, per-game
 * detail tabs keyed by game_id, odds and their history per company, live text, banners, and
 * followed games. Most are form-encoded POSTs. The three calls with no arguments omit
 * @FormUrlEncoded, since Retrofit rejects a form-encoded method that has no @Field. Each response
 * arrives wrapped in BaseResponse as a single bean, a List, or a ResponsePage for the paged
 * prediction call.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.score.BasketballAnalysisBean;
import com.zalvatix.common.network.responses.score.BasketballBannerResponse;
import com.zalvatix.common.network.responses.score.BasketballDataBean;
import com.zalvatix.common.network.responses.score.BasketballFollowResponse;
import com.zalvatix.common.network.responses.score.BasketballImmediateBean;
import com.zalvatix.common.network.responses.score.BasketballIndexAsiaBean;
import com.zalvatix.common.network.responses.score.BasketballIndexDetailsBean;
import com.zalvatix.common.network.responses.score.BasketballIndexEDetailsBean;
import com.zalvatix.common.network.responses.score.BasketballIndexEuropeBean;
import com.zalvatix.common.network.responses.score.BasketballIntelligenceBean;
import com.zalvatix.common.network.responses.score.BasketballMatchEndBean;
import com.zalvatix.common.network.responses.score.BasketballPredictionBean;
import com.zalvatix.common.network.responses.score.BasketballScheduleBean;
import com.zalvatix.common.network.responses.score.BasketballShowAllWordsBean;
import com.zalvatix.common.network.responses.score.BasketballShowBasicInfoBean;
import com.zalvatix.common.network.responses.score.BasketballShowBean;
import com.zalvatix.common.network.responses.score.BasketballSquadBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BasketballService {

    @POST("/api/v1/bkdata/jishiList")
    Call<BaseResponse<List<BasketballImmediateBean>>> onGetImmediate();

    /**
     * The date string is sent unchanged as the date form field; no format is imposed here, so the
     * caller decides how it is written.
     */
    @FormUrlEncoded
    @POST("/api/v1/bkdata/saichengList")
    Call<BaseResponse<List<BasketballScheduleBean>>> onGetMatchSchedule(@Field("date") String date);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/saiguoList")
    Call<BaseResponse<List<BasketballMatchEndBean>>> onGetMatchEnd(@Field("date") String date);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameDetail")
    Call<BaseResponse<BasketballDataBean>> onGetData(@Field("game_id") String id);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameSquad")
    Call<BaseResponse<BasketballSquadBean>> onGetSquadData(@Field("game_id") String id);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameFenxi")
    Call<BaseResponse<BasketballAnalysisBean>> onGetAnalysisData(@Field("game_id") String id);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameQingbao")
    Call<BaseResponse<BasketballIntelligenceBean>> onGetIntelligenceData(@Field("game_id") String id);

    /**
     * Paged: the int page goes alongside game_id and play_type, and the result is a ResponsePage
     * of predictions rather than a List.
     */
    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameRecommend")
    Call<BaseResponse<ResponsePage<BasketballPredictionBean>>> onGetPrediction(@Field("game_id") String id, @Field("play_type") String play_type, @Field("page") int page);

    /**
     * One endpoint serves two odds views, chosen by the type value; onGetAsiaAndSizeDetails takes
     * the same type plus a company_id.
     */
    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameOdds")
    Call<BaseResponse<BasketballIndexAsiaBean>> onGetAsiaAndSize(@Field("game_id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameOddsEuro")
    Call<BaseResponse<BasketballIndexEuropeBean>> onGetEurope(@Field("game_id") String id);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameOddsHistory")
    Call<BaseResponse<BasketballIndexDetailsBean>> onGetAsiaAndSizeDetails(@Field("game_id") String game_id, @Field("company_id") String company_id, @Field("type") String type);

    /**
     * Unlike the other history call, this one sends no type field and returns a List of entries.
     */
    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameOddsEuroHistory")
    Call<BaseResponse<List<BasketballIndexEDetailsBean>>> onGetEuropeDetails(@Field("game_id") String game_id, @Field("company_id") String company_id);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameInfo")
    Call<BaseResponse<BasketballShowBasicInfoBean>> onGetBasicInfo(@Field("game_id") String id);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameZhibo")
    Call<BaseResponse<BasketballShowBean>> onGetShow(@Field("game_id") String id);

    @FormUrlEncoded
    @POST("/api/v1/bkdata/gameWenziList")
    Call<BaseResponse<List<BasketballShowAllWordsBean>>> onGetWordsShow(@Field("game_id") String id);

    /**
     * Uses the same path and sign field as CommunityService.onGetBanners; only the bean the
     * response list is parsed into differs.
     */
    @FormUrlEncoded
    @POST("/api/v1/common/getAdver")
    Call<BaseResponse<List<BasketballBannerResponse>>> onGetBanners(@Field("sign") String s);

    @POST("/api/v1/bkdata/followGameList")
    Call<BaseResponse<List<BasketballFollowResponse>>> onGetBasketballCollects();

    /**
     * Returns only game ids as strings, whereas onGetBasketballCollects returns full follow
     * entries.
     */
    @POST("/api/v1/bkdata/followGameIds")
    Call<BaseResponse<List<String>>> onGetBasketballCollectIds();

    /**
     * Both arguments go as form fields; the values follow_type accepts are not fixed here, so the
     * caller's string passes through unchecked.
     */
    @FormUrlEncoded
    @POST("/api/v1/bkdata/followGame")
    Call<BaseResponse<Object>> onFollow(@Field("game_id") String game_id, @Field("follow_type") String follow_type);
}
