/*
 * Declares the Retrofit calls for the information area: navigation classes, news, topics and their
 * details, and football and basketball rank lists. Most calls are paged and send page as a URL
 * query parameter on a POST. Only onGetFootball and onGetBasketball are form-encoded; they carry
 * type, is_recommend and username alongside page. onGetClasses sends no arguments at all.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.consulting.ConsultingFootballBean;
import com.zalvatix.common.network.responses.consulting.ConsultingFootballEvenRedBean;
import com.zalvatix.common.network.responses.consulting.ConsultingFreeBean;
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballEvenRedBean;
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballOddsBean;
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean;
import com.zalvatix.common.network.responses.consulting.ConsultingNewBean;
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean;
import com.zalvatix.common.network.responses.consulting.ProjectDetailsResponse;
import com.zalvatix.common.network.responses.recommend.RecommendColumnSecretBean;
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedFootballBean;
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsultingService {

    @POST("/api/v1/information/getNav")
    Call<BaseResponse<List<ConsultingClassesBean>>> onGetClasses();

    @POST("/api/v1/information/getNews")
    Call<BaseResponse<ResponsePage<ConsultingNewBean>>> onGetNews(@Query("page") int page);

    @POST("/api/v1/information/getSpecial")
    Call<BaseResponse<ResponsePage<ConsultingTopicBean>>> onGetTopic(@Query("page") int page);

    /**
     * Takes both an id and a page, so the details for one id are requested a page at a time; the
     * result is a single ProjectDetailsResponse, not a ResponsePage.
     */
    @POST("/api/v1/information/getSpecialDetail")
    Call<BaseResponse<ProjectDetailsResponse>> onGetProjectDetails(@Query("id") String id, @Query("page") int page);

    @POST("/api/v1/information/getNewsMiJi")
    Call<BaseResponse<ResponsePage<ConsultingFreeBean>>> onGetSecret(@Query("page") int page);

    @POST("/api/v1/information/fbRedRank")
    Call<BaseResponse<ResponsePage<ConsultingFootballEvenRedBean>>> onGetFootballEvenRed(@Query("page") int page);

    @POST("/api/v1/information/bkRedRank")
    Call<BaseResponse<ResponsePage<ConsultingBasketballEvenRedBean>>> onGetBasketballEvenRed(@Query("page") int page);

    /**
     * All four values are form fields. Retrofit drops a null type, is_recommend or username rather
     * than sending it empty, while page, being an int, is always sent.
     */
    @FormUrlEncoded
    @POST("/api/v1/information/fbWinRank")
    Call<BaseResponse<ResponsePage<ConsultingFootballBean>>> onGetFootball(@Field("type") String type, @Field("is_recommend") String is_recommend, @Field("username") String username, @Field("page") int page);

    /**
     * Sends the same four fields as onGetFootball, but to the bkWinRank path, and parses the
     * result into the basketball odds bean.
     */
    @FormUrlEncoded
    @POST("/api/v1/information/bkWinRank")
    Call<BaseResponse<ResponsePage<ConsultingBasketballOddsBean>>> onGetBasketball(@Field("type") String type, @Field("is_recommend") String is_recommend, @Field("username") String username, @Field("page") int page);
}
