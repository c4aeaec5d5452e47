package core.app.features.devicesecurity.model

import java.security.KeyStore
import java.security.cert.X509Certificate

/**
 * An untrusted user certificate still on the device: its alias in the device's CA store, whom it
 * names and who issued it.
 */
data class UntrustedCertificateInfo(val alias: String, val subject: String, val issuer: String) {

    /** The certificates of [aliases] that the device's CA store still holds. */
    class Builder(private val aliases: List<String>) {
        fun build(): List<UntrustedCertificateInfo> {
            val store = try {
                KeyStore.getInstance("AndroidCAStore").apply { load(null, null) }
            } catch (e: Exception) {
                return emptyList()
            }
            return aliases.mapNotNull { alias ->
                val certificate = store.getCertificate(alias) as? X509Certificate ?: return@mapNotNull null
                UntrustedCertificateInfo(alias, certificate.subjectX500Principal.name, certificate.issuerX500Principal.name)
            }
        }
    }
}
