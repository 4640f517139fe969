/*
 * Bundles a user's predictor profile with one game's details and odds. Every field and nested
 * block is nullable, and GameInfo nests the two odds groups, BetOdds and Odds.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class RecommendInfoBean(
        val user_info:UserInfo?,
        val game_info:GameInfo?):Serializable{
        /**
         * super_num is the only Int field here. The rest, including the flag-like is_super and
         * is_expert, are kept as strings and must be compared as text.
         */
        class UserInfo(
                val super_num:Int?,//	准确率
                val rangqiu:String?,
                val daxiao:String?,
                val bet:String?,
                val bet_rangqiu:String?,
                val money:String?,
                val super_money:String?,
                val is_super:String?,//是否是超级预测师   1是  0否
                val is_expert:String?//角标
        ):Serializable

    /**
     * Team and league names arrive as string arrays rather than single strings. Times, colours and
     * flags are kept as raw nullable strings.
     */
    class GameInfo(
            val game_id:String?,//	赛事id
            val is_betting:String?,//	是否可下注
            val bet_odds:BetOdds?,
            val away_team_id:String?,//	客队id
            val away_team_name:Array<String>?,
            val gtime:String?,
            val home_team_id:String?,//	主队id
            val home_team_name:Array<String>?,
            val union_color:String?,
            val union_id:String?,
            val union_name:Array<String>?,//	联赛名称,简写
            val odds:Odds?,//	盘口赔率
            val union_level:String?,//联赛等级 0 为普通 有数值 为上优
            val is_bjsingle: String?,//是否是杯具赛事  1是  0不
            val is_winlose: String?//杯具角标  1赢 2输 3走水
    ):Serializable{

            /**
             * Holds three plain outcome values, plus a rang_-prefixed set that has its own handcp
             * field.
             */
            class BetOdds(
            val sheng:String?,
            val ping:String?,
            val fu:String?,
            val rang_handcp:String?,
            val rang_sheng:String?,
            val rang_ping:String?,
            val rang_fu:String?

    ):Serializable
    /**
     * Holds two groups, suffixed _ya and _da. Each is a handicap string flanked by two price
     * strings.
     */
    class Odds(
            val home_ya:String?,//	主胜
            val handcp_ya: String?,//盘口
            val away_ya:String?,//客胜
            val home_da:String?,//	大
            val handcp_da: String?,//盘口
            val away_da:String?//小

    ):Serializable
}

}
