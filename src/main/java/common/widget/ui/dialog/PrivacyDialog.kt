/*
 * Builds a consent alert that can't be cancelled and whose two buttons forward to a Callback. What
 * follows from the choice, such as storing consent, is left to the caller.
 */
package common.widget.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import com.zj.bus.shizhi.R

/**
 * Shows the privacy policy; it can't be dismissed without 同意 or 不同意.
 */
object PrivacyDialog {

    interface Callback {
        fun onAgree()
        fun onReject()
    }

    fun show(activity: Activity, callback: Callback) {
        AlertDialog.Builder(activity)
            .setTitle("隐私政策")
            .setMessage(R.string.privacy_policy)
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> callback.onAgree() }
            .setNegativeButton("不同意") { _, _ -> callback.onReject() }
            .show()
    }
}
