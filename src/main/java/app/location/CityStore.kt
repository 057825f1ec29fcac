/*
 * Stores a city name through SpUtils; reading it back returns 北京市 when nothing non-empty is
 * stored.
 */
package app.location

import common.base.util.SpUtils

internal object CityStore {
    fun setCity(city: String) = SpUtils.put("getCurrenCity", city)

    fun getCity(): String {
        val c: String? = SpUtils.get("getCurrenCity")
        return if (c.isNullOrEmpty()) "北京市" else c
    }
}
