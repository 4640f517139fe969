package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.SuperInfoCupScoreboardBean;
import com.zalvatix.common.network.responses.SuperInfoDiskdriveBean;
import com.zalvatix.common.network.responses.SuperInfoPlayerBean;
import com.zalvatix.common.network.responses.SuperInfoScheduleBean;
import com.zalvatix.common.network.responses.SuperInfoScheduleCupBean;
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean;
import com.zalvatix.common.network.responses.SuperInfoTeamBean;
import com.zalvatix.common.network.responses.SuperInfoYearsBean;
import com.zalvatix.common.network.responses.data.DataItemBean;
import com.zalvatix.common.network.responses.data.PlayerABasicInfoBean;
import com.zalvatix.common.network.responses.data.PlayerAInfoBean;
import com.zalvatix.common.network.responses.data.PlayerAScheduleBean;
import com.zalvatix.common.network.responses.data.PlayerATechnologyBean;
import com.zalvatix.common.network.responses.data.TeamABasicInfoBean;
import com.zalvatix.common.network.responses.data.TeamADataBean;
import com.zalvatix.common.network.responses.data.TeamAPlayerBean;
import com.zalvatix.common.network.responses.data.TeamAPlayerGoBean;
import com.zalvatix.common.network.responses.data.TeamAScheduleBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 数据统计接口服务类
 */
public interface DataService {
    // 导航 /api/v1/fbinfo/infoNav
    @POST("/api/v1/fbinfo/infoNav")
    Call<BaseResponse<List<DataItemBean>>> onGetCollection();

    // 联赛年份
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/unionYear")
    Call<BaseResponse<SuperInfoYearsBean>> onGetYearsInfo(@Field("union_id") String union_id);

    // 赛程晋级
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/saicheng")
    Call<BaseResponse<SuperInfoScheduleCupBean>> onGetScheduleCupCollection(@Field("union_id") String union_id, @Field("year") String year);

    // 赛程
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/saicheng")
    Call<BaseResponse<SuperInfoScheduleBean>> onGetScheduleCollection(@Field("union_id") String union_id, @Field("year") String year, @Field("group_num") String group_num);

    // 杯赛积分榜
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/jifenRank")
    Call<BaseResponse<SuperInfoCupScoreboardBean>> onGetCupScoreboardCollection(@Field("union_id") String union_id, @Field("year") String year);

    // 积分榜
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/jifenRank")
    Call<BaseResponse<SuperInfoScoreboardBean>> onGetScoreboardCollection(@Field("union_id") String union_id, @Field("year") String year, @Field("group_num") String group_num);

    // 球员榜
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/playerRank")
    Call<BaseResponse<SuperInfoPlayerBean>> onGetPlayerCollection(@Field("union_id") String union_id, @Field("year") String year);

    // 盘路榜
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/panluRank")
    Call<BaseResponse<SuperInfoDiskdriveBean>> onGetDiskdriveCollection(@Field("union_id") String union_id, @Field("year") String year);

    // 球队榜
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/teamRank")
    Call<BaseResponse<SuperInfoTeamBean>> onGetTeamCollection(@Field("union_id") String union_id, @Field("year") String year);

    // 球队列表 A1 基本信息
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/teamInfo")
    Call<BaseResponse<TeamABasicInfoBean>> onGetTeamListABasicInfo(@Field("team_id") String team_id);

    // 球队列表 A2 数据
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/teamData")
    Call<BaseResponse<TeamADataBean>> onGetTeamListAData(@Field("team_id") String team_id);

    // 球队列表 A3 赛程
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/teamSchedule")
    Call<BaseResponse<List<TeamAScheduleBean>>> onGetTeamListASchedule(@Field("team_id") String team_id);

    // 球队列表 A4 球员
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/teamPlayer")
    Call<BaseResponse<List<TeamAPlayerBean>>> onGetTeamListAPlayer(@Field("team_id") String team_id);

    // 球队列表 A4 转会
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/teamTransfer")
    Call<BaseResponse<TeamAPlayerGoBean>> onGetTeamListAPlayerGo(@Field("team_id") String team_id);

    // 球员列表 B1 基本信息
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/playerInfo")
    Call<BaseResponse<PlayerABasicInfoBean>> onGetPlayerListABasicInfo(@Field("player_id") String player_id);

    // 球员列表 B2 数据
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/playerData")
    Call<BaseResponse<PlayerAInfoBean>> onGetPlayerListAInfo(@Field("player_id") String player_id);

    // 球员列表 B3 赛程
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/playerSchedule")
    Call<BaseResponse<List<PlayerAScheduleBean>>> onGetPlayerListASchedule(@Field("player_id") String player_id);

    // 球员列表 B4 技术
    @FormUrlEncoded
    @POST("/api/v1/fbinfo/playerSkill")
    Call<BaseResponse<List<PlayerATechnologyBean>>> onGetPlayerListATechnology(@Field("player_id") String player_id);
}
