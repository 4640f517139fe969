// Stand-in for JiGuang JVerification (the one-tap phone login SDK and its carrier service are not available
// here): it never initialises, one-tap login is never enabled, and loginAuth answers with a failure code,
// so the app falls back to SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {

    private static final int CODE_UNAVAILABLE = 6001;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, final VerifyListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_UNAVAILABLE, "one-tap login is not available", null);
            }
        });
    }
}
