/*
 * Holds app-wide settings: MQTT connection details, agreement and share links, upgrade data and
 * review flags; every field is nullable, so readers must handle null.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class AppConfigurationResponse(
    val mqtt: MQtt?,
    val about_url: String?,
    val user_agreement: String?,
    val privacy_agreement: String?,
    val post_share_url: String?,//圈子帖子分享URL
    val share_my_url: String?,//个人中心专家区专家详情分享URL
    val share_url: String?,//个人中心分享码URL
    val share_title: String?,//个人中心分享码标题
    val share_content: String?,//个人中心分享码内容
    val app_upgrade: Upgrade?,
    val is_audit: String?,  //1- 是不显示充值及相关入口， 值为0:是显示充值入口
    val activityPath: String?,
    val vivo_content: Int?,  //1- vivo提审状态
) {
    /**
     * Ports arrive as strings and need parsing before use.
     */
    class MQtt(
        val host: String?,
        val port: String?,
        val ws_port: String?,
        val user: String?,
        val pass: String?,
    ) : Serializable
    /**
     * Being inner, each Upgrade holds a reference to its enclosing response.
     */
    inner class Upgrade(
        val ver: String?,
        val url: String?,
        val verpd: Boolean?,
        val content: Array<String>?
        ):Serializable
}
