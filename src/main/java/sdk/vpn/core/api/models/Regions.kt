package sdk.vpn.core.api.models

/**
 * The regions the VPN service offers, as its region list answers them. [Region.AUTO] lets the
 * service pick the region.
 */
class Regions(@JvmField val regions: List<Region>?) {

    data class Region(private val countryCode: String) {
        fun countryCode(): String = countryCode

        companion object {
            @JvmField
            val AUTO = Region("auto")
        }
    }

    override fun toString() = "Regions$regions"
}
