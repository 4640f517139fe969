// Stand-in for Tencent Bugly. The served crashreport 4.0.4 loads under Robolectric, but at init it reports to
// its cloud and installs a JVM-wide crash handler that ends the whole JVM on any uncaught background-thread
// exception, so it is not used here; crash reporting does nothing.
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
