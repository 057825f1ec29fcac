/*
 * Makes a view visible first and then starts the platform's fade_in on it, since a hidden view
 * draws no animation.
 */
package common.ui.util

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils

object AnimUtils {
    /**
     * Makes [view] visible, fading it in.
     */
    fun show(activity: Activity, view: View) {
        view.visibility = View.VISIBLE
        view.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in))
    }
}
