package common.privacy.data

import common.base.util.SpUtils

/**
 * Whether the user agreed to the privacy policy; nothing is stored until they answer.
 */
object PrivacyPrefs {
    private const val KEY_AGREED = "privacy_agreed"

    fun isAgreed(): Boolean = SpUtils.get<Boolean>(KEY_AGREED) == true

    fun setAgreed(agreed: Boolean) {
        SpUtils.put(KEY_AGREED, agreed)
    }
}
