package com.data.model

/**
 * The latest location result: state 1 located, 0 not.
 */
class LocationInfo {
    var state: Int = 0
    var city: String? = null
    var code: String? = null
    var province: String? = null
    var district: String? = null
}
