package sdk.vpn.core.api.models

/**
 * What the VPN service's discovery gives for a connection: the endpoint to connect to and where it
 * is. Stored as JSON (PlainVpnConfigurationProvider), so it reads back as a plain Discovery.
 */
open class Discovery(private val endpoint: String? = null, private val location: Location? = null) {

    class Location(
        private val name: String,
        private val countryCode: String,
        private val latitude: Double? = null,
        private val longitude: Double? = null
    ) {
        fun name(): String = name
        fun countryCode(): String = countryCode

        /** Where the endpoint is, when the service says (the region screen's map). */
        fun latitude(): Double? = latitude
        fun longitude(): Double? = longitude
    }

    fun endpoint(): String? = endpoint
    fun location(): Location? = location

    class Result(endpoint: String, location: Location?) : Discovery(endpoint, location)

    override fun toString() = "Discovery($endpoint, ${location?.countryCode()})"
}
