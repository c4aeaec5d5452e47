package com.pritario.websecurityinterface

/**
 * Error information container
 */
data class ErrorInfo(
    val type: Type,
    val code: Int,
    val message: String
) {
    /**
     * Adding a constant affects every exhaustive when over Type.
     */
    enum class Type {
        SERVER_ERROR,    // Server-side error
        NETWORK_ERROR,   // Network connectivity issue
        NO_REPUTATION,   // Reputation data not available
        INVALID_URL,     // URL is malformed
        UNKNOWN         // Unknown error type
    }
}
