/*
 * Holds stateless navigation and messaging helpers. One publishes a page's lifecycle state over
 * the MQTT service, one turns a banner's link type and parameter into an external view intent or
 * one of three detail screens, and one converts fragment class names into tab indexes for a
 * FragmentJumpEvent. The index table is rebuilt on every call so that its type-suffixed keys
 * follow the type passed in.
 */
package com.zalvatix.sports.helper

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.model.FootballDetailsModel
import com.zalvatix.common.mqtt.MyServiceConnection
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.activity.TopicDetailActivity
import com.zalvatix.sports.view.fragment.RecommendBigDataAiFragment
import com.zalvatix.sports.view.fragment.RecommendBigDataRecordFragment
import com.zalvatix.sports.view.fragment.RecommendBigDataWaveFragment
import com.zalvatix.sports.view.fragment.RecommendColumnFragment
import com.zalvatix.sports.view.fragment.RecommendColumnSecretFragment
import com.zalvatix.sports.view.fragment.RecommendColumnSpecialFragment
import com.zalvatix.sports.view.fragment.RecommendColumnTalentFragment
import com.zalvatix.sports.view.fragment.RecommendEuropeExpertFragment
import com.zalvatix.sports.view.fragment.RecommendEuropeForecastFragment
import com.zalvatix.sports.view.fragment.RecommendEuropeFragment
import com.zalvatix.sports.view.fragment.RecommendEuropePeakFragment
import com.zalvatix.sports.view.fragment.RecommendEuropeStrategyFragment
import com.zalvatix.sports.view.fragment.RecommendTalentFragment
import com.zalvatix.sports.view.fragment.RecommendTalentOddsFragment
import com.zalvatix.sports.view.fragment.RecommendTalentRedFragment
import com.zalvatix.sports.view.fragment.RecommendTalentSuperFragment

object CodeHelper {
    //发布页面的生命周期to订阅者
    fun publishPageLiveCycle(topic: String?, type: String, gameId: String?) {
        // The payload is a JSON object with type and game_id built by string concatenation, so a
        // null gameId is written as the text null; nothing is sent while mqttService is null.
        MyServiceConnection.mqttService
            ?.publish(topic, "{\"type\": \"" + type + "\",\"game_id\":\"" + gameId + "\"}")
    }

    //这里是banner跳转
    fun bannerJump(
        link_type: String?,
        adver_param: String?,
        context: BaseActivity<*>
    ) {
        // A null link_type, or any value other than 1 to 4, does nothing.
        link_type?.let {
            when (link_type) {
                "1" -> adver_param?.run {
                    // Hands adver_param to the system as a URI to view; skipped when adver_param
                    // is null.
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(adver_param)
                        )
                    )
                }

                "2" -> {
                    val bundle = Bundle()
                    // The bean carries only the id, stored under the activity's simple class name,
                    // so the receiver has to look it up under that same key.
                    bundle.putSerializable(
                        TopicDetailActivity::class.simpleName,
                        ConsultingTopicBean().apply { id = adver_param }
                    )
                    context.startActivity(TopicDetailActivity::class.java, bundle)
                }
                //文章
                "3" -> {
                    val bundle = Bundle()
                    // adver_param is stored as is, null included.
                    bundle.putString("newsId", adver_param)
                    context.startActivity(ArticleDetailsActivity::class.java, bundle)
                }
                //赛事
                "4" -> {
                    val bundle = Bundle()
                    // Only the first constructor argument comes from adver_param; the other two
                    // are empty strings.
                    bundle.putSerializable(
                        FootballDetailsModel::class.java.simpleName,
                        FootballDetailsModel(adver_param,"","")
                    )
                    context.startActivity(FootballShowActivity::class.java, bundle)
                }
                else -> {}
            }
        }
    }

    //fragment 跳转
    fun createFragmentJumpEvent(
        parentFragmentName: String,
        childFragmentName: String,
        type: Int
    ): FragmentJumpEvent {
        // Indexes restart at 0 in each group, so the map cannot tell which group a name belongs
        // to; parent and child names are looked up separately and the caller gives each its
        // meaning by position.
        val fragmentIndexes = mapOf(
            RecommendEuropeFragment::class.java.simpleName to 0,
            RecommendColumnFragment::class.java.simpleName to 1,
            RecommendTalentFragment::class.java.simpleName to 2,

            RecommendEuropeExpertFragment::class.java.simpleName to 0,
            RecommendEuropeStrategyFragment::class.java.simpleName to 1,
            RecommendEuropeForecastFragment::class.java.simpleName to 2,
            RecommendEuropePeakFragment::class.java.simpleName to 3,

            RecommendColumnSpecialFragment::class.java.simpleName to 0,
            RecommendColumnTalentFragment::class.java.simpleName to 1,
            RecommendColumnTalentFragment::class.java.simpleName to 2,
            RecommendColumnSecretFragment::class.java.simpleName to 3,

            RecommendBigDataAiFragment::class.java.simpleName to 0,
            RecommendBigDataRecordFragment::class.java.simpleName to 1,
            RecommendBigDataWaveFragment::class.java.simpleName to 2,

            RecommendTalentOddsFragment::class.java.simpleName to 0,
            RecommendTalentSuperFragment::class.java.simpleName to 1,
            RecommendTalentRedFragment::class.java.simpleName to 2,

            RecommendColumnSpecialFragment::class.java.simpleName + type to type,
            RecommendColumnTalentFragment::class.java.simpleName + type to type,
        )
        // Names not in the map give null. The third index looks up childFragmentName with type
        // appended, so "RecommendColumnTalentFragment" with type 3 gives 3.
        return FragmentJumpEvent(fragmentIndexes[parentFragmentName], fragmentIndexes[childFragmentName], fragmentIndexes[childFragmentName + type])
    }
}
