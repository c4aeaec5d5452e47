package app.common.license.cloud.ocr

import android.app.Activity
import android.content.Intent
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Written from its caller, the cloud connect page's GETOCRKEY job: resumes the job,
 * suspended while the key scan runs, with the scanned key as the job's output, or a failed job
 * when the scan ended without a key.
 */
class OcrKeyResultCallback(
    private val continuation: Continuation<JSONObject>,
    private val processor: CloudConnectActivity.JSJobProcessor,
    private val jobTitle: String
) {
    fun onResult(resultCode: Int, data: Intent?) {
        val key = data?.getStringExtra("key_ocr_value") ?: ""
        continuation.resume(processor.jobResult(jobTitle, resultCode == Activity.RESULT_OK && key.isNotEmpty(), key))
    }
}
