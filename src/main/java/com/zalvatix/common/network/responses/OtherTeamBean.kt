/*
 * Pairs name, logo, money and kill strings for two sides, prefixed h_ and a_, and every field is
 * nullable.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class OtherTeamBean (
    val h_name :String?,
    val h_logo:String?,
    val h_money:String?,
    val h_kill:String?,
    val a_name:String?,
    val a_logo :String?,
    val a_money:String?,
    val a_kill:String?
):Serializable
