/*
 * Wraps Android Log so calls without a tag use mTag, which callers may reassign.
 */
package com.zalvatix.common.log

import android.util.Log

/**
 * @Description : log日志管理类
 */
object DLog {

    var mTag: String = "1001"
    /**
     * Checked on every call; false silences all four methods immediately.
     */
    var enabled = true

    fun d(value: String) {
        if (enabled) {
            Log.d(mTag, value)
        }
    }

    fun d(tag: String, value: String) {
        if (enabled) {
            Log.d(tag, value)
        }
    }

    fun e(tag: String = mTag, value: String) {
        if (enabled) {
            Log.e(tag, value)
        }
    }

    fun i(tag: String = mTag, value: String) {
        if (enabled) {
            Log.i(tag, value)
        }
    }
}
