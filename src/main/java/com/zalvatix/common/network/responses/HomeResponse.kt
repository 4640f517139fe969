/*
 * Models one home response as a Serializable tree: HomeResponse holds five nullable arrays, and
 * nested classes describe the items in each array. Several item types reuse each other's nested
 * classes. ChannelNews and ArticleBean.LanQiuItemBean both use ChannelUserBean.MemberInfoBean, and
 * LanQiuItemBean also uses ChannelNews.ChannelInfoBean, so changing one of these shapes changes
 * all of them. Java serialization can write the whole tree only while every nested value it holds
 * is itself serializable.
 */
package com.zalvatix.common.network.responses

import com.stx.xhb.xbanner.entity.SimpleBannerInfo
import java.io.Serializable

/**
 * Each array is nullable, so callers must handle a missing section separately from an empty one.
 */
class HomeResponse(
    val adver_lunbo: Array<ItemBean>?,
    val adver_gonggao: Array<AdverGonggaoItemBean>?,
    val channel_user: Array<ChannelUserBean>?,
    val recommend_data: Array<RecommendDataBean>?,
    val channel_news: Array<ChannelNews>?) :
    Serializable {


    class RecommendDataBean(
        val member_id: String?,
        val fb_ten_rate: String?,
        val fb_ten_win: String?,
        val bk_ten_rate: String?,
        val bk_ten_win: String?,
        val fb_now_win: Int?,
        val bk_now_win: Int?,
        val member_info: MemberInfoBean,
        val winrate: String?,
        val tags: Array<String>?,
        val recommend: RecommendBean?) :
        Serializable {
        /**
         * Because this class is inner, each instance keeps a hidden reference to its enclosing
         * RecommendDataBean, and Java serialization writes that outer object along with it.
         */
        inner class MemberInfoBean(
            val id: String?,
            val username: String?,
            val head_image: String?,
            val f_tag_ids: String?,
            val b_tag_ids: String?,
            val star_fb: Int?,
            val star_bk: Int?) :
            Serializable
    }

    class RecommendBean(
        val id: Int?,
        val member_id: String?,
        val u_name: String?,
        val u_color: String?,
        val h_name: String?,
        val a_name: String?,
        val gtime: String?,
        val money: String?,
        val click_num: String?,
        val pay_num: String?,
        val created_at: String?,
        private val is_super: String?,
        val play_str: String?,
        val game_type: Int?) :
        Serializable {
        /**
         * The backing property is private, so this function is the only way to read is_super from
         * outside the class.
         */
        fun is_super(): String? {
            return is_super
        }
    }

    class ItemBean(val id: String, val title: String, val image: String, val link_type: String,
                   val adver_param: String) : SimpleBannerInfo(), Serializable {
        /**
         * Gives the banner the image string as the thing to load.
         */
        override fun getXBannerUrl(): Any {
            return image
        }

        /**
         * Always returns an empty string, so the title field is never passed to the banner.
         */
        override fun getXBannerTitle(): String {
            return ""
        }
    }

    class AdverGonggaoItemBean(val id: String, val title: String, val image: String,
                               val link_type: String, val adver_param: String) :
        Serializable

    class ChannelUserBean(
        val member_id: String?,
        val fb_ten_rate: String?,
        val fb_ten_win: String?,
        val bk_ten_rate: String?,
        val bk_ten_win: String?,
        val fb_now_win: Int?,
        val bk_now_win: Int?,
        val member_info: MemberInfoBean?,
        val tags: Array<String>?) :
        Serializable {
        class MemberInfoBean(val id: String?, val username: String?, val head_image: String?) :
            Serializable
    }


     /**
      * member_info reuses ChannelUserBean.MemberInfoBean, so it carries only id, username and
      * head_image.
      */
     class ChannelNews(
        val id: String?,
        val title: String?,
        val image: String?,
        val click_num: String?,
        val member_info: ChannelUserBean.MemberInfoBean?,
        val channel_info: ChannelInfoBean?,
        val create_date: String?) :
        Serializable {
        class  ChannelInfoBean(val id: String?, val name: String?) : Serializable
    }

    /**
     * zuqiu items use their own nested types with non-null fields. lanqiu and miji share
     * LanQiuItemBean and its reused, nullable nested types.
     */
    class ArticleBean(
        val zuqiu: Array<ZuqiuItemBean>?,
        val lanqiu: Array<LanQiuItemBean>?,
        val miji: Array<LanQiuItemBean>?) :
        Serializable {
        class ZuqiuItemBean(val id: String,
                            val title: String,
                            val image: String,
                            val click_num: String,
                            val create_date: String,
                            val member_info: MemberInfoBean?,
                            val channel_info: ChannelInfoBean?) :
            Serializable {
            class MemberInfoBean(val id: String,
                                 val username: String,
                                 val head_image: String) : Serializable
            class   ChannelInfoBean(val id: String, val name: String) : Serializable
        }

        class LanQiuItemBean(val id: String,
                             val title: String,
                             val image: String,
                             val click_num: String,
                             val create_date: String,
                             val member_info: ChannelUserBean.MemberInfoBean?,
                             val channel_info: ChannelNews.ChannelInfoBean?) :
            Serializable
    }

}
