package vendor.product.reputationquery

import base.platform.reputation.ReputationUpdates
import com.pritario.feature.internetsecurity.FeatureHelper
import com.pritario.websecurityinterface.ErrorInfo
import com.pritario.websecurityinterface.UrlReputationInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import vendor.product.reputation.ReputationResponse
import kotlin.time.Duration.Companion.seconds

/**
 * A source of url reputations. Written from the accessibility listener, which asks the first of
 * [providers]; the one here is web protection's lookup (FeatureHelper.safeWeb: the url reputation
 * client and its server, webreputation.brief.url), which rates a site safe (0), unsafe (1) or
 * allowed (2). Each query runs in the reputation updates' session, so stopping protection
 * aborts it.
 */
interface ReputationProvider {
    suspend fun queryReputation(url: String, country: String): ReputationResponse

    companion object {
        val providers: List<ReputationProvider> = listOf(SafeWebReputationProvider())
    }

    class SafeWebReputationProvider : ReputationProvider {
        override suspend fun queryReputation(url: String, country: String): ReputationResponse = coroutineScope {
            val lookup = async { FeatureHelper.safeWeb.lookupUrl(url, TIMEOUT) }
            ReputationUpdates.sessions.first().add(lookup)
            when (lookup.await()) {
                0 -> ReputationResponse.Success(UrlReputationInfo(UrlReputationInfo.ReputationCategory.SAFE, UrlReputationInfo.RiskLevel.NONE))
                2 -> ReputationResponse.Success(UrlReputationInfo(UrlReputationInfo.ReputationCategory.TRUSTED, UrlReputationInfo.RiskLevel.NONE))
                1 -> ReputationResponse.Success(UrlReputationInfo(UrlReputationInfo.ReputationCategory.MALWARE, UrlReputationInfo.RiskLevel.HIGH))
                else -> ReputationResponse.Failure(ErrorInfo(ErrorInfo.Type.NETWORK_ERROR, 0, "No reputation for $url"))
            }
        }

        companion object {
            private val TIMEOUT = 10.seconds
        }
    }
}
