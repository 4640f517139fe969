// Stand-in for AMap location's AMapLocationClient. The served location 5.5.0 loads under Robolectric but never
// delivers a fix there (no location service or network) and replaces the JVM-wide uncaught-exception
// handler with one that silently swallows background-thread exceptions, so it is not used: startLocation
// reports one failed result to the listener.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final int ERROR_NOT_AVAILABLE = 12;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        final AMapLocationListener listener = mListener;
        if (listener == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new AMapLocation(ERROR_NOT_AVAILABLE, "location is not available"));
            }
        });
    }

    public void onDestroy() {
        mListener = null;
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
