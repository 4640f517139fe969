/*
 * Holds one location client that makes a single high-accuracy location request and keeps the
 * latest fix in mLocation for other code to read. mLocation gets a value only after onInit has
 * run, because the listener is attached there. Each onInit call replaces the client, requests
 * address data, allows mock locations and starts locating. The listener stores every callback,
 * including a null location.
 */
package com.zalvatix.common.utils

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.zalvatix.common.log.DLog

object AMapClient {

    private var mContext: Context? = null
    private var mClient: AMapLocationClient? = null
    /**
     * Readable anywhere, but only the listener writes it; it stays null until the first callback
     * arrives.
     */
    var mLocation: AMapLocation? = null
        private set
    private val mLocationListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation?) {
            mLocation = location
            DLog.d("location", "$mLocation")
        }
    }

    fun onInit(context: Context) {
        mContext = context
        // Destroys the client from an earlier onInit call before a new one replaces it.
        mClient?.onDestroy()
        val mLocationClient = AMapLocationClient(context);
        mClient = mLocationClient
        mLocationClient.setLocationListener(mLocationListener);
        val mLocationOption = AMapLocationClientOption();
        // Together with the next option, a single recent fix is delivered rather than continuous
        // updates.
        mLocationOption.isOnceLocation = true;
        mLocationOption.isOnceLocationLatest = true;
        mLocationOption.isNeedAddress = true;
        mLocationOption.isMockEnable = true;
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationClient.startLocation();
    }
}
