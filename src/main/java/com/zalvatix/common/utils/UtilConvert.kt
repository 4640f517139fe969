/*
 * Extension and top-level helpers: Gson JSON encoding, Unix-seconds to HH:mm formatting, lenient
 * number parsing, and coloring a TextView's number against a reference value.
 */
package com.zalvatix.common.utils

import android.graphics.Color
import android.widget.TextView

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date

 fun Any.toJson():String{
    return Gson().toJson(this)
}

/**
 * The receiver is seconds since the epoch, so it is multiplied by 1000 for Date. The format uses
 * the device's default time zone, so 3600 gives 01:00 in UTC and a different hour elsewhere.
 */
fun Long.toDate():String{
    val sdf = SimpleDateFormat("HH:mm")
    return sdf.format(Date(this * 1000))
}

// Other call forms used by the adapters: an Int receiver and a plain function.
fun Int.toDate(): String = toLong().toDate()

fun toDate(time: Number): String = time.toLong().toDate()

/**
 * The strings null and empty give 0, while unparsable text such as 12a or 1.5 gives -1, the same
 * as a stored -1.
 */
fun String.objToInt(): Int {
    return try {
        if (this =="null" || this == "") 0 else Integer.parseInt(this)
    } catch (e: Exception) {
        -1
    }
}

/**
 * A null obj becomes the text null through toString and so gives 0.
 */
fun objToInt(obj: Any?): Int = obj.toString().objToInt()


/**
 * Only a Float receiver passes through; any other type, even the Double 1.5 or the Int 2, gives
 * 0.0f.
 */
fun  Any.objToFloat(): Float {
    return  if (this is Float) this else 0.0f
}

/**
 * Compares the TextView's text with chu as doubles: greater shows red, smaller shows green, and
 * equal shows grey. A null chu or non-numeric text throws, and the catch also shows grey. For
 * example, text 10.5 with chu 10 turns red.
 */
fun TextView.setIndexTextColor (chu:String?) {
    try {
        if (this.text.toString().toDouble() >chu!!.toDouble()) {
            //当金额大于底价
            this.setTextColor(Color.RED)
        } else if (this.text.toString().toDouble() < chu!!.toDouble()) {
            //当金额小于底价
            this.setTextColor(Color.GREEN)
        } else {
            this.setTextColor(Color.parseColor("#333333"))
        }
    } catch (e: Exception) {
        this.setTextColor(Color.parseColor("#333333"))
    }
}

/**
 * JvmName gives this overload its own JVM name, because the extension compiles to the same
 * setIndexTextColor(TextView, String) signature.
 */
@JvmName("setIndexTextColorOf")
fun setIndexTextColor(textView: TextView, chu: String?) = textView.setIndexTextColor(chu)
