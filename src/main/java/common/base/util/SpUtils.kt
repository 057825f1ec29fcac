package common.base.util

import android.content.Context
import android.content.SharedPreferences
import com.uughdja.sspaozxk.AppHost

/**
 * The app's settings, kept in one SharedPreferences file.
 */
object SpUtils {

    private val prefs: SharedPreferences
        get() = AppHost.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Booleans and ints keep their type; any other value is stored as its string.
     */
    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    /**
     * The stored value, or null when none is stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? = prefs.all[key] as T?
}
