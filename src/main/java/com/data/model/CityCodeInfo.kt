package com.data.model

/**
 * [cid] is the city's index in the city table.
 */
class CityCodeInfo(val cid: Int)
