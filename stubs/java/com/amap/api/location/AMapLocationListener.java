// Stand-in for AMap location's AMapLocationListener: receives location results.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
