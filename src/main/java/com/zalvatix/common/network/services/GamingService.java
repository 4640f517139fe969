package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.GameShowCSgoBean;
import com.zalvatix.common.network.responses.GameShowCSgoWordBean;
import com.zalvatix.common.network.responses.GameShowIndexBean;
import com.zalvatix.common.network.responses.GameShowOtherBean;
import com.zalvatix.common.network.responses.GamingAnalysisBean;
import com.zalvatix.common.network.responses.score.GameBasicInfoBean;
import com.zalvatix.common.network.responses.score.GameFollowBean;
import com.zalvatix.common.network.responses.score.GameImmediateBean;
import com.zalvatix.common.network.responses.score.GameMatchEndBean;
import com.zalvatix.common.network.responses.score.GameMatchScheduleBean;
import com.zalvatix.common.network.responses.score.GamingBannerResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 电竞接口服务类
 */
public interface GamingService {
    // 广告
    @FormUrlEncoded
    @POST("/api/v1/common/getAdver")
    Call<BaseResponse<List<GamingBannerResponse>>> onGetBanners(@Field("sign") String sign);

    // 即时 /api/v1/djdata/jishiList
    @POST("/api/v1/djdata/jishiList")
    Call<BaseResponse<List<GameImmediateBean>>> onGetImmediate();

    // 关注或解除关注  /api/v1/djdata/followGame
    @FormUrlEncoded
    @POST("/api/v1/djdata/followGame")
    Call<BaseResponse<Object>> onFollow(@Field("game_id") String game_id, @Field("follow_type") String follow_type);

    // 关注列表  /api/v1/djdata/followGameList
    @POST("/api/v1/djdata/followGameList")
    Call<BaseResponse<List<GameFollowBean>>> onGetGamingCollects();

    // 关注的比赛ID列表  /api/v1/djdata/followGameIds
    @POST("/api/v1/djdata/followGameIds")
    Call<BaseResponse<List<String>>> onGetGamingCollectIds();

    // 赛程  /api/v1/djdata/saichengList
    @FormUrlEncoded
    @POST("/api/v1/djdata/saichengList")
    Call<BaseResponse<List<GameMatchScheduleBean>>> onGetMatchSchedule(@Field("date") String date);

    // 赛果  /api/v1/djdata/saiguoList
    @FormUrlEncoded
    @POST("/api/v1/djdata/saiguoList")
    Call<BaseResponse<List<GameMatchEndBean>>> onGetMatchEnd(@Field("date") String date);

    // 其他联赛 看点          /api/v1/djdata/gameZhibo
    @FormUrlEncoded
    @POST("/api/v1/djdata/gameZhibo")
    Call<BaseResponse<List<GameShowOtherBean>>> onGetOtherShowData(@Field("game_id") String game_id);

    // 数据  /api/v1/djdata/gameDetail
    @FormUrlEncoded
    @POST("/api/v1/djdata/gameDetail")
    Call<BaseResponse<GameShowIndexBean>> onGetIndexData(@Field("game_id") String game_id, @Field("type") String type);

    // 分析数据  /api/v1/djdata/gameFenxi
    @FormUrlEncoded
    @POST("/api/v1/djdata/gameFenxi")
    Call<BaseResponse<GamingAnalysisBean>> onGetAnalysisData(@Field("game_id") String game_id);

    // CSGO看点          /api/v1/djdata/gameZhibo
    @FormUrlEncoded
    @POST("/api/v1/djdata/gameZhibo")
    Call<BaseResponse<List<GameShowCSgoBean>>> onGetCSgoShowData(@Field("game_id") String game_id);

    // CSGO看点文字直播          /api/v1/djdata/csgoBattleLog
    @FormUrlEncoded
    @POST("/api/v1/djdata/csgoBattleLog")
    Call<BaseResponse<GameShowCSgoWordBean>> onGetCSgoShowWordData(@Field("game_id") String game_id, @Field("index") String index);

    // KPL看点          /api/v1/djdata/gameInfo
    @FormUrlEncoded
    @POST("/api/v1/djdata/gameInfo")
    Call<BaseResponse<GameBasicInfoBean>> onGetBasicInfo(@Field("game_id") String game_id);
}
