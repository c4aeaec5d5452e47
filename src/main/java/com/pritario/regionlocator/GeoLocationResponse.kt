package com.pritario.regionlocator

/**
 * The geolocation service's answer: the country of the client's IP address.
 */
class GeoLocationResponse(val country: String = "")
