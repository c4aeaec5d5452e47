/*
 * Supplies a DNS spoof check to the BaseClassifier framework: claiming is delegated to the base
 * class with "network" and "security", and each task is built from the shared context,
 * configuration provider and key.
 */
package com.pritario.staplerclassifiers.networkdetections.dnsspoofing

import android.content.Context

import com.pritario.staplerclassifiers.BaseClassifier

import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request

class DNSSpoofClassifier : BaseClassifier() {

    override val configurationKey: String
        get() = "dns_spoof"

    override fun claim(job: Request): Boolean {
        return super.claim(job, "network", "security")
    }

    /**
     * mContext and mConfigurationProvider must be set before this runs; if either is null, the !!
     * throws a NullPointerException.
     */
    override fun getTask(): RecordProcessor =
        DNSSpoofTask(mContext!!, mConfigurationProvider!!, configurationKey)

    override fun version(): Int {
        return VERSION
    }

    override fun name(): String {
        return NAME
    }

    companion object {
        const val NAME = "NortonDNSSpoof"
        const val VERSION = 0
    }
}
