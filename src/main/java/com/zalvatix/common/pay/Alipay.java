package com.zalvatix.common.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Alipay entry of the recharge page. No Alipay client can take an order in this build, so every
 * payment ends unpaid with ERROR_PAY (or ERROR_RESULT for an empty order); the result arrives on
 * the main thread.
 */
public class Alipay {

    /** The order or the result could not be read. */
    public static final int ERROR_RESULT = 1;
    /** The payment failed. */
    public static final int ERROR_PAY = 2;

    private final String params;
    private final AlipayResultCallBack callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param params the order as the server returned it
     */
    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.params = params;
        this.callback = callback;
    }

    public void doPay() {
        if (callback == null) return;
        int error = params == null || params.trim().isEmpty() ? ERROR_RESULT : ERROR_PAY;
        mainHandler.post(() -> callback.onError(error));
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
