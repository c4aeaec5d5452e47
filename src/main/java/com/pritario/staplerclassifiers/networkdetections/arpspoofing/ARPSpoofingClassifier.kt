/*
 * Wires ARP spoofing detection into the classifier framework: claim passes "network" and
 * "security" to the base claim check, and each getTask call builds a new ARPSpoofingTask from the
 * inherited context and configuration provider.
 */
package com.pritario.staplerclassifiers.networkdetections.arpspoofing

import com.pritario.staplerclassifiers.BaseClassifier
import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request

/**
 * Stapler Classifier which runs the ARP spoofing detection
 */
class ARPSpoofingClassifier : BaseClassifier() {
    override fun name(): String = NAME

    override fun version(): Int = VERSION

    override val configurationKey: String
        get() = "arp_spoof"

    override fun claim(job: Request): Boolean {
        return super.claim(job, "network", "security")
    }

    /**
     * Both mContext and mConfigurationProvider must be set before this runs, or the !! throws
     * NullPointerException.
     */
    override fun getTask(): RecordProcessor =
        ARPSpoofingTask(
            mContext!!,
            mConfigurationProvider!!,
            configurationKey
        )

    companion object {
        const val NAME = "NortonARPSpoofing"
        const val VERSION = 0
    }
}
