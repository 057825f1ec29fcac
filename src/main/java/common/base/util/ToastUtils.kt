/*
 * Shows a short toast on the application context, so no activity is needed.
 */
package common.base.util

import android.widget.Toast
import com.uughdja.sspaozxk.AppHost

object ToastUtils {
    fun show(message: String) {
        Toast.makeText(AppHost.getInstance(), message, Toast.LENGTH_SHORT).show()
    }
}
