// Stand-in for UMeng's UMConfigure. The served UMeng common 9.5.6 classes can't be loaded by a standard JVM
// (they lack the StackMapTable frames the verifier needs; VerifyError under Robolectric) and would report to
// UMeng's cloud, so this stand-in only keeps the settings and logs when logging is on.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sLogEnabled;
    private static String sAppkey;
    private static String sChannel;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        sAppkey = appkey;
        sChannel = channel;
        log("preInit appkey=" + appkey + " channel=" + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppkey = appkey;
        sChannel = channel;
        log("init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }

    /** Logs under the tag "UMLog" when logging is enabled. */
    public static void log(String message) {
        if (sLogEnabled) Log.i("UMLog", message);
    }
}
