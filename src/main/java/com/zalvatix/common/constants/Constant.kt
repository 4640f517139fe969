/*
 * Holds state for the whole process in one Kotlin object. Its var fields are selection indices and
 * flags that any caller can read and overwrite. Its val fields are fixed setup strings and MQTT
 * topic paths for football and basketball. It also keeps LinkedList buffers for pushed match and
 * recommendation data, mostly in pairs of a full list and a sorted-result list. The lists are val,
 * so each reference stays fixed while its contents change, and clearing or refilling one is seen
 * by every reader.
 */
package com.zalvatix.common.constants

import com.zalvatix.common.model.TokenModel
import com.zalvatix.common.network.responses.ScheduleBean
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean
import com.zalvatix.common.network.responses.score.BasketballImmediateBean
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean
import com.zalvatix.common.network.responses.score.MatchEndBean

import java.util.LinkedList

/**
 * The object is set up once, on first access, so DOMAIN reads the app.domain system property only
 * then. Setting that property later has no effect, and without it the built-in URL is used.
 * MODEL_TOKEN_MODEL is the simple class name, TokenModel.
 */
object Constant {
    // 首页当前选中的下标
    var ON_HOME_CURRENT_SELECT_INDEX = 0
    // 游戏界面当前选中的下标
    var ON_GAME_CURRENT_SELECT_INDEX = 0
    // 足球即时界面当前选中的下标
    var ON_FOOTBALL_CURRENT_SELECT_INDEX = 0
    // 篮球即时界面当前选中的下标
    var ON_BASKETBALL_CURRENT_SELECT_INDEX = 0
    // 是否执行过登录逻辑
    var ON_PRE_LOGIN = false

    // 主库域名
    val DOMAIN = System.getProperty("app.domain") ?: "https://api.scoreapp.example/"

    // Bugly AppId配置
    val BUGLY_APPID = "YOUR_BUGLY_APP_ID"

    // 微信AppId
    val WECHAT_APPID = "YOUR_WECHAT_APP_ID"

    // 保存配置文件的文件名
    val CONFIG_SHARED_PREFERENCES_NAME = "CONFIG_SHARED_PREFERENCES_NAME"

    // 本地Broadcast key值
    val LOCAL_BROADCAST = "local_broad_cast"
    /**
     * A second broadcast key, whose string value is the same as its field name.
     */
    val LOCAL_BROADCAST_MESSAGE_CENTER_ACTIVITY = "LOCAL_BROADCAST_MESSAGE_CENTER_ACTIVITY"

    /**
     * Starts as null and stays null until something assigns it, so readers must handle null
     * separately from an empty list.
     */
    var football_collects: List<String>? = null

    // ===============足球MQTT topic================== //

    // 变化topic
    val MQTT_TOPIC_SB_CHANGE = "qiupindao/fb/sbchange"

    // 变化topic
    val MQTT_TOPIC_BF_CHANGE = "qiupindao/fb/bfchange"

    // 变化topic
    val MQTT_TOPIC_ONLLY_BF_TOPIC = "qiupindao/fb/bifen"

    // 指数topic
    val MQTT_TOPIC_INDEX_DETAILS = "qiupindao/fb/index_details"

    // live简要topic
    val MQTT_TOPIC_LIVE_BRIEF = "qiupindao/fb/live_brief"

    // live文字topic
    val MQTT_TOPIC_LIVE_WORD = "qiupindao/fb/live_word"

    // live赔率topic
    val MQTT_TOPIC_LIVE_ODD = "qiupindao/fb/live_odd"

    // ===============篮球MQTT topic================== //

    // 篮球变化topic
    val MQTT_TOPIC_BK_BF_CHANGE = "qiupindao/ba/bachange"

    // 篮球变化topic
    val MQTT_TOPIC_BK_BF_CHANGE_NEW = "qiupindao/bk/index"

    // 篮球指数topic
    val MQTT_TOPIC_BK_INDEX_DETAILS = "qiupindao/bk/index_details"

    // 篮球直播topic
    val MQTT_TOPIC_BK_LIVE = "qiupindao/bk/live_infos"

    // token model key
    val MODEL_TOKEN_MODEL = TokenModel::class.java.simpleName

    // 是否使用红源数据 默认关闭
    var IMMEDIATE_USE_RED = false

    // 是否进入过足球即时界面
    var IS_READY_IMMEDIATE_PUSHER = false

    // ================================= 足球数据 ================================ //

    // 长连上来的全部即时数据
    val FOOTBALL_IMMEDIATE_ALL_DATA = LinkedList<FootballImmediateItemBean>()

    // 长连上来后存放排序后的即时数据
    val FOOTBALL_IMMEDIATE_SORT_RESULT_DATA = LinkedList<FootballImmediateItemBean>()

    // 长连上来的全部完成数据
    val FOOTBALL_MATCH_END_ALL_DATA = LinkedList<MatchEndBean>()

    // 长连上来后存放排序后的完成数据
    val FOOTBALL_MATCH_END_SORT_RESULT_DATA = LinkedList<MatchEndBean>()

    // 长连上来的全部赛程数据
    val FOOTBALL_SCHEDULE_ALL_DATA = LinkedList<ScheduleBean>()

    // 长连上来后存放排序后的赛程数据
    val FOOTBALL_SCHEDULE_SORT_RESULT_DATA = LinkedList<ScheduleBean>()

    // ================================= 足球数据 ================================ //

    // ================================= 篮球数据 ================================ //

    // 长连上来的全部篮球即时数据
    val BASKETBALL_IMMEDIATE_ALL_DATA = LinkedList<BasketballImmediateBean>()

    // ================================= 篮球数据 ================================ //

    // 是否打开爆料筛选
    var FT_FILTER = false

    // ================================= 爆料页面数据 ================================ //

    // 爆料页面全部数据
    val PUBLISH_RECOMMEND_FOOTBALL_ALL_DATA = LinkedList<PublishRecommendFootballBean.FootballBean>()

    // 爆料页面结果数据
    val PUBLISH_RECOMMEND_FOOTBALL_RESULT_DATA = LinkedList<PublishRecommendFootballBean.FootballBean>()

    // ================================= 爆料页面数据 ================================ //
}
