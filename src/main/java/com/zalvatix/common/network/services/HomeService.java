package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.HomeResponse;
import com.zalvatix.common.network.responses.HomeTopBean;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean;
import com.zalvatix.common.network.responses.home.HomePageHotMessageBean;
import com.zalvatix.common.network.responses.home.HomePageTalentBean;
import com.zalvatix.common.network.responses.home.HomePageWaveKingBean;
import com.zalvatix.common.network.responses.home.UpdateBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页各种接口服务类
 */
public interface HomeService {
    // 首页综合接口 /api/v1/home/homeData
    @POST("/api/v1/home/homeData")
    Call<BaseResponse<HomeResponse>> onGetHomeData();

    // 首页顶部综合接口 /api/v1/home/homeTopData
    @POST("/api/v1/home/homeTopData")
    Call<BaseResponse<HomeTopBean>> onGetHomeTopData();

    // 版本更新接口 /api/v1/common/getChannelPackage
    @GET("/api/v1/common/getChannelPackage")
    Call<BaseResponse<UpdateBean>> onGetUpdateData(@Query("package_name") String package_name);

    // 首页广告接口 /api/v1/homepage/topList
    @POST("/api/v1/homepage/topList")
    Call<BaseResponse<HomeTopBean>> onGetHomeAdData(@Query("sign") String sign);

    // 首页频道新闻 /api/v1/home/channelNews
    @POST("/api/v1/home/channelNews")
    Call<BaseResponse<ResponsePage<HomeResponse.ChannelNews>>> onGetHomeChannelNews(@Query("page") int page, @Query("game_type") String game_type);

    // 首页频道推荐 /api/v1/home/recommendDataList
    @POST("/api/v1/home/recommendDataList")
    Call<BaseResponse<ResponsePage<HomeResponse.RecommendDataBean>>> onGetHomeChannelRecommend(@Query("page") int page, @Query("game_type") String game_type);

    // 首页频道用户列表 /api/v1/home/channelUserList
    @POST("/api/v1/home/channelUserList")
    Call<BaseResponse<ResponsePage<HomeResponse.ChannelUserBean>>> onGetHomeChannelUser(@Query("page") int page, @Query("game_type") String game_type);

    // 本月王者  /api/v1/homepage/monthKing
    @POST("/api/v1/homepage/monthKing")
    Call<BaseResponse<List<HomePageWaveKingBean>>> onGetWaveKing();

    // 达人榜  /api/v1/homepage/talentRank
    @POST("/api/v1/homepage/talentRank")
    Call<BaseResponse<List<HomePageTalentBean>>> onGetTalent(@Query("game_type") String type, @Query("category") String category);

    // 专题  /api/v1/information/getSpecial
    @POST("/api/v1/information/getSpecial")
    Call<BaseResponse<ResponsePage<ConsultingTopicBean>>> onGetTopic(@Query("page") int page);

    // 热文  /api/v1/homepage/newList
    @POST("/api/v1/homepage/newList")
    Call<BaseResponse<ResponsePage<HomePageHotMessageBean>>> onGetHotMessage(@Query("page") int page, @Query("game_type") String type);
}
