/*
 * Reads and clears login state stored through SPUtil under two keys. The token model is stored
 * under Constant.MODEL_TOKEN_MODEL, and the user info under the simple class name of UserInfoBean.
 * Login counts as true when a token model is stored, whether or not it holds an access token.
 * loginOut removes both keys.
 */
package com.zalvatix.common.utils

import android.content.Context
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.model.TokenModel
import com.zalvatix.common.network.responses.UserInfoBean

object AccountUtil {

    private val TAG: String = AccountUtil::class.java.simpleName

    fun getUserInfo(context: Context): UserInfoBean? {
        // The Kotlin and Java simple names of UserInfoBean give the same string, so this read
        // matches the key that updateUserInfo and isExpert use.
        return SPUtil.getValue(context, UserInfoBean::class.simpleName!!, UserInfoBean::class.java)
    }

    fun updateUserInfo(context: Context, info: UserInfoBean) {
        SPUtil.putValue(context, UserInfoBean::class.java.simpleName, info)
    }

    fun isLogin(context: Context): Boolean {
        val info = SPUtil.getValue(context, Constant.MODEL_TOKEN_MODEL, TokenModel::class.java)
        if (info == null)
            return false
        else
            return true
    }

    fun getToken(context: Context): String? {
        val info = SPUtil.getValue(context, Constant.MODEL_TOKEN_MODEL, TokenModel::class.java)
        return info?.access_token
    }

    fun isExpert(context: Context): Boolean {

        val info = SPUtil.getValue(
            context,
            UserInfoBean::class.java.simpleName,
            UserInfoBean::class.java
        )
        // A missing record, or any is_expert value other than 1, counts as not an expert.
        return info?.is_expert == 1
    }

    fun loginOut(context: Context) {
        SPUtil.remove(context, Constant.MODEL_TOKEN_MODEL)
        SPUtil.remove(context, UserInfoBean::class.java.simpleName)
    }
}
