// Stand-in for the ad SDK, which can't be had here: a banner is a plain 广告 placeholder, and with
// no network to show an interstitial, it closes at once.
package lib.ad.core

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

object AdHelper {
    fun showBanner(activity: Activity, container: ViewGroup) {
        val banner = TextView(activity).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
        }
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, 150)
    }

    fun showInterstitial(activity: Activity, onClose: () -> Unit) {
        onClose()
    }
}
