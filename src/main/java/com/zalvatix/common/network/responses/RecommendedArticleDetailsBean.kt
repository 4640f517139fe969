/*
 * Holds the details of one recommended article as received from the network: its own text and
 * price fields, the author in a nested member record, the match in a nested game record, and
 * arrays of buyers and other recommendations. Every field is nullable, and counts, prices and
 * flags are kept as strings, so readers must null-check and parse them.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class RecommendedArticleDetailsBean(
    val id:String?,                      //文章id
    val member_id:String?,               //用户id
    val title:String?,                   //标题
    val money:String?,                   //价格
    val content:String?,                 //内容
    val game_id:String?,                 //比赛id
    val pay_num:String?,                 //购买人数
    val created_at:String?,              //发布时间
    val result:String?,                  //结果
    val member_info:MemberInfoItem?,     //用户信息
    val game_type:String?,               //类型
    val ten_win:String?,                 //近十场战绩
    val is_follow:String?,               //是否关注
    val is_show:String?,                 //是否是作者
    val play_str:String?,                //玩法
    val game_info:GameInfoItem?,         //比赛信息
    val buy_user:Array<BuyUserBean>?,    //购买文章的用户数组
    val other_recommend:Array<OtherRecommendBean>?, //其他推荐文章
):Serializable{
    /**
     * Being an inner class, each instance holds a reference to its enclosing bean and is
     * serialized along with it.
     */
    inner class MemberInfoItem(
        val id:String?,
        val username:String?,
        val intro:String?,
        val head_image:String?,
        val tags:Array<String>?,
    ):Serializable

    inner class GameInfoItem(
        val u_name:String?,
        val h_name:String?,    //主队名称
        val a_name:String?,    //客队名称
        val gtime:String?,         //比赛时间
        val game_state:String?,    //比赛状态
        val score:String?,         //比分
        val cut_offtime:Int?,      //封盘时间
        val h_img:String?,         //主队图
        val a_img:String?          //客队图
    ):Serializable

}
