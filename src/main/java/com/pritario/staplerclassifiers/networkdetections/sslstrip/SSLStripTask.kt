package com.pritario.staplerclassifiers.networkdetections.sslstrip

import android.content.Context
import com.pritario.staplerclassifiers.BaseTask
import com.pritario.staplerclassifiers.CaptiveMode
import lib.stapler.common.network.captive.CaptiveNetworkChecker
import lib.stapler.common.network.captive.DefaultCaptiveNetworkChecker
import shared.core.classifier.config.ConfigurationProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The SSLStrip detection, written from its caller (SSLStripClassifier) and its configuration: a
 * plain-HTTP request to [SSLStripConfiguration.url], a site that moves every visitor to HTTPS,
 * must be redirected to [SSLStripConfiguration.redirectUrl]; an answer that stays on plain HTTP
 * (or goes elsewhere) means the connection's HTTPS upgrade is stripped.
 */
class SSLStripTask @JvmOverloads constructor(
    context: Context,
    configurationProvider: ConfigurationProvider,
    configurationKey: String,
    private val captiveNetworkChecker: CaptiveNetworkChecker = DefaultCaptiveNetworkChecker(),
) : BaseTask(context, configurationProvider, configurationKey) {

    private val stripConfiguration =
        configurationProvider.load(configurationKey, SSLStripConfiguration.serializer())

    init {
        taskVersion = SSLStripClassifier.VERSION
        taskName = SSLStripClassifier.NAME
    }

    override fun scan() {
        val configurationInternal = stripConfiguration
        if (configurationInternal == null) {
            resultInfo.setFailure(6, "No config available")
            return
        }
        val captiveMode = captiveNetworkChecker.check(configurationInternal.captiveUrl)
        resultInfo.payload = DetectionDetails(captiveMode, null)
        if (captiveMode == CaptiveMode.HAS_CAPTIVE) {
            resultInfo.setResult(StateType.UNCERTAIN, "captive portal detected")
            return
        }
        val location = try {
            val connection = URL(configurationInternal.url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            try {
                if (connection.responseCode / 100 == 3) connection.getHeaderField("Location") else null
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            resultInfo.setFailure(8, "Network error")
            return
        }
        if (location != null && location.startsWith(configurationInternal.redirectUrl)) {
            resultInfo.setResult(StateType.SAFE, "SSLStrip not detected")
        } else {
            resultInfo.setResult(StateType.UNSAFE, "SSLStrip detected")
        }
    }

    companion object {
        private const val TIMEOUT_MS = 10000
    }
}
