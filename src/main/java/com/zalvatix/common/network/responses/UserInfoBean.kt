/*
 * Holds a user's profile as a serializable object whose properties all default to null, so an
 * instance can be built empty and filled in later; the class is open for subclassing.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

open class UserInfoBean(
    var id: Long? = null,
    var username: String? = null,
    var ball_coin: String? = null,
    var gift_coin: String? = null,
    var area: String? = null,
    var phone: String? = null,
    var head_image: String? = null,
    var intro: String? = null,
    var sex: String? = null,
    var z_type: Int? = null,
    val is_expert: Int? = null,
    var has_message: String? = null,
    var message_num: Int? = null,
    var easemob_user: EasemobUser? = null,
    var is_redbag: String? = null,
    var alevel : String ? = null,
    var zlevel : String ? = null,
    var img_sl : String ? = null,
    var bg_img : String ?= null,
    var name : String ?= null,
) : Serializable {


    /**
     * Must stay Serializable, since the serializable outer class holds an instance in a field.
     */
    class EasemobUser(
        val user: String?,
        val pass: String?,
        val im_number: String?,
        val title_name: String?,
    ) : Serializable


}
