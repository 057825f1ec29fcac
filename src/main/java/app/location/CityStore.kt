package app.location

import app.util.data.SpHelper

internal object CityStore {
    fun setCity(city: String) = SpHelper.put("getCurrenCity", city)

    fun getCity(): String {
        val c: String? = SpHelper.get("getCurrenCity")
        // A null or empty stored value falls back to 北京市.
        return if (c.isNullOrEmpty()) "北京市" else c
    }
}
