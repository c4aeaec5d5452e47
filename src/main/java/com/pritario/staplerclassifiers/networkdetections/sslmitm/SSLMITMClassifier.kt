/*
 * Registers the SSL interception check as a classifier. It claims jobs through the base class with
 * the "network" and "security" categories and builds an SSLMITMTask under the "ssl_mitm" key.
 */
package com.pritario.staplerclassifiers.networkdetections.sslmitm

import com.pritario.staplerclassifiers.BaseClassifier
import lib.engine.scan.job.Job
import lib.engine.scan.job.Task

class SSLMITMClassifier : BaseClassifier() {

    companion object {
        const val VERSION = 0
        const val NAME = "NortonSSLMITM"
    }

    override fun name(): String = NAME

    override fun version(): Int = VERSION

    override val configurationKey: String = "ssl_mitm"

    override fun claim(job: Job): Boolean {
        return super.claim(job, "network", "security")
    }

    override fun getTask(): Task {
        return SSLMITMTask(mContext!!, mConfigurationProvider!!, configurationKey)
    }
}
