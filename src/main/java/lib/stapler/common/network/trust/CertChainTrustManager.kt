package lib.stapler.common.network.trust

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * A trust manager that keeps the certificate chain it was last asked to trust. Written from its
 * implementer (program B's CertChainCapturingTrustManager, used by the SSL MITM task).
 */
interface CertChainTrustManager : X509TrustManager {
    /** The chain of the last server check, or null before one. */
    val certChain: List<X509Certificate>?
}
