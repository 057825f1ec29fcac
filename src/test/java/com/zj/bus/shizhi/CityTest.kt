/*
 * Robolectric tests of city handling. One drives LocationUtils directly with simulated GPS fixes
 * and stubbed geocoder addresses. The other taps through the home tab's city picker. Together they
 * pin down which location fields each result changes, which city CityStore keeps, how often
 * observers fire, and that the home label changes only on confirm.
 */
package com.zj.bus.shizhi

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import app.location.CityStore
import app.location.LocationUtils
import app.ui.city.dialog.CityPickerDialog
import com.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CityTest : AppTest() {

    @Test
    fun locationResultsUpdateTheInfoStoreTheCityAndNotify() {
        // Before any location result, CityStore is expected to hold 北京市.
        assertEquals("北京市", CityStore.getCity())
        val utils = LocationUtils()
        var notified = 0
        utils.registerObserver { _, _ -> notified++ }
        val info = utils.getLocationInfo()

        utils.restartLocation()
        // restartLocation alone already notifies once, with state still at 0.
        assertEquals(listOf(0, 1), listOf(info.state, notified))

        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.53; longitude = 113.93 })
        // The geocoder is a private field of the client; it is reached by reflection so that its
        // results can be stubbed.
        val geocoder = shadowOf(ReflectionHelpers.getField<Geocoder>(utils.mLocationClient, "geocoder"))
        fun locate(province: String, city: String, adCode: String) {
            geocoder.setFromLocation(listOf(Address(Locale.CHINA).apply {
                adminArea = province; locality = city; subLocality = "中心区"; postalCode = adCode
            }))
            // Each locate call stubs one address and restarts, which adds one notification.
            utils.restartLocation()
        }
        locate("广东省", "深圳市", "440305")
        assertEquals(listOf<Any?>(1, "深圳市", "440305", "广东省", "中心区"), listOf(info.state, info.city, info.code, info.province, info.district))
        assertEquals("深圳市", CityStore.getCity())

        locate("香港", "香港特别行政区", "999077")
        // Postal code 999077 is expected to come out as code 810000, and the province still reads
        // 广东省 from the previous fix.
        assertEquals(listOf<Any?>(1, "香港特别行政区", "810000", "广东省"), listOf(info.state, info.city, info.code, info.province))
        locate("澳门", "澳门特别行政区", "999078")
        assertEquals(listOf<Any?>("澳门特别行政区", "820000"), listOf(info.city, info.code))

        // An empty postal code is expected to give state 0 and to leave city and code from the
        // previous fix, yet CityStore still takes 广州市.
        locate("广东省", "广州市", "")
        assertEquals(listOf<Any?>(0, "澳门特别行政区", "820000"), listOf(info.state, info.city, info.code))
        assertEquals("广州市", CityStore.getCity())
        // One notification from the first restart plus one for each of the four locate calls: 1 +
        // 4 = 5.
        assertEquals(5, notified)
    }

    @Test
    fun pickedCityShowsOnTheHomeTabOnlyAfterConfirm() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val city = main.findViewById<TextView>(R.id.tv_city)

        fun pick(position: Int): CityPickerDialog {
            city.performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog() as CityPickerDialog
            val list = dialog.findViewById<FrameLayout>(R.id.fl_container).getChildAt(0) as ListView
            // The tap stores the city at once, before either button is pressed.
            list.performItemClick(null, position, position.toLong())
            return dialog
        }

        val first = pick(2)
        assertEquals("广州市", CityStore.getCity())
        first.findViewById<View>(R.id.bt_commit).performClick()
        assertEquals("广州市", city.text)
        assertFalse(first.isShowing)

        // Row 1's city is stored by this tap, but cancelling must leave the label at 广州市.
        val second = pick(1)
        second.findViewById<View>(R.id.bt_cancle).performClick()
        assertEquals("广州市", city.text)
        assertFalse(second.isShowing)
    }
}
