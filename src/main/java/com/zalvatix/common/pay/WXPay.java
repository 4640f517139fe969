package com.zalvatix.common.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * WeChat Pay entry of the recharge page. No WeChat client can take an order in this build, so
 * every payment ends unpaid with NO_OR_LOW_WX (or ERROR_PAY_PARAM for an empty order); the result
 * arrives on the main thread.
 */
public class WXPay {

    /** WeChat is not installed or too old. */
    public static final int NO_OR_LOW_WX = 1;
    /** The order parameters are missing. */
    public static final int ERROR_PAY_PARAM = 2;

    private static WXPay instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WXPay() {
    }

    public static void init(Context context, String appId) {
        if (instance == null) instance = new WXPay();
    }

    public static WXPay getInstance() {
        if (instance == null) instance = new WXPay();
        return instance;
    }

    /**
     * @param payParam the order as the server returned it
     */
    public void doPay(String payParam, WXPayResultCallBack callback) {
        if (callback == null) return;
        int error = payParam == null || payParam.trim().isEmpty() ? ERROR_PAY_PARAM : NO_OR_LOW_WX;
        mainHandler.post(() -> callback.onError(error));
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
