package com.lanretro.nlt.internal.cloudconnect

import com.google.gson.Gson
import com.lanretro.nlt.NortonLicensing
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The action handlers of all registered handler factories.
 */
internal fun Set<NortonLicensing.HandlerFactory>.createHandlers(): JobHandlers =
    JobHandlers(flatMap { it.getActionHandlers() })

/**
 * Runs the cloud connect jobs that the app's action handlers know.
 */
internal class JobHandlers(private val handlers: List<NortonLicensing.ActionHandler>) {

    class Result(val success: Boolean, val message: String, val exception: Exception?)

    /** Request properties that tell the server which extra jobs the client can run. */
    fun HandlerFactoryInit(action: String): Map<String, String?> {
        val jobs = handlers.flatMap { it.actions }.distinct()
        return if (jobs.isEmpty()) emptyMap() else mapOf("SupportedJobs" to jobs.joinToString(";"))
    }

    /**
     * The action and parameter that run job [jobName] with [jobData]; the action is empty when no
     * handler knows the job.
     */
    fun HandlerFactoryCreate(jobName: String, jobData: Map<String, String>): Pair<String, String> =
        if (handlers.any { jobName in it.actions }) Pair(jobName, Gson().toJson(jobData)) else Pair("", "")

    /** Runs [action] with [param] on the handler that knows it and waits for its result. */
    suspend fun HandlerFactoryRegister(action: String, param: String): Result {
        val handler = handlers.firstOrNull { action in it.actions }
            ?: return Result(false, "No handler for $action", null)
        return suspendCoroutine { continuation ->
            handler.execute(action, param) { success, message, exception ->
                continuation.resume(Result(success, message, exception))
            }
        }
    }
}
