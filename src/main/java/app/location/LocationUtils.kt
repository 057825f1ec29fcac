/*
 * Runs one-shot AMap location fixes and publishes each result to java.util.Observer listeners
 * through a single shared LocationInfo. The lazily created instance configures its client when
 * constructed. Each call to restartLocation triggers a fix. The callback fills in the fields and
 * sets state to 1 on success or 0 on failure, saves the city through CityStore, stops the client
 * and notifies observers, who read the outcome from getLocationInfo. A main-looper Handler offers
 * a second path that updates the same object from messages 1 and 2.
 */
package app.location

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.data.model.CityCodeInfo
import com.data.model.LocationInfo
import com.uughdja.sspaozxk.AppHost

import java.util.Observable
import java.util.Observer

import app.util.data.CityNames

class LocationUtils : Observable() {

    companion object {

        /**
         * Built on first access, and construction runs initLocation, so AppHost.getInstance() must
         * already be usable by then.
         */
        val instance: LocationUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationUtils()
        }

        /**
         * Runs on the main thread: what 1 marks a failure, what 2 carries a CityCodeInfo whose cid
         * is mapped to a city name, and both notify observers.
         */
        private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            when (msg.what) {

                1 -> {
                    instance.locationInfo.state = 0
                    instance.setChanged()
                    instance.notifyObservers()
                }

                2 -> {
                    val cityCodeInfo = msg.obj as CityCodeInfo
                    val cityName = CityNames.nameOf(cityCodeInfo.cid)
                    // nameOf must return a name for the cid, because a null makes the !! throw
                    // before any state is changed.
                    Log.e("LocationUtils==", cityName!!)
                    instance.locationInfo.state = 1
                    instance.locationInfo.city = cityName
                    instance.setChanged()
                    instance.notifyObservers()
                }
            }
            true
        })

    }

    lateinit var mLocationClient: AMapLocationClient
    /**
     * This one mutable object is updated in place by every callback, so observers always read the
     * latest values through getLocationInfo.
     */
    private var locationInfo = LocationInfo()
    lateinit var mLocationOption: AMapLocationClientOption
    private var locationListener: AMapLocationListener = AMapLocationListener { location ->
        onLocationChanged(location)
    }

    init {
        initLocation()
    }

    fun getLocationInfo(): LocationInfo {
        return locationInfo
    }

    private fun onLocationChanged(location: AMapLocation?) {
        if (null != location) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.errorCode == 0) {
                Log.e(
                    "LocationUtils"
                    , "province:"
                            + location.province
                            + "=city:"
                            + location.city
                            + "=cityCode:"
                            + location.cityCode
                            + "=district"
                            + location.district
                )

                // The city is saved before the adCode check, so it is stored even when the result
                // is then reported as a failure.
                CityStore.setCity(location.city)
                if (TextUtils.isEmpty(location.adCode)) {
                    //定位失败
                    Log.e("LocationUtils", "失败" + location.errorInfo)
                    locationInfo.state = 0
                    setChanged()
                    notifyObservers()
                } else {
                    // Hong Kong and Macau get fixed codes, and province and district keep whatever
                    // an earlier fix left in locationInfo.
                    if (location.city!!.contains("香港")) {
                        locationInfo.city = location.city
                        locationInfo.state = 1
                        locationInfo.code = "810000"
                    } else if (location.city!!.contains("澳门")) {
                        locationInfo.city = location.city
                        locationInfo.state = 1
                        locationInfo.code = "820000"
                    } else {
                        //定位成功回调信息，设置相关消息
                        locationInfo.province = location.province
                        locationInfo.city = location.city
                        locationInfo.district = location.district
                        locationInfo.state = 1
                        locationInfo.code = location.adCode
                    }
                    setChanged()
                    notifyObservers()
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("LocationUtils", "location Error, ErrCode:" + location.errorCode
                        + ", errInfo:" + location.errorInfo)
                locationInfo.state = 0
                setChanged()
                notifyObservers()
            }
        }
        // The client is stopped after every callback, whether it succeeded, failed or delivered
        // null, so each later fix needs restartLocation.
        if (mLocationClient != null) {
            mLocationClient.stopLocation()
        }
    }

    /**
     * Stopping before starting resets the one-shot client, so each call produces one fresh fix.
     */
    fun restartLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation()
            mLocationClient.startLocation()
        }
    }

    fun registerObserver(observer: Observer) {
        addObserver(observer)
    }

    fun initLocation() {
        mLocationClient = AMapLocationClient(AppHost.getInstance())
        //设置定位回调监听
        mLocationClient.setLocationListener(locationListener)
        //初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        // High-accuracy mode with setOnceLocationLatest and setNeedAddress asks for one fix that
        // includes address data, with network requests timing out after 10000 ms.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //单次定位
        mLocationOption.setOnceLocation(true)
        //设置单次精确定位
        mLocationOption.setOnceLocationLatest(true)
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true)

        mLocationOption.setHttpTimeOut(10000)

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)

    }

}
