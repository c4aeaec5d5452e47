/*
 * Runs a list of jobs sent from JavaScript strictly in order, each gated on the previous outcome.
 * A job runs only while the last result has code 0 and data."job.result" equal to "0". Each job's
 * result is appended to the shared result array and becomes the next gate. GETOCRKEY starts an
 * activity and suspends until the OcrKeyResultCallback stored on the activity resumes the
 * continuation. After the loop, the activity's processing flag is cleared, its visibility is
 * restored, and the callback gets the collected results.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.content.Intent
import android.view.View
import app.common.license.cloud.ocr.OcrKeyResultCallback
import com.lanretro.symlog.Logger
import com.lanretro.javascriptbridge.JavaScriptBridge
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

class ProcessJobsCoroutine(
        private val processor: CloudConnectActivity.JSJobProcessor,
        private val jobs: JSONArray,
        private var lastResult: JSONObject,
        private val result: JSONArray,
        private val oldVisibility: Int,
        private val callback: JavaScriptBridge.ApiCallback
) {

    suspend fun invokeSuspend() {
        val activity = processor.activity
        var jobResult: JSONObject
        for (i in 0 until jobs.length()) {
            val job = jobs.getJSONObject(i)
            val jobTitle = job.getString("Job")
            // A missing Data field or an explicit JSON null both pass null data to the job
            // handler.
            val data = if (job.has("Data") && job.get("Data") != JSONObject.NULL)
                job.getJSONObject("Data")
            else
                null
            Logger.info("nlt", "Process job: $jobTitle")
            // lastResult starts as the object passed to the constructor, so the first job also
            // runs only if that initial result signals success.
            if (lastResult.getInt("code") == 0 &&
                    lastResult.getJSONObject("data").getString("job.result") == "0"
            ) {
                // Any unrecognised job title is routed to handleExtraJob.
                jobResult = when (jobTitle) {
                    "ACTIVATION" ->
                        processor.activateLicense(jobTitle, data)
                    "GETOCRKEY" -> {
                        Logger.debug("nlt", "Enter scanOcrKey, name = $jobTitle, data = $data")
                        // Suspend until resume is called when the activity returns
                        activity.startActivityForResult(
                                Intent(activity, OcrActivationKeyActivity::class.java),
                                88
                        )
                        // The loop is paused here until the stored callback resumes the
                        // continuation with a JSONObject, and that object becomes this job's
                        // result.
                        suspendCoroutine<JSONObject> { continuation ->
                            activity.ocrKeyCallback = OcrKeyResultCallback(
                                    continuation,
                                    processor,
                                    jobTitle
                            )
                        }

                    }
                    "RENEWPOLL" ->
                        processor.renewPoll(jobTitle, data)
                    "APPLYPRODUCTINSTANCE" ->
                        processor.applyProductInstance(jobTitle, data)
                    "LICENSESYNC" ->
                        processor.licenseSync(jobTitle, data)
                    else ->
                        processor.handleExtraJob(jobTitle, data)
                }
                // Example: with jobs A, B and C, if A returns job.result "1", A's result is still
                // appended. B then fails the gate and the loop breaks, so C is never looked at.
                lastResult = jobResult
                result.put(lastResult)
            } else {
                Logger.warn("nlt", "Failed on last job. Stop processing $jobTitle")
                // No job after this one is run or logged.
                break
            }
        }

        Logger.info("HandlerRegistration", "End of process-jobs")
        activity.isProcessingJobs = false
        // restoreVisibility takes only whether the view was visible before, not the original
        // visibility value.
        val wasVisible = oldVisibility == View.VISIBLE
        activity.restoreVisibility(wasVisible)
        // This reports code 0 even when the loop stopped early, so the caller must inspect the
        // individual job results.
        callback.onComplete(0, result)
    }
}
