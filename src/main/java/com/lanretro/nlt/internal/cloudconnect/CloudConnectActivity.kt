package com.lanretro.nlt.internal.cloudconnect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.license.cloud.ocr.OcrKeyResultCallback
import com.google.gson.Gson
import com.lanretro.javascriptbridge.JavaScriptBridge
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.CCActionResult
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.internal.ComponentProvider
import com.lanretro.nlt.internal.productinstance.ProductCoreModel
import com.lanretro.symlog.Logger
import com.pritario.regionlocator.RegionLocator
import dagger.internal.DoubleCheck
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The cloud connect screen (written from its callers). It runs the action its starter
 * gives under [EXTRA_PARAMETERS]: a silent action ([CCActionParams.loud] false) is sent to the
 * cloud connect server's REST API ([startRestRequest]); a loud one, or a silent one the server
 * hands back (LAUNCHCCTLOUD), opens the cloud connect page ([CloudConnectUrl]) in a web view whose
 * JavaScript bridge answers the page: device info, licence properties and the jobs it sends. Its
 * result is kept in preferences, so it can be read after the screen has finished, and goes back
 * to the starter with the action.
 */
class CloudConnectActivity : AppCompatActivity() {

    /** The cloud connect page's view and its JavaScript bridge. */
    var webView: WebView? = null
    var javaScriptBridge: JavaScriptBridge? = null

    /** The action this flow runs. */
    var actionParams: CCActionParams = CCActionParams.None()

    /** The cloud connect key the action carries, which the page is given. */
    var ccKey: String = ""

    /** The country the region locator gave the page. */
    var region: String = ""

    /** Whether the page's jobs are being run. */
    var isProcessingJobs = false

    /** Resumes the job that waits for the key scan's result. */
    var ocrKeyCallback: OcrKeyResultCallback? = null

    lateinit var regionLocator: dagger.Lazy<RegionLocator>
    lateinit var license: dagger.Lazy<License>
    lateinit var maltClient: dagger.Lazy<MaltClient>
    lateinit var productCoreModel: dagger.Lazy<ProductCoreModel>

    /** A new REST client per request: a request closes its client. */
    lateinit var cloudConnectRestClient: Provider<CloudConnectRestClient>

    /** The app's handler factories, which add the jobs they can run to the page's properties. */
    val extraParamProviders: Set<NortonLicensing.HandlerFactory>
        get() = HandlerFactories

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentProvider.instance.getComponent(applicationContext)
        regionLocator = DoubleCheck.lazy(Provider { RegionLocator(applicationContext, component.requestQueue(), 10000) })
        license = DoubleCheck.lazy(component.licenseProvider)
        maltClient = DoubleCheck.lazy(component.maltClientProvider)
        productCoreModel = DoubleCheck.lazy(component.productCoreModelProvider)
        cloudConnectRestClient = Provider { CloudConnectRestClient(applicationContext) }

        intent.setExtrasClassLoader(CCActionParams::class.java.classLoader)
        actionParams = intent.getParcelableExtra(EXTRA_PARAMETERS) ?: CCActionParams.None()
        ccKey = actionParams.cckey
        Logger.info("nlt", "Cloud connect action ${actionParams.action}, loud = ${actionParams.loud}")
        if (actionParams.loud) {
            launchCloudConnect()
        } else {
            lifecycleScope.launch { startRestRequest(this@CloudConnectActivity) }
        }
    }

    /** Opens the cloud connect page for [actionParams], its bridge answering the page. */
    fun launchCloudConnect() {
        val view = webView ?: WebView(this).also {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            setContentView(it)
            webView = it
        }
        view.visibility = View.VISIBLE
        javaScriptBridge?.destroy()
        val handlers = listOf<Any>(JSDeviceInfoAction(this), JSLicenseAction(this), JSJobProcessor(this), JSUIAction(this))
        javaScriptBridge = JavaScriptBridge(view, BridgeListener(this, handlers))
        view.loadUrl(CloudConnectUrl())
    }

    /** Shows the page again after its jobs ran, if it was showing when they started. */
    fun restoreVisibility(wasVisible: Boolean) {
        webView?.visibility = if (wasVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OCR_REQUEST) {
            val callback = ocrKeyCallback
            ocrKeyCallback = null
            callback?.onResult(resultCode, data)
        }
    }

    override fun onDestroy() {
        javaScriptBridge?.destroy()
        webView?.destroy()
        super.onDestroy()
    }

    /** Ends the flow with the result code, which getCCResult then reads. */
    fun finishWithResult(resultCode: Int) {
        finishWithError(resultCode, "")
    }

    /** Ends the flow with the result code and the reason it failed. */
    fun finishWithError(resultCode: Int, reason: String) {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString("action", actionParams.action)
            .putInt("result_code", resultCode)
            .putString("detail_code", reason)
            .apply()
        setResult(resultCode, Intent()
            .putExtra(EXTRA_FLOW_RESULT, CCActionResult(actionParams.action, resultCode, reason))
            .putExtra(EXTRA_ACTION_PARAM, actionParams))
        finish()
    }

    /** Lets the bridge's handlers run only for the cloud connect server's pages. */
    private class BridgeListener(private val activity: CloudConnectActivity, private val handlers: List<Any>) :
        JavaScriptBridge.Listener {
        override fun shouldExecuteJavaScriptApi(apiName: String): Boolean =
            Uri.parse(activity.webView?.url ?: "").host == Uri.parse(CloudConnectUrl()).host

        override fun getJavaScriptApiHandlers(): List<Any> = handlers
    }

    /** The page's device-info call. */
    class JSDeviceInfoAction(val activity: CloudConnectActivity) {
        @JavaScriptBridge.Api(names = ["get-device-info"])
        fun getDeviceInfo(name: String, params: JSONArray, callback: JavaScriptBridge.ApiCallback) {
            activity.lifecycleScope.launch { DeviceInfoCoroutine(this@JSDeviceInfoAction, callback).invokeSuspend() }
        }
    }

    /** The page's licence-properties call. */
    class JSLicenseAction(val activity: CloudConnectActivity) {
        @JavaScriptBridge.Api(names = ["get-license-properties"])
        fun getLicenseProperties(name: String, params: JSONArray, callback: JavaScriptBridge.ApiCallback) {
            activity.lifecycleScope.launch { getLicenseProperties(activity, callback) }
        }
    }

    /** The page's end of the flow: "0" or nothing is success, any other value the failure's reason. */
    class JSUIAction(val activity: CloudConnectActivity) {
        @JavaScriptBridge.Api(names = ["close-browser"])
        fun closeBrowser(name: String, params: JSONArray, callback: JavaScriptBridge.ApiCallback) {
            val result = params.optString(0, "")
            callback.onComplete(0, null)
            if (result.isEmpty() || result == "0") activity.finishWithResult(0) else activity.finishWithError(1, result)
        }
    }

    /**
     * The page's jobs (its call "process-jobs" with the list of jobs): each job's result is
     * {code, name, data: {job.result: "0" on success, job.output}}.
     */
    class JSJobProcessor(val activity: CloudConnectActivity) {

        @JavaScriptBridge.Api(names = ["process-jobs"])
        fun processJobs(name: String, params: JSONArray, callback: JavaScriptBridge.ApiCallback) {
            val jobs = params.optJSONArray(0) ?: JSONArray()
            val start = JSONObject().put("code", 0).put("data", JSONObject().put("job.result", "0"))
            val visibility = activity.webView?.visibility ?: View.VISIBLE
            activity.isProcessingJobs = true
            activity.lifecycleScope.launch {
                ProcessJobsCoroutine(this@JSJobProcessor, jobs, start, JSONArray(), visibility, callback).invokeSuspend()
            }
        }

        fun jobResult(name: String, success: Boolean, output: String): JSONObject =
            JSONObject().put("code", 0).put("name", name)
                .put("data", JSONObject().put("job.result", if (success) "0" else "1").put("job.output", output))

        private fun jobResult(name: String, result: MaltClient.MaltResult) = jobResult(name, result.success, result.output)

        /** Activates the licence with the job's connect token. */
        suspend fun activateLicense(name: String, data: JSONObject?): JSONObject =
            jobResult(name, activity.maltClient.get().activateByConnectToken(data?.optString("ConnectToken") ?: ""))

        /** Asks the licence servers whether the subscription was renewed. */
        suspend fun renewPoll(name: String, data: JSONObject?): JSONObject =
            jobResult(name, activity.maltClient.get().checkRenewalStatus())

        /** Takes the job's product instance: its serial to the licence, then its data files. */
        suspend fun applyProductInstance(name: String, data: JSONObject?): JSONObject {
            val productInstance = data?.optString("ProductInstance") ?: ""
            if (productInstance.isEmpty()) {
                return jobResult(name, false, "EMPTY_PRODUCT_INSTANCE")
            }
            ProductCoreModel.updateTracker.begin()
            try {
                if (!activity.maltClient.get().activateByPsn(productInstance).success) {
                    return jobResult(name, false, "SYNC_PSN_FAILED")
                }
                val applied = activity.productCoreModel.get().applyProductInstance(productInstance)
                return if (applied.success) jobResult(name, true, "")
                else jobResult(name, false, if (applied.retryable) "APPLY_PRODUCT_INSTANCE_FAILED" else "APPLY_PRODUCT_INSTANCE_FAILED_NO_RETRY")
            } finally {
                ProductCoreModel.updateTracker.end()
            }
        }

        /** Syncs the licence with the licence servers. */
        suspend fun licenseSync(name: String, data: JSONObject?): JSONObject =
            suspendCoroutineUninterceptedOrReturn<Any?> { syncLicense(name, data, it) } as JSONObject

        /**
         * The licence sync's steps: the sync (which suspends, [SyncLicenseContinuation] resuming
         * here with its outcome), then the job's result.
         */
        @Suppress("UNCHECKED_CAST")
        fun syncLicense(name: String?, data: JSONObject?, continuation: Continuation<Any?>): Any? {
            val resumed = continuation as? SyncLicenseContinuation
            if (resumed != null && resumed.label and Int.MIN_VALUE != 0) {
                val outcome = (resumed.result as Result<Any?>).getOrThrow() as MaltClient.MaltResult
                return jobResult(resumed.spill0 as String, outcome)
            }
            val step = SyncLicenseContinuation(this, continuation)
            step.spill0 = name
            val sync: suspend (MaltClient) -> MaltClient.MaltResult = { it.syncLicense() }
            val outcome = (sync as (MaltClient, Continuation<Any?>) -> Any?).invoke(activity.maltClient.get(), step)
            if (outcome === COROUTINE_SUSPENDED) {
                return outcome
            }
            return jobResult(name ?: "", outcome as MaltClient.MaltResult)
        }

        /** A job of the app's handler factories. */
        suspend fun handleExtraJob(name: String, data: JSONObject?): JSONObject {
            val jobData = mutableMapOf<String, String>()
            data?.keys()?.forEach { jobData[it] = data.optString(it) }
            val handlers = activity.extraParamProviders.createHandlers()
            val (action, param) = handlers.HandlerFactoryCreate(name, jobData)
            if (action.isEmpty()) {
                return jobResult(name, false, "JOB_ACTION_EMPTY_$name")
            }
            val result = handlers.HandlerFactoryRegister(action, param)
            return jobResult(name, result.success, result.message)
        }
    }

    companion object {
        private const val PREFS_NAME = "nlt.cloudconnect.result"

        /** The extra that carries the flow's [CCActionParams] to the screen. */
        const val EXTRA_PARAMETERS = "cc.parameters"

        /** The extra of the screen's result that carries the action it ran. */
        const val EXTRA_ACTION_PARAM = "com.pritario.nlt.extra.CC_ACTION_PARAM"

        /** The extra of the screen's result that carries its [CCActionResult]. */
        const val EXTRA_FLOW_RESULT = "com.pritario.nlt.extra.CC_FLOW_RESULT"

        /** The request code of the key scan that a GETOCRKEY job starts. */
        const val OCR_REQUEST = 88

        /** The result of the last cloud connect flow; action "none" when there was none. */
        fun getCCResult(context: Context): CCActionResult {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return CCActionResult(
                prefs.getString("action", null) ?: "none",
                prefs.getInt("result_code", -1),
                prefs.getString("detail_code", null) ?: ""
            )
        }
    }
}

/** The properties the handler factories add to the page's for [action]. */
internal fun getExtraPasseToJS(providers: Set<NortonLicensing.HandlerFactory>, action: String): Map<String, String?> =
    providers.createHandlers().HandlerFactoryInit(action)
