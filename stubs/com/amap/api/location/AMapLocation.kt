// Stand-in for AMap's location SDK (a device and a server): one location result.
package com.amap.api.location

class AMapLocation {
    /** 0 when located; otherwise errorInfo says why not. */
    var errorCode = 0
    var errorInfo = ""
    var province = ""
    var city = ""
    var cityCode = ""
    var district = ""
    var adCode = ""
}
