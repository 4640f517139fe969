/*
 * Formats dates as strings with SimpleDateFormat, either as day offsets from today or from
 * millisecond values. Day offsets are applied to the calendar's DAY_OF_YEAR field and formatted as
 * yyyy-MM-dd in the default time zone. The timestamp helpers take numeric strings.
 */
package com.zalvatix.common.utils

import android.annotation.SuppressLint
import android.util.Log
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/*
 *     desc   : 日期时间相关工具类
 */
object DateUtils {


    /**
     * Returns one string per interval, with today at index 0. For example, intervals 3 gives
     * today, yesterday and two days ago; zero or a negative count gives an empty list.
     */
    fun getPastDates(intervals: Int): ArrayList<String> {
        val pastDates = ArrayList<String>()
        val fture_list = ArrayList<String>()
        for (i in 0 until intervals) {
            pastDates.add(getPastDate(i))
            fture_list.add(getFetureDate(i))
        }
        return pastDates
    }


    // 获取 past 天前的日期字符串
    fun getPastDate(past: Int): String {

        val calendar = Calendar.getInstance()
        // A lenient Calendar rolls a DAY_OF_YEAR below 1 into the previous year, so going 5 days
        // back from Jan 3 gives Dec 29.
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] - past
        val date = calendar.time
        // y 代表年 M 代表月 d 代表日
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val dateText = formatter.format(date)
        Log.e(null, dateText)
        return dateText
    }

    // 获取 past 天后的日期字符串
    fun getFetureDate(past: Int): String {

        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + past
        val date = calendar.time
        // y 代表年 M 代表月 d 代表日
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val dateText = formatter.format(date)
        Log.e(null, dateText)
        return dateText
    }

    /**
     * 将毫秒时间戳转化为指定格式的字符串
     *
     * @param s      毫秒时间戳
     * @param format 转化的格式
     * @return 格式化后的时间，解析失败时返回空字符串
     */
    fun parseTimeStamp(s: String, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        // Both a non-numeric s, which makes toLong throw, and an invalid pattern end up in the
        // catch.
        return try {
            val formatter = SimpleDateFormat(format)
            formatter.format(Date(s.toLong()))
        } catch (e: Exception) {
            ""
        }
    }

    fun getNowDateString(format: String = "yyyy-MM-dd HH:mm"): String {
        return SimpleDateFormat(format).format(Date())
    }


    @SuppressLint("SimpleDateFormat")
    fun millisecondFormatting(millisecond: String): String {
        // Unlike parseTimeStamp, non-numeric input throws NumberFormatException here and is not
        // caught.
        val l = millisecond.toLong()
        val simpleDateFormatO = SimpleDateFormat("HH:mm:ss")
        // In GMT the value reads as a duration: 3723000 gives 01:02:03, and 24 hours or more wraps
        // back to 00.
        simpleDateFormatO.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return simpleDateFormatO.format(l)
    }

}
