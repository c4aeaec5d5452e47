/*
 * Routes calls made from JavaScript in a WebView to native API objects and returns their results
 * to the page. A method name from JavaScript is mapped to a MethodType by methodNameToType, and
 * Bridge uses that type to pick one of its injected APIs. The two JavascriptInterface entry points
 * both take base64 parameters and decode them into UTF-8 JSON text before dispatch. The sync entry
 * returns the API's result encoded as base64. The async entry gives the API a BridgeCallback whose
 * result is encoded and pushed back into the page by running a script on the Main dispatcher of
 * the shared coroutine scope. Data that JavaScript returns through onReturnFromJavascript is
 * passed to WebSessionManager for the same WebView.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.lanretro.symlog.Logger
import com.lanretro.ncpv2.bridge.MethodType.*
import com.lanretro.ping.PingEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Name of the JavaScript namespace used for the Android side of the bridge.
 */
const val JS_ANDROID_NAMESPACE = "Android"

/** Maps JS-side exposed method names to [MethodType]. */
internal fun String.methodNameToType(): MethodType = when (this) {
    // Crypto
    "decrypt" -> MethodType.CRYPTO_DECRYPT
    "verifyJws" -> MethodType.CRYPTO_VERIFY_JWS

    // Database, scheduling and storage
    "createDatabase" -> MethodType.DATABASE_CREATE_DATABASE
    "deleteDatabase" -> MethodType.DATABASE_DELETE_DATABASE
    "executeSql" -> MethodType.DATABASE_EXECUTE_SQL
    "schedule" -> MethodType.SCHEDULING_SCHEDULE
    "cancel" -> MethodType.SCHEDULING_CANCEL
    "exists" -> MethodType.STORAGE_EXISTS
    "read" -> MethodType.STORAGE_READ
    "write" -> MethodType.STORAGE_WRITE
    "delete" -> MethodType.STORAGE_DELETE
    "move" -> MethodType.STORAGE_MOVE
    "makeDirectory" -> MethodType.STORAGE_MAKE_DIRECTORY
    "makeTempFile" -> MethodType.STORAGE_MAKE_TEMP_FILE
    "makeTempDirectory" -> MethodType.STORAGE_MAKE_TEMP_DIRECTORY
    "unzip" -> MethodType.STORAGE_UNZIP
    "pathSeparator" -> MethodType.STORAGE_PATH_SEPARATOR

    // Product, SPOC, network, web session, ping and OAuth
    "loadUrl" -> MethodType.PRODUCT_LOAD_URL
    "loadJavascript" -> MethodType.PRODUCT_LOAD_JAVASCRIPT
    "launchUi" -> MethodType.PRODUCT_LAUNCH_UI
    "performOperation" -> MethodType.PRODUCT_PERFORM_OPERATION
    "register" -> MethodType.SPOC_REGISTER
    "unregister" -> MethodType.SPOC_UNREGISTER
    "getProperties" -> MethodType.PRODUCT_GET_PROPERTIES
    "setSecureProperty" -> MethodType.PRODUCT_SET_SECURE_PROPERTY
    "getSecureProperties" -> MethodType.PRODUCT_GET_SECURE_PROPERTIES
    "request" -> MethodType.NETWORK_REQUEST
    "close" -> MethodType.WEB_SESSION_MANAGER_CLOSE
    "logPing" -> MethodType.PING_LOG_PING
    "getSersAccessToken" -> MethodType.OAUTH_GET_SERS_ACCESS_TOKEN
    "getSsoAccessToken" -> MethodType.OAUTH_GET_SSO_ACCESS_TOKEN

    // Messages
    "displayAlert" -> MethodType.MESSAGE_DISPLAY_ALERT
    "closeAlert" -> MethodType.MESSAGE_CLOSE_ALERT
    "minimizeAlert" -> MethodType.MESSAGE_MINIMIZE_ALERT
    "closeAllAlert" -> MethodType.MESSAGE_CLOSE_ALL_ALERT
    "displayInboxMessage" -> MethodType.MESSAGE_DISPLAY_INBOX_MESSAGE
    "displayNotification" -> MethodType.MESSAGE_DISPLAY_NOTIFICATION
    "dismissNotification" -> MethodType.MESSAGE_DISMISS_NOTIFICATION
    "setSystemAlertState" -> MethodType.MESSAGE_SET_SYSTEM_ALERT_STATE
    "purgeInboxMessage" -> MethodType.MESSAGE_PURGE_INBOX_MESSAGE
    "onNewMessage" -> MethodType.MESSAGE_ON_NEW_MESSAGE
    "onPurgeMessage" -> MethodType.MESSAGE_PURGE_INBOX_MESSAGE
    "onMessageStateChange" -> MethodType.MESSAGE_ON_MESSAGE_STATE_CHANGED

    else -> MethodType.METHOD_UNKNOWN
}

/**
 * Each API defaults to an implementation built from context, and any of them can be replaced by
 * passing an instance. The same coroutineScope goes to the message and ping APIs and also runs
 * every async reply. webView is both the target for reply scripts and the key WebSessionManager
 * uses for this session.
 */
class Bridge(
        private val webView: WebView,
        context: Context,
        private val coroutineScope: CoroutineScope,
        private val networkApi: NetworkApi = (NetworkApiImpl(context)),
        private val cryptoApi: CryptoApi = CryptoApiImpl(context),
        private val databaseApi: DatabaseApi = DatabaseApiImpl(context),
        private val storageApi: StorageApi = StorageApiImpl(context),
        private val productApi: ProductApi = ProductApiImpl(SecureStorageImpl(context), context),
        private val schedulingApi: SchedulingApi = SchedulingApiImpl(context),
        private val oauthApi: OAuthApi = OAuthApiImpl(),
        private val messageApi: MessageApi = MessageApiImpl(context, coroutineScope),
        private val pingApi: PingApi = PingApiImpl(PingEngine.getInstance(), coroutineScope),
        private val spocApi: SpocApi = SpocApiImpl(context)
) {
    companion object {
        /**
         * Log tag shared by every log line written by this class.
         */
        private const val TAG = "[NCPv2 Bridge]"
    }

    // Expose Synchronous Java code to Javascript. Note that this will be done on a
    // non-UI thread. The value placed in the result must be a base64 encoded string.
    @JavascriptInterface
    fun nativeProcessSync(methodName: String,
                          parameters: String): String {
        // The caller sends parameters as base64. The decoded bytes are read as UTF-8 JSON text,
        // and every API below receives that text unparsed.
        val argsJson = parameters.fromBase64().toString(Charsets.UTF_8)
        Logger.debug(TAG, "processSync before method [$methodName] with args $argsJson")
        // This when is used as an expression and has no else branch, so Kotlin requires a branch
        // for every MethodType constant. Adding a constant to MethodType therefore fails to
        // compile until it is handled here.
        val result = when (methodName.methodNameToType()) {
            NETWORK_REQUEST -> networkApi.request(argsJson)
            STORAGE_READ -> storageApi.read(argsJson)
            STORAGE_WRITE -> storageApi.write(argsJson)
            STORAGE_DELETE -> storageApi.delete(argsJson)
            STORAGE_MOVE -> storageApi.move(argsJson)
            STORAGE_EXISTS -> storageApi.exists(argsJson)
            STORAGE_MAKE_DIRECTORY -> storageApi.makeDirectory(argsJson)
            STORAGE_MAKE_TEMP_DIRECTORY -> storageApi.makeTempDirectory(argsJson)
            STORAGE_MAKE_TEMP_FILE -> storageApi.makeTempFile(argsJson)
            // The path separator needs no input, so the decoded arguments are ignored for this
            // call.
            STORAGE_PATH_SEPARATOR -> storageApi.pathSeparator()
            STORAGE_UNZIP -> storageApi.unzip(argsJson)
            CRYPTO_DECRYPT -> cryptoApi.decrypt(argsJson)
            CRYPTO_VERIFY_JWS -> cryptoApi.verifyJws(argsJson)
            SPOC_REGISTER -> spocApi.register(argsJson)
            SPOC_UNREGISTER -> spocApi.unregister(argsJson)
            SCHEDULING_SCHEDULE -> schedulingApi.schedule(argsJson)
            SCHEDULING_CANCEL -> schedulingApi.cancel(argsJson)
            DATABASE_CREATE_DATABASE -> databaseApi.createDatabase(argsJson)
            DATABASE_DELETE_DATABASE -> databaseApi.deleteDatabase(argsJson)
            DATABASE_EXECUTE_SQL -> databaseApi.executeSql(argsJson)
            // The token getters take no arguments, so any parameters sent with them are dropped.
            OAUTH_GET_SSO_ACCESS_TOKEN -> oauthApi.getSsoAccessToken()
            OAUTH_GET_SERS_ACCESS_TOKEN -> oauthApi.getSersAccessToken()
            PRODUCT_GET_PROPERTIES -> productApi.getProperties(argsJson)
            PRODUCT_GET_SECURE_PROPERTIES -> productApi.getSecureProperties(argsJson)
            PRODUCT_SET_SECURE_PROPERTY -> productApi.setSecureProperty(argsJson)
            PRODUCT_LAUNCH_UI -> productApi.launchUi(argsJson)
            PRODUCT_LOAD_URL -> productApi.loadUrl(argsJson)
            PRODUCT_LOAD_JAVASCRIPT -> productApi.loadJavascript(argsJson)
            PRODUCT_PERFORM_OPERATION -> productApi.performOperation(argsJson)
            PING_LOG_PING -> pingApi.logPing(argsJson)
            MESSAGE_ON_MESSAGE_STATE_CHANGED -> messageApi.onMessageStateChange(argsJson)
            MESSAGE_DISPLAY_NOTIFICATION -> messageApi.displayNotification(argsJson)
            MESSAGE_DISMISS_NOTIFICATION -> messageApi.dismissNotification(argsJson)
            MESSAGE_DISPLAY_ALERT -> messageApi.displayAlert(argsJson)
            MESSAGE_CLOSE_ALERT -> messageApi.closeAlert(argsJson)
            // Closing all alerts takes no arguments.
            MESSAGE_CLOSE_ALL_ALERT -> messageApi.closeAllAlerts()
            MESSAGE_MINIMIZE_ALERT -> messageApi.minimizeAlert(argsJson)
            MESSAGE_SET_SYSTEM_ALERT_STATE -> messageApi.setSystemAlertState(argsJson)
            MESSAGE_ON_NEW_MESSAGE -> messageApi.onNewMessage(argsJson)
            MESSAGE_DISPLAY_INBOX_MESSAGE -> messageApi.displayInboxMessage(argsJson)
            // Both the "purgeInboxMessage" and "onPurgeMessage" names map to this type, so both
            // reach this branch.
            MESSAGE_PURGE_INBOX_MESSAGE -> messageApi.purgeInboxMessage(argsJson)
            // Closing the session returns straight out of the method. The empty string is
            // therefore not passed through toBase64, and the "after" log line is not written for
            // this call.
            WEB_SESSION_MANAGER_CLOSE -> {
                WebSessionManager.destroyWebSession(webView)
                return ""
            }

            // asJson encodes the shared FAIL_UNKNOWN_METHOD constant and then restores its default
            // message and clears its result. A message or result set earlier with withMessage or
            // withResult is sent once here and is not kept for later calls.
            METHOD_UNKNOWN -> {
                Logger.debug(TAG, "missed method $methodName")
                BridgeResponse.FAIL_UNKNOWN_METHOD.asJson()
            }
        }
        Logger.debug(TAG, "processSync after method [$methodName]")
        // Every branch except the session close ends here, so all other results reach JavaScript
        // as base64 text.
        return result.toBase64()
    }

    // Expose Asynchronous Java code to Javascript. Note that this will be done on a
    // non-UI thread.
    @SuppressWarnings("LongMethod")
    @JavascriptInterface
    fun nativeProcessAsync(methodName: String,
                           parameters: String,
                           callbackId: String) {

        // The parameters are decoded the same way as in the sync path, from base64 into UTF-8 JSON
        // text.
        val argsJson = parameters.fromBase64().toString(Charsets.UTF_8)

        // A fresh callback is created for each call and keeps the callbackId that JavaScript
        // supplied. This lets each reply reach the pending request that made it.
        val callback = object : BridgeCallback(callbackId) {
            override fun onResult(data: String) {
                // JSONObject.quote turns the callbackId into a quoted, escaped JavaScript string
                // literal, so quotes or backslashes in the id cannot break the script. The data is
                // base64 encoded and stripped of newlines, because a line break inside the
                // double-quoted literal would be a syntax error. For callbackId abc, the script
                // begins bridge.util.native.onResponse("abc"," and continues with the encoded
                // data.
                val javascriptToCall = "bridge.util.native.onResponse(${JSONObject.quote(this.callbackId)},\"${data.toBase64().replace("\n", "")}\")"
                Logger.debug(TAG, "Send response to Javascript for callback [${this.callbackId}]")
                // evaluateJavascript must be called on the WebView's UI thread. The APIs may call
                // onResult from any thread, so the script is always launched on Main.
                coroutineScope.launch(Main) {
                    webView.evaluateJavascript(javascriptToCall, null)
                }
            }

        }
        Logger.debug(TAG, "processAsync before method [$methodName] with args $argsJson")
        // Each API gets the callback and is responsible for calling onResult. This method returns
        // as soon as the call is dispatched and does not wait for the result.
        when (methodName.methodNameToType()) {
            NETWORK_REQUEST -> networkApi.request(argsJson, callback)
            STORAGE_READ -> storageApi.read(argsJson, callback)
            STORAGE_WRITE -> storageApi.write(argsJson, callback)
            STORAGE_DELETE -> storageApi.delete(argsJson, callback)
            STORAGE_MOVE -> storageApi.move(argsJson, callback)
            STORAGE_EXISTS -> storageApi.exists(argsJson, callback)
            STORAGE_MAKE_DIRECTORY -> storageApi.makeDirectory(argsJson, callback)
            STORAGE_MAKE_TEMP_DIRECTORY -> storageApi.makeTempDirectory(argsJson, callback)
            STORAGE_MAKE_TEMP_FILE -> storageApi.makeTempFile(argsJson, callback)
            STORAGE_PATH_SEPARATOR -> storageApi.pathSeparator(callback)
            STORAGE_UNZIP -> storageApi.unzip(argsJson, callback)
            CRYPTO_DECRYPT -> cryptoApi.decrypt(argsJson, callback)
            CRYPTO_VERIFY_JWS -> cryptoApi.verifyJws(argsJson, callback)
            SPOC_REGISTER -> spocApi.register(argsJson, callback)
            SPOC_UNREGISTER -> spocApi.unregister(argsJson, callback)
            SCHEDULING_SCHEDULE -> schedulingApi.schedule(argsJson, callback)
            SCHEDULING_CANCEL -> schedulingApi.cancel(argsJson, callback)
            DATABASE_CREATE_DATABASE -> databaseApi.createDatabase(argsJson, callback)
            DATABASE_DELETE_DATABASE -> databaseApi.deleteDatabase(argsJson, callback)
            DATABASE_EXECUTE_SQL -> databaseApi.executeSql(argsJson, callback)
            OAUTH_GET_SSO_ACCESS_TOKEN -> oauthApi.getSsoAccessToken(callback)
            OAUTH_GET_SERS_ACCESS_TOKEN -> oauthApi.getSersAccessToken(callback)
            PRODUCT_GET_PROPERTIES -> productApi.getProperties(argsJson, callback)
            PRODUCT_GET_SECURE_PROPERTIES -> productApi.getSecureProperties(argsJson, callback)
            PRODUCT_SET_SECURE_PROPERTY -> productApi.setSecureProperty(argsJson, callback)
            PRODUCT_LAUNCH_UI -> productApi.launchUi(argsJson, callback)
            PRODUCT_LOAD_URL -> productApi.loadUrl(argsJson, callback)
            PRODUCT_LOAD_JAVASCRIPT -> productApi.loadJavascript(argsJson, callback)
            PRODUCT_PERFORM_OPERATION -> productApi.performOperation(argsJson, callback)
            PING_LOG_PING -> pingApi.logPing(argsJson, callback)
            MESSAGE_ON_MESSAGE_STATE_CHANGED -> messageApi.onMessageStateChange(argsJson, callback)
            MESSAGE_DISPLAY_NOTIFICATION -> messageApi.displayNotification(argsJson, callback)
            MESSAGE_DISMISS_NOTIFICATION -> messageApi.dismissNotification(argsJson, callback)
            MESSAGE_DISPLAY_ALERT -> messageApi.displayAlert(argsJson, callback)
            MESSAGE_CLOSE_ALERT -> messageApi.closeAlert(argsJson, callback)
            MESSAGE_CLOSE_ALL_ALERT -> messageApi.closeAllAlerts(callback)
            MESSAGE_MINIMIZE_ALERT -> messageApi.minimizeAlert(argsJson, callback)
            MESSAGE_SET_SYSTEM_ALERT_STATE -> messageApi.setSystemAlertState(argsJson, callback)
            MESSAGE_ON_NEW_MESSAGE -> messageApi.onNewMessage(argsJson, callback)
            MESSAGE_DISPLAY_INBOX_MESSAGE -> messageApi.displayInboxMessage(argsJson, callback)
            MESSAGE_PURGE_INBOX_MESSAGE -> messageApi.purgeInboxMessage(argsJson, callback)
            // After the session is destroyed, the callback still replies with empty data, so the
            // pending JavaScript request receives a response.
            WEB_SESSION_MANAGER_CLOSE -> {
                WebSessionManager.destroyWebSession(webView)
                callback.onResult("")
            }
            // An unknown name still answers through the callback, so the JavaScript caller gets a
            // FAIL_UNKNOWN_METHOD response instead of waiting forever.
            METHOD_UNKNOWN -> {
                Logger.error(TAG, "unknown method")
                callback.onResult(BridgeResponse.FAIL_UNKNOWN_METHOD.asJson())
            }
        }

        // This line is logged once dispatch returns, which for asynchronous APIs can be before
        // their result is sent.
        Logger.debug(TAG, "processAsync after method [$methodName] with callbackID [$callbackId]")
    }
    // Hands data returned from Javascript for a callback id to the web session manager
    @JavascriptInterface
    fun onReturnFromJavascript(callbackId: String,
                               data: String) {
        // This bridge's webView is passed along so that WebSessionManager can match the callbackId
        // to this WebView's session.
        WebSessionManager.handleReturnFromJavascript(webView, callbackId, data)
    }

}
