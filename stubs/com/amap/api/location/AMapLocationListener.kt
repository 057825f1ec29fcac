// Stand-in for AMap's location SDK (a device and a server): receives each location result.
package com.amap.api.location

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}
