// Stand-in for Mob's MobSDK (the Mob service SDK is not available here): keeps the application context
// given to init and the privacy-grant answer; talks to no service.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private static Context sContext;
    private static boolean sPolicyGranted;

    private MobSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        sPolicyGranted = granted;
    }

    public static Context getContext() {
        return sContext;
    }
}
