package com.pritario.staplerclassifiers.networkdetections.suspicioushotspot.nrs

import android.content.Context
import com.lanretro.starmobile.accesspoint.ApReputation as AccessPointReputation
import lib.shared.core.network.reputation.cache.AccessPointReputationCache
import shared.core.classifier.device.DefaultDeviceInfoProvider
import shared.core.classifier.device.DeviceInfoProvider

/**
 * Client for communicating with NRS
 * @param context Context object.
 * @param url URL to query reputation.
 * @param accessPointReputationCache Cache of access point reputations.
 * @param deviceInfoProvider Provider of device information.
 */
class NRSClient(
    private val context: Context,
    private val url: String,
    private val accessPointReputationCache: AccessPointReputationCache = AccessPointReputationCache(context),
    private val deviceInfoProvider: DeviceInfoProvider = DefaultDeviceInfoProvider()
) {

    /**
     * The cache and device info provider default to new instances, so callers that pass only
     * context and url get a fresh cache per client; sharing reputations across clients requires
     * passing one cache in. The empty companion object gives other code a place to attach
     * extension members such as constants or factories without changing this class.
     */
    companion object

    /**
     * Result of an NRS reputation query.
     *
     * @param errorCode Specifies if the [accessPointReputation] field contains valid result.
     * @param accessPointReputation Reputation created from a response sent by NRS server.
     */
    data class QueryResult(
        val errorCode: ErrorCode,
        val accessPointReputation: AccessPointReputation? = null
    ) {

        /**
         * Specifies result of a NRS query.
         */
        enum class ErrorCode {

            /**
             * Indicates the server response was received and successfully parsed.
             */
            SUCCESS,

            /**
             * Indicates the client couldn't build a request without some essential data.
             */
            ERROR_BAD_REQUEST,

            /**
             * Indicates the client couldn't parse the server response.
             */
            ERROR_INVALID_SERVER_RESPONSE,

            /**
             * Indicates that an invalid reputation was received.
             */
            ERROR_MISSING_REPUTATION
        }
    }
}
