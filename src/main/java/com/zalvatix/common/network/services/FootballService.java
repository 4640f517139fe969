package com.zalvatix.common.network.services;

import com.zalvatix.common.live.utils.GiftBean;
import com.zalvatix.common.live.utils.LiveMessageRecordBean;
import com.zalvatix.common.model.LiveRoomBean;
import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.LiveNoticeBean;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.UserInfoBean;
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean;
import com.zalvatix.common.network.responses.score.FootballAnalysisBean;
import com.zalvatix.common.network.responses.score.FootballBannerResponse;
import com.zalvatix.common.network.responses.score.FootballDataBean;
import com.zalvatix.common.network.responses.score.FootballDataDetailsBean;
import com.zalvatix.common.network.responses.score.FootballDataSameIndexBean;
import com.zalvatix.common.network.responses.score.FootballFollowGroup;
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean;
import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean;
import com.zalvatix.common.network.responses.score.FootballIndexBetfairBean;
import com.zalvatix.common.network.responses.score.FootballIndexDetailsBean;
import com.zalvatix.common.network.responses.score.FootballIndexEDetailsBean;
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean;
import com.zalvatix.common.network.responses.score.FootballIntelligenceResponse;
import com.zalvatix.common.network.responses.score.FootballIntelligenceSoleResponse;
import com.zalvatix.common.network.responses.score.FootballPredictionAIBean;
import com.zalvatix.common.network.responses.score.FootballPredictionBean;
import com.zalvatix.common.network.responses.score.FootballShowBasicInfoBean;
import com.zalvatix.common.network.responses.score.FootballShowEventBean;
import com.zalvatix.common.network.responses.score.FootballShowImmediateIndexResponse;
import com.zalvatix.common.network.responses.score.FootballShowSquadBean;
import com.zalvatix.common.network.responses.score.FootballShowSquadResponse;
import com.zalvatix.common.network.responses.score.FootballShowSummaryBean;
import com.zalvatix.common.network.responses.score.GiftSendResultBean;
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean;
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean;
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean;
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 足球相关服务
 */
public interface FootballService {
    // 首页即时 /api/v1/fbdata/footBallList
    @POST("/api/v1/fbdata/footBallList")
    Call<BaseResponse<List<FootballImmediateItemBean>>> onGetImmediate();

    // 足球 即时 /api/v1/fbdata/jishiList
    @POST("/api/v1/fbdata/jishiList")
    Call<BaseResponse<List<JSONArray>>> onGetCollection();

    // 足球 赛果 /api/v1/fbdata/saiguoList
    @POST("/api/v1/fbdata/saiguoList")
    Call<BaseResponse<List<JSONArray>>> onGetMatchEnd();

    // 轮播广告 /api/v1/common/getAdver
    @FormUrlEncoded
    @POST("/api/v1/common/getAdver")
    Call<BaseResponse<List<FootballBannerResponse>>> onGetBanners(@Field("sign") String sign);

    // 关注或解除关注  /api/v1/fbdata/followGame
    @FormUrlEncoded
    @POST("/api/v1/fbdata/followGame")
    Call<BaseResponse<Object>> onFollow(@Field("game_id") String game_id, @Field("follow_type") String follow_type);

    // 关注列表  /api/v1/fbdata/followGameList
    @POST("/api/v1/fbdata/followGameList")
    Call<BaseResponse<List<FootballFollowGroup>>> onGetFootballCollects();

    // 关注的比赛ID列表  /api/v1/fbdata/followGameIds
    @POST("/api/v1/fbdata/followGameIds")
    Call<BaseResponse<List<String>>> onGetFootballCollectIds();

    // 数据  /api/v1/fbdata/gameDetail
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameDetail")
    Call<BaseResponse<FootballDataBean>> onGetData(@Field("game_id") String game_id);

    // 分析 game_id
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameFenxi")
    Call<BaseResponse<FootballAnalysisBean>> onGetAnalysis(@Field("game_id") String game_id);

    // 推荐 game_id
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameRecommend")
    Call<BaseResponse<ResponsePage<FootballPredictionBean>>> onGetPrediction(@Field("game_id") String game_id, @Field("page") int page);

    // 指数 亚盘和大小
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameOdds")
    Call<BaseResponse<FootballIndexAsiaBean>> onGetAsiaAndSize(@Field("game_id") String game_id, @Field("type") String type);

    // 指数 欧赔  /api/v1/fbdata/gameOddsEuro
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameOddsEuro")
    Call<BaseResponse<FootballIndexEuropeBean>> onGetEurope(@Field("game_id") String game_id);

    // 指数 必发指数   /api/v1/fbdata/gameOddsBifa 必发指数是没有详情的
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameOddsBifa")
    Call<BaseResponse<FootballIndexBetfairBean>> onGetBetfair(@Field("game_id") String game_id);

    // AI预测 /api/v1/fbdata/getAiList
    @FormUrlEncoded
    @POST("/api/v1/fbdata/getAiList")
    Call<BaseResponse<FootballPredictionAIBean>> onGetAIPrediction(@Field("game_id") String game_id);

    // 列表 即时 /api/v1/fbdata/gameNowOddsHistory
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameNowOddsHistory")
    Call<BaseResponse<List<ImmediateIndexEuropeBean>>> onGetImmediateIndexEurope(@Field("game_id") String game_id, @Field("type") String type, @Field("is_half") String is_half);

    // 列表 即时 /api/v1/fbdata/gameNowOddsHistory
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameNowOddsHistory")
    Call<BaseResponse<List<ImmediateIndexLetBean>>> onGetImmediateIndexLet(@Field("game_id") String game_id, @Field("type") String type, @Field("is_half") String is_half);

    // 列表 即时 /api/v1/fbdata/gameNowOddsHistory
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameNowOddsHistory")
    Call<BaseResponse<List<ImmediateIndexSizeBean>>> onGetImmediateIndexSize(@Field("game_id") String game_id, @Field("type") String type, @Field("is_half") String is_half);

    // 列表 即时 /api/v1/fbdata/gameNowOddsHistory
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameNowOddsHistory")
    Call<BaseResponse<List<ImmediateIndexCornerBean>>> onGetImmediateIndexCorner(@Field("game_id") String game_id, @Field("type") String type, @Field("is_half") String is_half);

    // 亚盘和大小 详情 /api/v1/fbdata/gameOddsHistory
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameOddsHistory")
    Call<BaseResponse<FootballIndexDetailsBean>> onGetAsiaAndSizeDetails(@Field("game_id") String game_id, @Field("company_id") String company_id, @Field("type") String type);

    // 欧赔 详情 /api/v1/fbdata/gameOddsEuroHistory
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameOddsEuroHistory")
    Call<BaseResponse<List<FootballIndexEDetailsBean>>> onGetEuropeDetails(@Field("game_id") String game_id, @Field("company_id") String company_id);

    // 数据 相同指数  /api/v1/fbdata/sameOdds
    @FormUrlEncoded
    @POST("/api/v1/fbdata/sameOdds")
    Call<BaseResponse<FootballDataSameIndexBean>> onGetDataSameIndex(@Field("game_id") String game_id, @Field("company_id") String company_id, @Field("number") String number);

    // 数据 相同指数详情  /api/v1/fbdata/sameOddsDetail
    @FormUrlEncoded
    @POST("/api/v1/fbdata/sameOddsDetail")
    Call<BaseResponse<List<FootballDataDetailsBean>>> onGetDataDetails(@Field("game_id") String game_id, @Field("company_id") String company_id, @Field("type") String type, @Field("number") String number);

    // 情报  /api/v1/fbdata/gameQingbao
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameQingbao")
    Call<BaseResponse<FootballIntelligenceResponse>> onGetIntelligence(@Field("game_id") String game_id);

    // 情报(新)  /api/v1/fbdata/gameQingbaonew
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameQingbaonew")
    Call<BaseResponse<FootballIntelligenceSoleResponse>> onGetIntelligenceSole(@Field("game_id") String game_id);

    // 阵容  /api/v1/fbdata/gameZhenrong
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameZhenrong")
    Call<BaseResponse<FootballShowSquadResponse>> onGetSquadData(@Field("game_id") String game_id);

    // 指数 即时 /api/v1/fbdata/gameNowOdds
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameNowOdds")
    Call<BaseResponse<FootballShowImmediateIndexResponse>> onGetShowImmediateIndex(@Field("game_id") String game_id);

    // 基本信息   /api/v1/fbdata/gameInfo
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameInfo")
    Call<BaseResponse<FootballShowBasicInfoBean>> onGetBasicInfo(@Field("game_id") String game_id);

    // 看点 事件 /api/v1/fbdata/gameZhiboShijian
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameZhiboShijian")
    Call<BaseResponse<FootballShowEventBean>> onGetShowEvent(@Field("game_id") String game_id);

    // 看点 概况  /api/v1/fbdata/gameZhiboGaikuoNew
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameZhiboGaikuoNew")
    Call<BaseResponse<FootballShowSummaryBean>> onGetShowSummary(@Field("game_id") String game_id);

    // 看点 阵容  /api/v1/fbdata/gameZhiboSquad
    @FormUrlEncoded
    @POST("/api/v1/fbdata/gameZhiboSquad")
    Call<BaseResponse<FootballShowSquadBean>> onGetShowSquad(@Field("game_id") String game_id);

    // 直播 获取房间信息  /api/v1/zb/joinChat
    @FormUrlEncoded
    @POST("/api/v1/zb/joinChat")
    Call<BaseResponse<LiveRoomBean>> onGetRoomInfo(@FieldMap Map<String, String> params);

    // 直播 聊天记录  /api/v1/zb/getChatRecord
    @FormUrlEncoded
    @POST("/api/v1/zb/getChatRecord")
    Call<BaseResponse<List<LiveMessageRecordBean>>> onGetMessageRecordData(@Field("room_id") String room_id);

    // 直播 公告  /api/v1/zb/notice
    @FormUrlEncoded
    @POST("/api/v1/zb/notice")
    Call<BaseResponse<LiveNoticeBean>> onGetLiveNotice(@Field("game_id") String game_id);

    // 直播 用户信息  /api/v1/zb/chatuser
    @FormUrlEncoded
    @POST("/api/v1/zb/chatuser")
    Call<BaseResponse<UserInfoBean>> onGetUserInfo(@Field("user") String user);

    // AI 解锁  /api/v1/fbdata/unlockAi
    @FormUrlEncoded
    @POST("/api/v1/fbdata/unlockAi")
    Call<BaseResponse<RecommendBigDataAiUnLockBean>> onGetUnClock(@Field("game_id") String game_id);

    // 直播 聊天打赏礼物列表  /api/v1/zb/glist
    @POST("/api/v1/zb/glist")
    Call<BaseResponse<List<GiftBean>>> onGetGiftData();

    // 直播 聊天  /api/v1/zb/sendchat
    @FormUrlEncoded
    @POST("/api/v1/zb/sendchat")
    Call<BaseResponse<Object>> onSendTxt(@FieldMap Map<String, String> params);

    // 直播 礼物  /api/v1/zb/sendgift
    @FormUrlEncoded
    @POST("/api/v1/zb/sendgift")
    Call<BaseResponse<GiftSendResultBean>> onSendGift(@FieldMap Map<String, String> params);

}
