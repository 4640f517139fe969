/*
 * Wraps a single private SharedPreferences file, named by Constant.CONFIG_SHARED_PREFERENCES_NAME.
 * Values are written as Gson JSON strings and read back by decoding them into a requested class.
 * Every write opens a new Editor and calls apply and then commit, so the calling thread waits for
 * the disk write.
 */
package com.zalvatix.common.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.zalvatix.common.constants.Constant

object SPUtil {
    /**
     * 获取 Editor
     */
    fun getEditor(cxt: Context): SharedPreferences.Editor {
        return cxt.getSharedPreferences(Constant.CONFIG_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
    }

    fun getShared(cxt: Context): SharedPreferences {
        return cxt.getSharedPreferences(Constant.CONFIG_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 移除某个key
     */
    fun remove(cxt: Context, key: String) {
        val editor = getEditor(cxt)
        editor.remove(key)
        editor.apply()
        editor.commit()
    }

    /**
     * 清除所有数据
     */
    fun clear(cxt: Context) {
        val editor = getEditor(cxt)
        editor.clear()
        editor.apply()
        editor.commit()
    }

    /**
     * 获取以 JSON 保存的对象
     */
    fun <T> getValue(cxt: Context, key: String, classOfT: Class<T>): T? {
        // A missing key returns the empty-string default, which Gson decodes to null, so an absent
        // key comes back as null. Stored JSON that does not fit classOfT makes Gson throw.
        val data: String? = getShared(cxt).getString(key, "")
        return if (data != null) {
            Gson().fromJson(data, classOfT)
        } else null
    }

    /**
     * 以 JSON 保存对象
     */
    fun putValue(cxt: Context, key: String, value: Any?) {
        val editor = getEditor(cxt)
        // Strings are JSON-encoded too: abc is stored as "abc" with the quotes, so read values
        // back with getValue rather than a plain getString.
        val data: String = Gson().toJson(value)
        editor.putString(key, data)
        editor.apply()
        editor.commit()
    }

}
