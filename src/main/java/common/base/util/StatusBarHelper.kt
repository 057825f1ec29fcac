package common.base.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

object StatusBarHelper {
    /**
     * Pads the top of [view] by the status bar's height, so it starts below the bar.
     */
    fun setTopPadding(activity: Activity, view: View) {
        ImmersionBar.setTitleBar(activity, view)
    }

    fun setDarkMode(activity: Activity, dark: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(dark).init()
    }
}
