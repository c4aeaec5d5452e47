package com.pritario.feature.vpn

import sdk.vpn.core.api.models.Regions
import java.util.Locale

/** Orders the region list: the auto region first, then the countries by their name. */
object GeoStateSorter {
    @JvmField
    val RegionComparator = Comparator<Regions.Region> { a, b ->
        when {
            a == b -> 0
            a == Regions.Region.AUTO -> -1
            b == Regions.Region.AUTO -> 1
            else -> compareValues(name(a), name(b)).let { if (it != 0) it else a.countryCode().compareTo(b.countryCode()) }
        }
    }

    private fun name(region: Regions.Region) =
        Locale("", region.countryCode()).getDisplayCountry(Locale.getDefault())
}
