package sdk.vpn.core.api.providers

import sdk.vpn.core.api.models.Discovery
import sdk.vpn.core.api.models.Regions

/** Keeps the VPN's configuration: the region chosen and the last discovery of each region. */
interface VpnConfigurationProvider {
    fun getSelectedRegion(): Regions.Region
    fun setSelectedRegion(value: Regions.Region)
    fun saveDiscovery(discovery: Discovery)
    fun getLastDiscovery(): Discovery?
}
