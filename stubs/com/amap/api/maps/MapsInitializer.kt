// Stand-in for AMap's map SDK, which can't be had here: it keeps the privacy flags it is given.
package com.amap.api.maps

import android.content.Context

object MapsInitializer {
    var privacyAgreed = false
        private set
    var privacyShown = false
        private set
    var privacyContained = false
        private set

    fun updatePrivacyAgree(context: Context, agreed: Boolean) {
        privacyAgreed = agreed
    }

    fun updatePrivacyShow(context: Context, shown: Boolean, contained: Boolean) {
        privacyShown = shown
        privacyContained = contained
    }
}
