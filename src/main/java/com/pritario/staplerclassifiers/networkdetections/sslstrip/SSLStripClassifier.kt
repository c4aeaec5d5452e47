/*
 * Adapts an SSL-strip detection to the base classifier: the base claim check screens requests with
 * the network and security tags, and a new SSLStripTask handles the accepted work.
 */
package com.pritario.staplerclassifiers.networkdetections.sslstrip

import com.pritario.staplerclassifiers.BaseClassifier

import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request

/***
 * SSLStrip is a man-in-the-middle attack that operates by intercepting a victim's HTTP traffic.
 */
class SSLStripClassifier : BaseClassifier() {
    companion object {
        const val NAME = "NortonSSLStrip"
        const val VERSION = 0
    }

    override val configurationKey: String = "ssl_strip"

    override fun claim(job: Request): Boolean = super.claim(job, "network", "security")
    /**
     * Context and configuration provider must be set before this call, because either being null
     * throws here.
     */
    override fun getTask(): RecordProcessor =
        SSLStripTask(mContext!!, mConfigurationProvider!!, configurationKey)

    override fun name() = NAME
    override fun version() = VERSION
}
