package com.pritario.staplerclassifiers.networkdetections.dnsspoofing

import android.content.Context
import com.pritario.staplerclassifiers.BaseTask
import com.pritario.staplerclassifiers.CaptiveMode
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import lib.stapler.common.network.captive.CaptiveNetworkChecker
import lib.stapler.common.network.captive.DefaultCaptiveNetworkChecker
import shared.core.classifier.config.ConfigurationProvider
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * The DNS spoofing detection, written from its caller (DNSSpoofClassifier), its configuration and
 * results: each configured domain is resolved through the network's DNS, and every address it
 * resolves to (but the domain's exclusive addresses) must reverse-resolve to one of the domain's
 * known names; an address that does not was handed out by a spoofing DNS. The spoofed
 * (domain, address) pairs go with the result.
 */
class DNSSpoofTask @JvmOverloads constructor(
    context: Context,
    configurationProvider: ConfigurationProvider,
    configurationKey: String,
    private val captiveNetworkChecker: CaptiveNetworkChecker = DefaultCaptiveNetworkChecker(),
) : BaseTask(context, configurationProvider, configurationKey) {

    private val dnsConfiguration =
        configurationProvider.load(configurationKey, DNSSpoofConfiguration.serializer())

    init {
        taskVersion = DNSSpoofClassifier.VERSION
        taskName = DNSSpoofClassifier.NAME
    }

    override fun scan() {
        val configurationInternal = dnsConfiguration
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
        val spoofed = ArrayList<DNSSpoofResult>()
        var checked = 0
        for (info in configurationInternal.configInfos) {
            if (check(info, spoofed) != DNSQueryResult.DNS_CHECK_FAILED) {
                checked++
            }
        }
        when {
            spoofed.isNotEmpty() -> {
                setDetectionSpecificTelemetry(spoofed)
                resultInfo.setResult(StateType.UNSAFE, "DNS spoofing detected")
            }
            checked == 0 -> resultInfo.setFailure(8, "No domain could be resolved")
            else -> resultInfo.setResult(StateType.SAFE, "DNS spoofing not detected")
        }
    }

    private fun setDetectionSpecificTelemetry(spoofed: List<DNSSpoofResult>) {
        val json = Json(builderAction = DNSSpoofTaskSetDetectionSpecificTelemetryJsonPayload1)
        resultInfo.payload!!.detectionSpecificTelemetry =
            json.encodeToJsonElement(ListSerializer(DNSSpoofResult.serializer()), spoofed)
    }

    private fun check(info: DNSSpoofConfigInfo, spoofed: MutableList<DNSSpoofResult>): DNSQueryResult {
        val addresses = try {
            InetAddress.getAllByName(info.domainName)
        } catch (e: UnknownHostException) {
            return DNSQueryResult.DNS_CHECK_FAILED
        }
        var result = DNSQueryResult.DNS_SPOOF_NOT_DETECTED
        for (address in addresses) {
            val ip = address.hostAddress ?: continue
            if (info.exclusiveIps.contains(ip)) continue
            val name = InetAddress.getByAddress(address.address).canonicalHostName
            if (info.reverseDnsResponse.none { name == it || name.endsWith(".$it") }) {
                spoofed.add(DNSSpoofResult(info.domainName, ip))
                result = DNSQueryResult.DNS_SPOOF_DETECTED
            }
        }
        return result
    }
}
