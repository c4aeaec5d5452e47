package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import android.content.Context
import com.pritario.staplerclassifiers.BaseTask
import com.pritario.staplerclassifiers.CaptiveMode
import com.pritario.staplerclassifiers.networkdetections.utils.HtmlParserErrorCode
import kotlinx.serialization.json.Json
import lib.stapler.common.network.captive.CaptiveNetworkChecker
import lib.stapler.common.network.captive.DefaultCaptiveNetworkChecker
import org.jsoup.Jsoup
import shared.core.classifier.config.ConfigurationProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * The content manipulation detection, written from its caller (ContentManipulationClassifier), its
 * configuration and payload: each configured page is fetched over the network; a page without its
 * marker element (captive_magic, the id of an element the real page holds) is another page (a
 * portal's), which leaves the result uncertain; a page whose SHA-256 is not one of its expected
 * hashes was changed on the way. The classifications whose injected-code patterns the changed page
 * holds name what was injected, and the highest risk among them is the payload's severity.
 */
class ContentManipulationTask @JvmOverloads constructor(
    context: Context,
    configurationProvider: ConfigurationProvider,
    configurationKey: String,
    private val captiveNetworkChecker: CaptiveNetworkChecker = DefaultCaptiveNetworkChecker(),
) : BaseTask(context, configurationProvider, configurationKey) {

    private val contentConfiguration =
        configurationProvider.load(configurationKey, ContentManipulationConfiguration.serializer())

    init {
        taskVersion = ContentManipulationClassifier.VERSION
        taskName = ContentManipulationClassifier.NAME
    }

    override fun scan() {
        val configurationInternal = contentConfiguration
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
        checkContentManipulation(configurationInternal)
    }

    private fun checkContentManipulation(configuration: ContentManipulationConfiguration) {
        val visitedPages = LinkedHashMap<String, String>()
        val classification = ArrayList<String>()
        val displayNames = ArrayList<String>()
        var severity = "none"
        var manipulated = false
        for (resource in configuration.resources) {
            val body = try {
                fetch(resource.url)
            } catch (e: IOException) {
                resultInfo.setFailure(8, "Network error")
                return
            }
            if (parse(body, resource) == HtmlParserErrorCode.ERROR_NOCAPTIVE_DIV_FOUND) {
                resultInfo.payload!!.captiveMode = CaptiveMode.HAS_CAPTIVE
                resultInfo.setResult(StateType.UNCERTAIN, "captive portal detected")
                return
            }
            val hash = sha256(body)
            visitedPages[resource.url] = hash
            if (resource.expectedHashes.contains(hash)) {
                continue
            }
            manipulated = true
            for (config in configuration.classificationConfig) {
                if (config.injectedRegexes.any { Regex(it).containsMatchIn(body) } && !classification.contains(config.classification)) {
                    classification.add(config.classification)
                    displayNames.add(config.classificationDisplayName)
                    if (RISKS.indexOf(config.risk) > RISKS.indexOf(severity)) {
                        severity = config.risk
                    }
                }
            }
        }
        val payload = ContentManipulationPayload(0, severity, visitedPages,
            classification.ifEmpty { null }, displayNames.ifEmpty { null })
        val json = Json(builderAction = ContentManipulationTaskCheckContentManipulationJsonPayload1)
        resultInfo.payload!!.detectionSpecificTelemetry =
            json.encodeToJsonElement(ContentManipulationPayload.serializer(), payload)
        if (manipulated) {
            resultInfo.setResult(StateType.UNSAFE, "Content manipulation detected")
        } else {
            resultInfo.setResult(StateType.SAFE, "Content manipulation not detected")
        }
    }

    /** A page that lacks its marker element is not the page asked for. */
    private fun parse(body: String, resource: ContentManipulationResource): HtmlParserErrorCode =
        if (Jsoup.parse(body).getElementById(resource.captiveMagic) == null) {
            HtmlParserErrorCode.ERROR_NOCAPTIVE_DIV_FOUND
        } else {
            HtmlParserErrorCode.ERROR_SUCCESS
        }

    private fun fetch(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.useCaches = false
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode}")
            }
            return connection.inputStream.bufferedReader().readText()
        } finally {
            connection.disconnect()
        }
    }

    private fun sha256(body: String): String =
        MessageDigest.getInstance("SHA-256").digest(body.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    companion object {
        private const val TIMEOUT_MS = 10000
        /** The risks a classification names, lowest first. */
        private val RISKS = listOf("none", "low", "medium", "high")
    }
}
