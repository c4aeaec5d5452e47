package com.pritario.websecurityinterface

/**
 * Contains information about a URL's reputation and categorization
 */
data class UrlReputationInfo(
    val category: ReputationCategory,
    val riskLevel: RiskLevel
) {
    /**
     * Categories that a URL can be classified under based on its reputation
     */
    enum class ReputationCategory {
        SAFE,
        TRUSTED,
        PHISHING,
        VIRUS,
        MALWARE,
        GRBL
    }

    /**
     * Risk levels indicating how dangerous a URL might be
     */
    enum class RiskLevel {
        /**
         * UNKNOWN means no level was determined, unlike NONE, which means no risk.
         */
        UNKNOWN,    // No risk level determined
        NONE,       // No risk
        LOW,
        MEDIUM,
        HIGH,
        VERY_HIGH
    }
}
