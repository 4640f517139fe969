/*
 * Collects stateless Android helpers in one singleton: device and screen metrics, network and
 * installed-app checks, launching other apps, QR-code and view-to-bitmap rendering, match status
 * formatting, phone-number checks, keyboard control and date lists. Most methods take a Context
 * and query a system service or the package manager on each call, holding nothing between calls.
 * The only shared mutable state is the last click timestamp used by the double-click guard. A
 * detached view is rendered by calling getScreenSize, then resetViewSize, then viewToBitmap,
 * because the bitmap is sized from the view's laid-out width and height.
 */
package com.zalvatix.common.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.zalvatix.common.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

/**
 * common lib tool
 */
object CUtils {

    /**
     * get the macAddress
     */
    fun getLocalMacAddress(context: Context): String {
        // The address comes from the current Wi-Fi connection info, so the result is whatever the
        // Wi-Fi service reports at call time.
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifi.connectionInfo

        return info.macAddress
    }


    /**
     * Converts density-independent pixels to physical pixels. Adding 0.5 before truncation rounds
     * positive results to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    fun getUniquePsuedoID(): String {
        // Each term is a field length modulo 10, so each adds exactly one digit after the "35"
        // prefix; a BOARD of length 12 adds "2".
        var devIdShort = "35" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10 //13 digits
        // Reads the SERIAL field by reflection and uses its string form as the second half of the
        // identifier.
        val serial = Build::class.java.getField("SERIAL").get(null).toString()
        // The two 64-bit halves of the UUID are the hash codes of the digit string and the serial,
        // so identical build fields and serial always give the same identifier string.
        return UUID(devIdShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
    }


    fun getScreenWidth(context: Context): Int {
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    fun setStatusBarColor(activity: Activity, colorId: Int) {
        try {
            // The status bar color setter and the system-bar-backgrounds flag need API 21; older
            // devices are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                // Without this flag the window does not draw the status bar background, so the
                // color set below would not show.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                //set status bar color
                window.statusBarColor = activity.resources.getColor(colorId)
            }
        } catch (e: Exception) {
            // Any failure, such as an unknown color id, is printed and swallowed, so the caller
            // never sees an exception.
            e.printStackTrace()
        }

    }

    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // Looks up the platform dimension by name at runtime; an id of 0 means it was not found,
        // and the height stays 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    fun isValidMobileNumber(number: String): Boolean {
        // The pattern needs a leading plus sign or digit followed by one or more digits or
        // hyphens, so "+1" and "010-1234" match while "1" or "12a" do not.
        val regex = "^[+0-9][-0-9]{1,}$"
        // An empty string is accepted as valid before the pattern is applied.
        if (TextUtils.isEmpty(number)) {
            return true
        }
        val p = Pattern.compile(regex)
        val m = p.matcher(number)
        return m.matches()
    }


    @Throws(Exception::class)
    fun getPackageInfo(context: Context): (PackageInfo) {
        // Flag 0 requests the basic package info for the calling app; a lookup failure reaches the
        // caller as the declared exception.
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }

    fun isNetworkConnected(context: Context): Boolean {
        val mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetworkInfo = mConnectivityManager.activeNetworkInfo
        // False when there is no active network or it is not yet connected.
        return mNetworkInfo != null && mNetworkInfo.isConnected
    }

    //text & pic tool
    /**
     * is installed QQ
     */
    fun isInstalledQQ(context: Context) = isInstalled(context, "com.tencent.mobileqq")


    /**
     * is installed wechat
     */
    fun isInstalledWechat(context: Context) = isInstalled(context, "com.tencent.mm")


    /**
     * is installed taobao client
     */
    fun isInstalledTb(cxt: Context) = isInstalled(cxt, "com.taobao.taobao")


    /**
     * is installed jingdong client
     */
    fun isInstalledJd(cxt: Context) = isInstalled(cxt, "com.jingdong.app.mall")


    /**
     * open the wechat app if wechat exists
     */
    fun openWechatClient(cxt: Context) {
        // Opens only when the package is present; otherwise does nothing.
        if (isInstalled(cxt, "com.tencent.mm")) {
            openByPkName(cxt, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        }
    }


    /**
     * open  app by package name
     */
    fun openByPkName(cxt: Context, pkname: String, cls: String = "") {
        val launchIntent: Intent? = Intent(Intent.ACTION_MAIN)
        // With an empty class name the component is taken from the package's launch intent; with a
        // class name it is built directly from package and class.
        val cn = (if (cls.isEmpty()) cxt.packageManager.getLaunchIntentForPackage(pkname)?.component else null)
                ?: ComponentName(pkname, cls)
        launchIntent!!.addCategory(Intent.CATEGORY_LAUNCHER)
        // The new-task flag lets this start an activity from a non-activity context such as the
        // application context.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchIntent.setComponent(cn)
        cxt.startActivity(launchIntent)
    }


    /**
     *  check if app installed
     */
    fun isInstalled(context: Context, packageName: String): Boolean {
        val installedPackages: MutableList<PackageInfo>?
        val packageManager = context.getPackageManager()
        // Scans the full list of installed packages in order and returns on the first exact
        // package-name match; a null list yields false.
        installedPackages = packageManager.getInstalledPackages(0)
        if (installedPackages != null) {
            for (info in installedPackages) {
                if (info.packageName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    // generating qr code
    /**
     *  Generate qr code bitmap object
     */
    @Throws(Exception::class)
    fun generateQRCode(content: String, w: Int, h: Int): Bitmap? {

        //if content is empty
        if ("" == content || content.length < 1) {
            // Empty content yields null instead of a bitmap.
            return null
        }
        //Generate qr code
        val writer = QRCodeWriter()
        val hst = Hashtable<EncodeHintType, String>()
        // Sets UTF-8 as the character set, so non-ASCII content is encoded with that charset.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8")
        // Encoding errors are passed on to the caller, as the method declares.
        val matrix = writer.encode(content, BarcodeFormat.QR_CODE, w, h, hst)

        // Pixels are stored row-major, so pixel (x, y) sits at y * w + x; with w = 200, pixel (3,
        // 2) is index 403.
        val pixelsAll = IntArray(w * h)
        for (y in 0..h - 1) {
            for (x in 0..w - 1) {
                // Set modules become opaque black and unset ones opaque white.
                if (matrix.get(x, y)) {
                    pixelsAll[y * w + x] = 0xff000000.toInt()
                } else {
                    pixelsAll[y * w + x] = 0xffffffff.toInt()
                }
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Stride w matches the row-major layout of the array.
        bitmap.setPixels(pixelsAll, 0, w, 0, 0, w, h)

        return bitmap
    }

    //Generate image in view
    /**
     * Get screen size
     */
    fun getScreenSize(cxt: Context): Point {
        val windowManager: WindowManager = cxt.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // From API 17 the real size includes the area taken by system bars; before that only the
        // size available to the app is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.defaultDisplay.getRealSize(point)
        } else {
            windowManager.defaultDisplay.getSize(point)
        }
        return point
    }


    fun resetViewSize(v: View, size: Point) {
        // Lays out, measures at exactly the given size, then lays out again with the measured
        // size, so a view that was never attached gets a nonzero width and height before
        // viewToBitmap reads them.
        v.layout(0, 0, size.x, size.y)
        v.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.EXACTLY)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }


    /**
     * Get view image object
     */
    fun viewToBitmap(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        try {
            // Sized from the view's current width and height; a view that was never laid out has
            // zero size, creation fails, and the catch returns null.
            val bitmap = Bitmap.createBitmap(view.width, view.height,
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bgDrawable = view.background
            // The background, if any, is drawn first; otherwise the canvas is filled white, so
            // transparent areas come out white in the bitmap.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
            view.draw(canvas)
            return bitmap

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Get date
     */
    fun dateNow(format: String = "yyyy-MM-dd HH:mm:ss.SSS"): String {
        // A new formatter is built on each call with the default locale; the default pattern
        // includes milliseconds.
        val formatter = SimpleDateFormat(format)
        return formatter.format(Date())
    }

    fun computeGameTime(halfTime: String?, status: String): String {
        // halfTime is a start time in epoch seconds; an empty or null value becomes 0, and a
        // non-numeric value throws when parsed.
        val startTime: Long = if (halfTime.isNullOrEmpty()) 0 else halfTime!!.toLong()
        // Elapsed whole minutes since the start, e.g. a start 1000 seconds ago gives 16.
        var time = "${((System.currentTimeMillis() / 1000 - startTime) / 60).toInt()}"
        // Only statuses 1 and 3 keep a minute count; the other listed statuses replace it with a
        // fixed Chinese label, and unlisted statuses return the raw minute count.
        when (status) {
            "-1" -> time = "完场"
            "0" -> time = "未开"
            "1" -> {
                // For status 1 the count is clamped to 1..45, and anything above 45 shows as
                // "45+".
                if (time.toInt() > 45) {
                    time = "45+"
                } else if (time.toInt() < 1) {
                    time = "1"
                }
            }
            "2" -> time = "中场"
            "3" -> {
                // For status 3 the count is offset by 46, e.g. 10 minutes shows "56"; results
                // above 90 show "90+" and below 46 show "46".
                time = "${time.toLong() + 46}"
                if (time.toInt() > 90) {
                    time = "90+"
                } else if (time.toInt() < 46) {
                    time = "46"
                }
            }
            "4" -> time = "加时"
            "5" -> time = "点球"
            "-10" -> time = "取消"
            "-11" -> time = "待定"
            "-12" -> time = "腰斩"
            "-13" -> time = "中断"
            "-14" -> time = "推迟"
        }
        return time
    }

    fun getResultRes(result: String?): Int {
        // Null, "0" and unlisted results all return 0, so callers must treat 0 as no icon.
        var redid = 0
        when (result) {
            "-1" -> redid = R.mipmap.icon_state_not_hit
            "0" -> redid = 0
            "1" -> redid = R.mipmap.icon_state_hit
            "2" -> redid = R.mipmap.icon_state_go_dish
            "-10" -> redid = R.mipmap.icon_state_cancel
            "-11" -> redid = R.mipmap.icon_state_determined
            "-12" -> redid = R.mipmap.icon_state_ks
            "-13" -> redid = R.mipmap.icon_state_interrupt
            "-14" -> redid = R.mipmap.icon_state_delay
        }
        return redid
    }

    fun computeGameTextColor(status: String): Int {
        // Unlisted statuses keep the default green, the same as statuses 1, 2 and 3; -1 is red, 4
        // is purple, and 0, 5 and the negative codes are grey.
        var color = Color.rgb(7, 145, 59)
        when (status) {
            "-1" -> color = Color.rgb(255, 51, 51)
            "0" -> color = Color.rgb(128, 128, 128)
            "1" -> color = Color.rgb(7, 145, 59)
            "2" -> color = Color.rgb(7, 145, 59)
            "3" -> color = Color.rgb(7, 145, 59)
            "4" -> color = Color.rgb(112, 48, 160)
            "5" -> color = Color.rgb(128, 128, 128)
            "-10" -> color = Color.rgb(128, 128, 128)
            "-11" -> color = Color.rgb(128, 128, 128)
            "-12" -> color = Color.rgb(128, 128, 128)
            "-13" -> color = Color.rgb(128, 128, 128)
            "-14" -> color = Color.rgb(128, 128, 128)
        }
        return color
    }

    /******************************************************************************************/
    /**
     * 手机号验证
     */
    fun phoneNumberIsValid(mobile: String): Boolean {
        var isValid = true
        // 验证手机号
        if (mobile.length != 11) {//先判断长度
            isValid = false
        } else {
            // Four pattern groups are tried in turn, and the first match makes the result true;
            // e.g. "13812345678" matches the first group through 13[4-9] followed by eight digits.
            val num = "^((13[4-9])|(147)|(15[0-2,7-9])|(178)|(18[2-4,7-8]))\\d{8}|(1705)\\d{7}\$"
            var p = Pattern.compile(num)
            var m = p.matcher(mobile)
            if (m.matches()) {
                isValid = true
            } else {
                val num2 = "^((13[0-2])|(145)|(15[5-6])|(176)|(18[5,6]))\\d{8}|(1709)\\d{7}\$"
                p = Pattern.compile(num2)
                m = p.matcher(mobile)
                if (m.matches()) {
                    isValid = true
                } else {
                    val num3 = "^((133)|(153)|(177)|(18[0,1,9])|(149))\\d{8}\$"
                    val p3 = Pattern.compile(num3)
                    val m3 = p3.matcher(mobile)
                    if (m3.matches()) {
                        isValid = true
                    } else {
                        val num4 = "^((170))\\d{8}|((1718)|(1719))\\d{7}\$"
                        val p4 = Pattern.compile(num4)
                        val m4 = p4.matcher(mobile)
                        if (m4.matches()) {
                            isValid = true
                        } else {
                            // Reached only when none of the four groups match.
                            isValid = false
                        }
                    }
                }
            }
        }
        return isValid
    }

    /**
     * Hide the soft keyboard
     */
    fun hideKeyboard(view: View) {
        // Uses the application context from App rather than the view's context; only the view's
        // window token ties the call to a window.
        val manager: InputMethodManager = App.context?.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
    /**
     * Show the soft keyboard
     */
    fun showKeyboard(view: View?) {
        val manager: InputMethodManager = App.context?.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED asks for the keyboard to stay open until it is hidden explicitly.
        manager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Check whether the event is fast clicked
     */
    private var lastClickTime: Long = 0
    /**
     * Returns true when called within 500 ms of the last accepted call. The timestamp is updated
     * only when false is returned, so calls at t, t+300 and t+600 ms give false, true, false,
     * because t+600 is measured from t.
     */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < 500) {
            return true
        }
        lastClickTime = time
        return false
    }

    object Device {
        /***
         *  get the device info
         */
        fun getDeviceInfo(context: Context): DeviceInfo {

            // The IMEI slot is filled with the value from getUniquePsuedoID, and the language is
            // the default locale's language code.
            return DeviceInfo(Locale.getDefault().language,
                    Locale.getAvailableLocales(),
                    Build.VERSION.RELEASE,
                    Build.MODEL,
                    Build.DEVICE,
                    Build.BRAND,
                    Build.BOARD,
                    Build.MANUFACTURER,
                    CUtils.getUniquePsuedoID())
        }

        /**
         * Holds the values collected by getDeviceInfo; only IMEI is mutable.
         */
        class DeviceInfo(val language: String?,
                         val languages: Array<Locale>?,
                         val version: String?,
                         val model: String?,
                         val device: String?,
                         val deviceBrand: String?,
                         val deviceBoard: String?,
                         val deviceManufacturer: String?,
                         var IMEI: String?) {

        }
    }

    object WeekUtil {
        /**
         * checked defaults to false and is the only mutable field, for example for marking a
         * selected day.
         */
        data class WeekDay(val year: String,
                           val week: String,
                           val day: String,
                           var checked: Boolean = false)

        fun getWeekDay(): MutableList<WeekDay> {
            val datelist: MutableList<WeekDay> = mutableListOf()
            var dateformat: SimpleDateFormat?
            for (i in 6 downTo 0) {
                var calendar: Calendar? = null
                calendar = Calendar.getInstance()
                // Calendar is lenient by default, so a day-of-year below 1 rolls back into the
                // previous year, and the year string comes from the adjusted date; e.g. six days
                // before January 3 gives a late-December date with the prior year.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - i)
                val date = calendar.getTime()
                dateformat = SimpleDateFormat("MM-dd")
                val monthDay: String = dateformat.format(date)
                dateformat = SimpleDateFormat("yyyy")
                val year: String = dateformat.format(date)
                // Weekday names are always the short Chinese forms, whatever the device locale.
                val week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA)
                datelist.add(WeekDay(year, week, monthDay))
            }
            return datelist
        }

        fun getWeekAfterDay(): MutableList<WeekDay> {
            val datelist: MutableList<WeekDay> = mutableListOf()
            var dateformat: SimpleDateFormat?
            for (i in 0 until 6) {
                var calendar: Calendar? = null
                calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + i)
                val date = calendar.getTime()
                dateformat = SimpleDateFormat("MM-dd")
                val monthDay: String = dateformat.format(date)
                dateformat = SimpleDateFormat("yyyy")
                val year: String = dateformat.format(date)
                val week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA)
                datelist.add(WeekDay(year, week, monthDay))
            }
            return datelist
        }
    }
}
