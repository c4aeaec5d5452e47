package com.lanretro.ncpv2.bridge

/**
 * Enumeration defining a set of Bridge response types.
 */
enum class BridgeResponse(
    val status: Int,
    var message: String,
    var result: String? = null,
) {
    SUCCESS(0, "success"),
    /**
     * Several failures share status 1000, so only the message tells them apart.
     */
    FAIL_UNKNOWN_METHOD(1000, "fail: method is unknown"),
    FAIL_PATH_NOT_FOUND(1000, "fail: path is empty"),
    FAIL_INVALID_ARGUMENTS(1000, "fail: arguments are invalid"),
    FAIL_OPERATION_NOT_COMPLETED(1000, "fail: unable to complete operation"),
    FAIL_NOT_SUPPORTED(100, "fail: not supported api"),
    FAIL(1000, "fail: unknown failure");

    private val defaultMessage: String = message

    /**
     * Converts this enum to a JSON compatible response string.
     */
    fun asJson(): String = json.encodeToString(CommonResponse.serializer(), CommonResponse(status, message, result))
        .also {
            message = defaultMessage
            result = null
        }

    /**
     * Mutates the shared enum constant, so this message sticks for every later use of this value
     * until the next asJson call restores the default.
     */
    fun withMessage(message: String): BridgeResponse {
        this.message = message
        return this
    }

    /**
     * The result also persists on the shared constant until the next asJson call clears it.
     */
    fun withResult(result: String): BridgeResponse {
        this.result = result
        return this
    }
}
