/*
 * Registers the SSL interception check with the classifier framework: claim passes each job to the
 * base claim with "network" and "security", and getTask builds an SSLMITMTask under the "ssl_mitm"
 * configuration key.
 */
package com.pritario.staplerclassifiers.networkdetections.sslmitm

import com.pritario.staplerclassifiers.BaseClassifier
import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request

class SSLMITMClassifier : BaseClassifier() {

    companion object {
        const val VERSION = 0
        const val NAME = "NortonSSLMITM"
    }

    override fun name(): String = NAME

    override fun version(): Int = VERSION

    override val configurationKey: String = "ssl_mitm"

    override fun claim(job: Request): Boolean {
        return super.claim(job, "network", "security")
    }

    override fun getTask(): RecordProcessor {
        // The !! operators throw if mContext or mConfigurationProvider is still null, so getTask
        // may only run after the base class has set both.
        return SSLMITMTask(mContext!!, mConfigurationProvider!!, configurationKey)
    }
}
