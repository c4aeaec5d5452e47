package vendor.product.reputation

import com.pritario.websecurityinterface.ErrorInfo
import com.pritario.websecurityinterface.UrlReputationInfo

/** The answer to a url reputation query. Written from the accessibility listener. */
sealed class ReputationResponse {
    data class Success(val urlReputationInfo: UrlReputationInfo) : ReputationResponse()

    data class Failure(val error: ErrorInfo) : ReputationResponse()
}
