// Stand-in for AMap's location SDK (a device and a server): the options of a location client.
// The device gives one kind of fix and each start reports once, so only needAddress changes what
// a start does.
package com.amap.api.location

class AMapLocationClientOption {
    enum class AMapLocationMode { Hight_Accuracy }

    internal var needAddress = true

    fun setLocationMode(mode: AMapLocationMode) {}

    fun setOnceLocation(once: Boolean) {}

    fun setOnceLocationLatest(latest: Boolean) {}

    fun setNeedAddress(need: Boolean) {
        needAddress = need
    }

    fun setHttpTimeOut(millis: Long) {}
}
