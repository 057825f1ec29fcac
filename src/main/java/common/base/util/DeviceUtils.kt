package common.base.util

import android.annotation.SuppressLint
import android.provider.Settings
import com.uughdja.sspaozxk.AppHost

object DeviceUtils {
    /**
     * The device's ANDROID_ID, or an empty string where it has none.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(AppHost.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
