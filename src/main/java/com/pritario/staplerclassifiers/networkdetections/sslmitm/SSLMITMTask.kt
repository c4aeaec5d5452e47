/*
 * Checks for TLS interception by fetching a configured URL through an OkHttp client whose trust
 * manager records the server certificate chain. scan first needs a loaded configuration and gives
 * up with UNCERTAIN when a captive portal is reported. It then makes the request. A
 * security-caused failure, or a chain where no certificate's public key is on the configured list,
 * gives UNSAFE and attaches the Base64 chain as telemetry. Any listed key gives SAFE.
 */
package com.pritario.staplerclassifiers.networkdetections.sslmitm

import android.content.Context
import android.util.Base64
import com.pritario.staplerclassifiers.BaseTask
import com.pritario.staplerclassifiers.CaptiveMode
import shared.core.classifier.config.ConfigurationProvider
import lib.stapler.common.network.captive.CaptiveNetworkChecker
import lib.stapler.common.network.captive.DefaultCaptiveNetworkChecker
import lib.stapler.common.network.trust.CertChainTrustManager
import com.lanretro.symlog.Logger
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.cert.CertificateEncodingException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext

class SSLMITMTask @JvmOverloads constructor(
    context: Context,
    configurationProvider: ConfigurationProvider,
    configurationKey: String,
    private val captiveNetworkChecker: CaptiveNetworkChecker = DefaultCaptiveNetworkChecker(),
    private val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
    private val certChainCapturingTrustManager: CertChainTrustManager = CertChainCapturingTrustManager(),
) : BaseTask(context, configurationProvider, configurationKey) {

    companion object {
        private const val TAG = "SSLMITMTask"
    }

    /**
     * Loaded once at construction and possibly null, which scan reports as failure code 6.
     */
    private val configuration2 =
        configurationProvider.load(configurationKey, SSLMITMConfiguration.serializer())

    init {
        taskVersion = SSLMITMClassifier.VERSION
        taskName = SSLMITMClassifier.NAME

        // The same trust manager object goes to both the SSLContext and OkHttp, so its certChain
        // can be read after a call made by any client built from this builder.
        val clientTrustManagers = arrayOf(certChainCapturingTrustManager)
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, clientTrustManagers, null)
        val sslSocketFactory = sslContext.socketFactory
        okHttpClientBuilder.sslSocketFactory(sslSocketFactory, certChainCapturingTrustManager)
    }

    @Throws(CertificateEncodingException::class)
    override fun scan() {
        val configurationInternal = configuration2
        if (null == configurationInternal) {
            resultInfo.setFailure(6, "No config available")
            return
        }

        // Check to see if we might be captive.
        val captiveMode = captiveNetworkChecker.check(configurationInternal.captiveUrl)
        // Set before any later return, so every outcome past the config check carries the captive
        // mode, and addTelemetryPayload finds a non-null payload to extend.
        resultInfo.payload = BaseTask.DetectionDetails(captiveMode, null)
        if (captiveMode == CaptiveMode.HAS_CAPTIVE) {
            resultInfo.setResult(StateType.UNCERTAIN, "captive portal detected")
            return
        }

        val url = HttpUrl.parse(configurationInternal.url)
        if (null == url) {
            resultInfo.setFailure(1, "Invalid MITM configuration URL")
            return
        }

        val okHttpClient = okHttpClientBuilder.build()
        val request = Request.Builder()
            .url(url)
            .build()
        try {
            // Only the handshake matters; the response is closed unread.
            okHttpClient.newCall(request).execute().close()
        } catch (e: IOException) {
            Logger.e(TAG, "exception", e)
            // An IOException caused by a GeneralSecurityException counts as interception; any
            // other IOException becomes failure code 8.
            if (e.cause is GeneralSecurityException) {
                resultInfo.setResult(StateType.UNSAFE, "MITM attack detected")
                val certChain = certChainCapturingTrustManager.certChain
                if (certChain != null) {
                    addTelemetryPayload(certChain)
                }
                return
            } else {
                resultInfo.setFailure(8, "Network error")
                return
            }
        }

        val chain = certChainCapturingTrustManager.certChain
        if (null == chain) {
            resultInfo.setFailure(8, "Missing cert chain")
            return
        }

        for (cert in chain) {
            val publicKey = cert.publicKey
            // Base64.DEFAULT wraps long output with newlines, which are stripped so the key string
            // can match the list entries exactly.
            val encodedPublicKey = Base64.encodeToString(publicKey.encoded, Base64.DEFAULT)
                .replace(
                    "\n",
                    "",
                )
            // The first certificate with a listed key ends the scan as SAFE; the rest of the chain
            // is not examined.
            if (configuration2!!.whitelistedPublicKeys.contains(encodedPublicKey)) {
                resultInfo.setResult(StateType.SAFE, "MITM attack not detected")
                return
            }
        }
        // Reached only when no certificate in the chain matched, including an empty chain.
        addTelemetryPayload(chain)
        Logger.d(TAG, "Nothing detected.")
        resultInfo.setResult(StateType.UNSAFE, "MITM attack detected")
    }

    @Throws(CertificateEncodingException::class)
    fun addTelemetryPayload(chain: List<X509Certificate>) {
        // Each certificate's full encoding is kept, using Base64.DEFAULT with its line breaks left
        // in.
        val certChain = chain.map { cert ->
            Base64.encodeToString(cert.encoded, Base64.DEFAULT)
        }

        val payload = SSLMITMTelemetryPayload(certChain)
        val json = Json { }
        val jsonElement = json.encodeToJsonElement(SSLMITMTelemetryPayload.serializer(), payload)
        val payload2 = resultInfo.payload
        // If the result has no payload yet, the telemetry is silently dropped.
        payload2?.detectionSpecificTelemetry = jsonElement
    }
}
