/*
 * Reads the installed package's version name through the application instance; a null name becomes
 * an empty string.
 */
package common.base.util

import com.uughdja.sspaozxk.AppHost

object AppUtils {
    /**
     * The manifest's versionName.
     */
    fun getVersionName(): String {
        val app = AppHost.getInstance()
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
