package com.lanretro.nlt.internal.cloudconnect

import com.lanretro.nlt.NortonLicensing

/**
 * The set of registered handler factories.
 */
object HandlerFactories :
    HashSet<NortonLicensing.HandlerFactory>()
