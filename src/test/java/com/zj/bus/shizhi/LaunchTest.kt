/*
 * Robolectric tests of the launch path through SplashActivity: the consent alert and its two
 * answers, the timed hand-off to MainActivity, skipping consent once it is stored, and fetching
 * agreement addresses into SpUtils. Time is moved forward by advancing the main looper's clock,
 * and network work is awaited by polling or by short sleeps. Each test starts from a fresh AppHost
 * with no stored consent, so the alert shows unless a test stores consent first.
 */
package com.zj.bus.shizhi

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import app.location.LocationUtils
import com.airbnb.lottie.LottieAnimationView
import com.amap.api.maps.MapsInitializer
import com.app.main.MainActivity
import com.bbvhfnz.hhdjznxm.AgreementItem
import com.veldanor.iisudzxjshd.oodklakk.SplashActivity
import common.base.util.SpUtils
import common.privacy.data.PrivacyPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {

    /** The start run: splash, consent (agree), then the main screen's three tabs. */
    @Test
    fun startsThroughConsentToMain() {
        // A running server lets the splash's agreement request succeed.
        startServer()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Prints the alert's title, message and button labels to the test log; nothing here is
        // asserted.
        println("splash, consent dialog: " + shadowOf(dialog).title + " / " + shadowOf(dialog).message + " [" +
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text + "] [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).text + "]")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // A timestamp on the looper clock, from which the hand-off timing below is measured.
        val agreedAt = SystemClock.uptimeMillis()

        assertTrue(PrivacyPrefs.isAgreed())
        // Agreeing is expected to set all three MapsInitializer privacy flags.
        assertTrue(MapsInitializer.privacyAgreed && MapsInitializer.privacyShown && MapsInitializer.privacyContained)
        val animation = splash.findViewById<LottieAnimationView>(R.id.iv_ani)
        assertEquals(View.VISIBLE, animation.visibility)
        // The Lottie composition loads asynchronously, so the test polls until it is set before
        // checking playback.
        waitFor { animation.composition != null }
        // Robolectric leaves the window hidden; the window manager would now say it is shown.
        ReflectionHelpers.callInstanceMethod<Any>(splash.window.decorView.parent, "dispatchAppVisibility", from(java.lang.Boolean.TYPE, true))
        advance(100)
        assertTrue(animation.progress > 0f)
        println("splash, after 同意: animation iv_ani shown and played to ${animation.progress}")
        // Advances to 2900 ms after agreeing, where no activity may have started yet. Another 100
        // ms must start MainActivity, so the hand-off falls between 2900 and 3000 ms.
        advance(agreedAt + 2900 - SystemClock.uptimeMillis())
        assertNull(shadowOf(splash).nextStartedActivity)
        advance(100)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Clicks each tab in turn and prints the texts it shows, in layout order, for inspection.
        for ((tab, name) in listOf(R.id.ll_one to "home", R.id.ll_two to "mine", R.id.ll_three to "star")) {
            main.findViewById<View>(tab).performClick()
            idle()
            println("main, $name tab: " + texts(main.window.decorView))
        }
    }

    @Test
    fun rejectingFinishesWithoutMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The negative button is 不同意.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertFalse(PrivacyPrefs.isAgreed())
        // 5000 ms is well past the 3000 ms hand-off, so any start would have happened by now.
        advance(5000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterLaunchSkipsTheDialogSwallowsBackAndStopsWhenDestroyed() {
        // Consent is stored beforehand, as on a later launch.
        PrivacyPrefs.setAgreed(true)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // No alert may show once consent is stored.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Back must be consumed, returning true, without finishing the splash.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(controller.get().isFinishing)
        // Once the splash is destroyed, the pending hand-off must not fire, even 5000 ms later.
        controller.pause().stop().destroy()
        advance(5000)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun indexExtraIsHandedOnToMain() {
        PrivacyPrefs.setAgreed(true)
        val start = Intent(app, SplashActivity::class.java).putExtra("index", 2)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, start).setup().get()
        // With no alert to answer, 3000 ms is enough to reach the hand-off.
        advance(3000)
        assertEquals(2, shadowOf(splash).nextStartedActivity.getIntExtra("index", 0))
    }

    @Test
    fun agreementAddressesComeFromTheServerByType() {
        val server = startServer()
        // Holds two type-1 entries, so the later "privacy" must replace "old-privacy"; type 3 maps
        // to none of the stored keys.
        server.agreements += listOf(
            AgreementItem(1, "old-privacy"), AgreementItem(2, "user"), AgreementItem(3, "ignored"),
            AgreementItem(7, "sdk"), AgreementItem(8, "detailed"), AgreementItem(1, "privacy"),
        )
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The fetch runs in the background, so the test polls until the last type-1 value is
        // stored.
        waitFor { SpUtils.get<String>("privacy_agreement") == "privacy" }
        // Types 1, 2, 7 and 8 fill the four keys in storedAddresses' order.
        assertEquals(listOf("privacy", "user", "sdk", "detailed"), storedAddresses())
    }

    @Test
    fun baiduChannelStoresFixedAddresses() {
        startServer().agreements += AgreementItem(1, "from-server")
        // Sets the CHANNEL meta-data that ChannelUtils reads, before the splash starts.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "xx_baidu")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // There is no value to poll for, so any background work gets a fixed time to finish.
        Thread.sleep(300)
        val fixed = storedAddresses()
        assertEquals(4, fixed.filterNotNull().size)
        // The server's "from-server" is ignored; all four keys instead get fixed addresses that
        // share one prefix.
        assertTrue(fixed.all { it!!.startsWith("https://h5.provider.example/protocol-config/app/") })
    }

    @Test
    fun failedCallKeepsStoredAddresses() {
        // No server is started, so the agreement request fails and this earlier value must stay.
        SpUtils.putString("privacy_agreement", "kept")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Thread.sleep(500)
        assertEquals("kept", SpUtils.get<String>("privacy_agreement"))
    }

    /**
     * Reads the keys in protocol type order 1, 2, 7, 8; a key with nothing stored reads as null.
     */
    private fun storedAddresses() = listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement")
        .map { SpUtils.get<String>(it) }
}
