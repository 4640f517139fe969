/*
 * Describes one player with name, image, team and number, plus an optional extra display bean.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class PlayerItemBean(
    val player_id: String?,//	id
    val player_name: String?,//	选手名字
    val player_img: String?, //	选手头像
    val team_name: String?,//	战队名字
    val number:String?,
    var additional: AdditionalBean?,//	附加字段
    ):Serializable
{
    // Holds two Int ids. Since additional is a var, callers can attach or replace it after
    // construction.
    class AdditionalBean(
        val drawableId:Int,
        val textColorId:Int
    ) : Serializable


}
