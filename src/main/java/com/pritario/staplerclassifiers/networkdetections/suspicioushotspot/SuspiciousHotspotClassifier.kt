package com.pritario.staplerclassifiers.networkdetections.suspicioushotspot

import com.pritario.staplerclassifiers.BaseClassifier

import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request

/***
 * A suspicious hotspot is where the hacker sets up a Wi-Fi access point that has the identical name of a legitimate access point,
 * and then drops existing connections. When a device connects to this malicious access point, it is creating an insecure connection
 * which can be easily tapped into by a hacker.
 */
class SuspiciousHotspotClassifier : BaseClassifier() {

    companion object {
        const val NAME = "NortonSuspiciousHotspot"
        const val VERSION = 0
    }

    /**
     * The task receives this key, so it must match the configuration entry holding the url fields.
     */
    override val configurationKey: String = "suspicious_hotspot"

    /**
     * Accepts a job only through the base claim check with the "network" and "security" tags.
     */
    override fun claim(job: Request): Boolean = super.claim(job, "network", "security")
    /**
     * Needs mContext and mConfigurationProvider set first; the !! throws when either is still
     * null.
     */
    override fun getTask(): RecordProcessor =
        SuspiciousHotspotTask(mContext!!, mConfigurationProvider!!, configurationKey)
    override fun name() = NAME
    override fun version() = VERSION
}
