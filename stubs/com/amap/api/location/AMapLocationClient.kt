// Stand-in for AMap's location SDK (a device and a server): a start takes the device's last known
// fix from Android's LocationManager and its address from Android's Geocoder, and reports once.
package com.amap.api.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import java.util.Locale

class AMapLocationClient(private val context: Context) {

    private var listener: AMapLocationListener? = null
    private var option = AMapLocationClientOption()
    private val geocoder = Geocoder(context, Locale.CHINA)

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    @SuppressLint("MissingPermission")
    fun startLocation() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        val result = AMapLocation()
        if (fix == null) {
            result.errorCode = 12
            result.errorInfo = "no location fix"
        } else if (option.needAddress) {
            @Suppress("DEPRECATION")
            val address = geocoder.getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()
            result.province = address?.adminArea ?: ""
            result.city = address?.locality ?: ""
            result.district = address?.subLocality ?: ""
            result.adCode = address?.postalCode ?: ""
        }
        // This stub reports synchronously inside startLocation. The AMap client delivers results
        // to the listener later.
        listener?.onLocationChanged(result)
    }

    /**
     * This is empty in this stub. The AMap client stops its ongoing locating here.
     */
    fun stopLocation() {}
}
