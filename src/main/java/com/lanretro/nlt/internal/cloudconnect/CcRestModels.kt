package com.lanretro.nlt.internal.cloudconnect

import com.google.gson.annotations.SerializedName

/**
 * A silent cloud connect request: the action, the user's access token (may be empty) and the
 * request body.
 */
class CcRestRequest(val action: String, val accessToken: String, val data: Map<String, Any?>)

/**
 * A job that the cloud connect server asks the client to run.
 */
class CcRestJob {
    @SerializedName("Job")
    val jobName: String = ""

    @SerializedName("Required")
    val isRequired: Boolean = false

    @SerializedName("Data")
    val jobData: Map<String, String> = emptyMap()

    @SerializedName("FailOver")
    val isFailedOver: Boolean = false

    val connectToken: String
        get() = jobData["ConnectToken"] ?: ""

    val productInstance: String
        get() = jobData["ProductInstance"] ?: ""

    val businessFlowId: String
        get() = jobData["BusinessFlowId"] ?: ""

    override fun toString(): String = "CcRestJob(jobName=$jobName, isRequired=$isRequired, isFailedOver=$isFailedOver)"
}

/**
 * The server's answer to a silent cloud connect request: status 0 on success, else a reason.
 */
open class CloudConnectRestResponse {
    @SerializedName("status")
    val status: Int = 1

    @SerializedName("failReason")
    val failReason: String = ""

    @SerializedName("data")
    val ccRestJobs: List<CcRestJob> = emptyList()

    val isSuccess: Boolean
        get() = status == 0
}

/**
 * The server's answer to a RefreshProductInstance request.
 */
class RefreshProductInstanceResponse : CloudConnectRestResponse()
