// Stand-in for AMap location's AMapLocation: a location result with an error code (0 = a valid fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int mErrorCode;
    private final String mErrorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + mErrorCode + ", errorInfo=" + mErrorInfo + "}";
    }
}
