/*
 * Keeps a downloadable NCP script current in the app's files directory and runs app events through
 * it inside web sessions. startBootstrap either downloads the script or sends an app_start event
 * straight away. It downloads when no version is stored or the last attempt is more than ten days
 * old. A download builds bootstrap.html from bundled assets and asks its JavaScript for a newer
 * script. It then copies the chosen file to platformbridge.js, stores its version and path in the
 * "ncpv2" preferences, and sends app_start with upgrade set. Events become an NCP.processEvent
 * call run against platformbridge.html, and a reply status of 9999 starts another download.
 */
package com.lanretro.ncpv2

import android.content.Context
import android.content.SharedPreferences
import com.lanretro.ncpv2.bridge.SessionCallback
import com.lanretro.ncpv2.bridge.WebSessionManager
import com.lanretro.ncpv2.bridge.json
import com.pritario.analytics.AnalyticsTracker
import com.lanretro.symlog.Logger
import androidx.annotation.VisibleForTesting
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.serialization.Serializable

/**
 * Holds only the context; all persistent state lives in shared preferences and files under
 * filesDir, so separate instances see the same state.
 */
class Bootstrap(private val context: Context) {

    /**
     * Returns null when the event type has no mapping or a message event lacks its id. The event
     * name and the parameter are each wrapped in single quotes and joined by commas. For MSG_OPEN
     * with id m1 the result is roughly return NCP.processEvent('message_read','{\"id\":\"m1\"}');,
     * and with empty data only the quoted name is passed.
     */
    @VisibleForTesting
    internal fun eventToJavascript(event: NcpEvent, data: String? = ""): String? {
        @Serializable
        data class MessageEventParameters(val id: String)

        val args = ArrayList<String>()
        val js = when (event.type) {
            NcpEvent.Type.APP_START -> "app_start"
            NcpEvent.Type.APP_LICENSE_CHANGED -> "message_sync"
            NcpEvent.Type.MSG_OPEN -> "message_read"
            NcpEvent.Type.MSG_DELETE -> "message_deleted"
            NcpEvent.Type.NOTIFICATION_ACTION -> "on_notification_action"
            NcpEvent.Type.SCHEDULE -> "schedule_due"
            else -> {
                Logger.warn(TAG, "Unknown event ${event.type.name}")
                return null
            }
        }.also { args.add(it) }

        val param = when(event.type) {
            NcpEvent.Type.MSG_OPEN, NcpEvent.Type.MSG_DELETE -> {
                // This return leaves the whole function with null, so no script is built for the
                // message event.
                val messageId = event.messageId ?: return null
                val messageEvent = MessageEventParameters(messageId)
                json.encodeToString(MessageEventParameters.serializer(), messageEvent)
            }
            else -> data ?: ""
        }

        if (param.isNotEmpty()) {
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again.
            args.add(param.replace("\\", "\\\\").replace("\"", "\\\""))
        }
        val argString = args.joinToString(",") { "'$it'" }

        return "return NCP.processEvent($argString);"
    }

    /**
     * Reads the bridge.js asset as text and yields an empty string when the asset cannot be opened
     * or read.
     */
    internal fun getBridgeJavascript(): String {
        return try {
            context.assets.open(BRIDGE_JS).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Looked up from the context on every access rather than kept in a field.
     */
    private val storage: SharedPreferences
        get() = context.getSharedPreferences("ncpv2", Context.MODE_PRIVATE)

    private val rootPath: String = context.filesDir.absolutePath
        
    private fun checkAndFormatPath(path: String, filename: String): String? {
        val fullPath = File(path, filename)
        if (!fullPath.exists()) return null
        val filepath = fullPath.absolutePath
        return if (filepath.startsWith(FILE_PATTERN)) filepath else "$FILE_PATTERN$filepath"
    }

    /**
     * An output file that already exists is returned untouched, so later changes to the inputs are
     * not picked up. The merge stops with null at the first missing input, before anything is
     * written. Script tags follow list order, so the bootstrap or platform script loads before
     * bridge.js.
     */
    private fun mergeFiles(workPath: String, outHtml: String, inputJs: List<String>): String? {
        val f = File(workPath, outHtml)
        if (f.exists()) {
            return f.absolutePath
        }
        var scripts = ""
        inputJs.forEach { 
            val p = checkAndFormatPath(workPath, it)

            if (p == null) {
                Logger.warn(TAG, "$it does not exist, failed to merge into $outHtml")
                return null
            }
            scripts += "<script type=\"text/javaScript\" src=\"$p\"></script>"
        }
        f.writeText("""
            <!DOCTYPE html>
            <html>
                <head>
                    <meta charset="utf-8"/>
                </head>
                <body>
                    $scripts
                </body>
            </html>
        """.trimIndent())

        return f.absolutePath
    }

    /**
     * The path is returned even when the merge failed, in which case it names a file that does not
     * exist.
     */
    internal fun getPlatformBridgeHtml() : String {
        if (!File(rootPath, PLATFORMBRIDGE_HTML).exists()) {
            mergeFiles(rootPath, PLATFORMBRIDGE_HTML, listOf(PLATFORMBRIDGE_JS, BRIDGE_JS))
        }
        return File(rootPath, PLATFORMBRIDGE_HTML).absolutePath
    }

    /**
     * A path already under rootPath counts as in place and returns true without copying. Otherwise
     * the file is copied over any existing destination, and copyTo throws when the origin is
     * missing.
     */
    private fun moveToRootPath(originPath: String, destName: String): Boolean {
        if (!originPath.startsWith(rootPath)) {
            val origin = File(originPath)
            val dest = File(rootPath, destName)

            origin.copyTo(dest, true)
            Logger.debug(TAG, "moving file $originPath to ${dest.absoluteFile}")
            return dest.exists()
        }
        return true
    }

    /**
     * Only top-level asset entries are listed, and files already in filesDir are never
     * overwritten, so they keep their earlier content.
     */
    private fun loadFileFromAssets() {
        context.applicationContext.assets.list("")?.forEach { item ->
            if (item.endsWith(".js") || item.endsWith(".html")) {
                val file = File(rootPath, item)
                if (!file.exists()) {
                    Logger.debug(TAG, "moving file $item ")
                    context.applicationContext.assets.open(item).use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                }
            }
        }
    }

    /**
     * Example: with a stored version and a last attempt 11 days ago this returns true, and at 3
     * days false. abs makes a stored time in the future count by its distance too.
     */
    private fun shouldUpdateNCPScript(): Boolean {
        if (getNCPScriptVersion() == VERSION_NOT_EXIST) return true
        val last = storage.getLong(NCP_UPDATE_LAST, 0)
        return (Calendar.getInstance().time.time).let {
            abs(it - last) > TimeUnit.DAYS.toMillis(10)
        }
    }

    /**
     * Each call opens a new session on platformbridge.html and runs entry there. The session
     * closes after the first returned value, which is checked for an update request.
     */
    private fun executeNCPScript(entry: String) {

        Logger.debug(TAG, "Execute NCP script: $entry ")
        AnalyticsTracker.getInstance().log("[NCP] executeNCPScript [$entry] Start.")
        WebSessionManager.createWebSession(context, getPlatformBridgeHtml(), entry, object : SessionCallback {
            override fun onReturnFromJavascript(data: String) {
                validatePlateformBridgeResponse(data)
                AnalyticsTracker.getInstance().log("[NCP] executeNCPScript [$entry] Complete.")
            }
            override fun closeOnReturn(): Boolean {
                return true
            }
        })
    }

    /**
     * A reply that fails to parse is only logged; any status other than the update code just ends
     * the run.
     */
    internal fun validatePlateformBridgeResponse(responseData: String) {
        try {
            val response =
                json.decodeFromString(NCPScriptResponse.serializer(), responseData)
            Logger.debug(TAG, "Receive data from NCP execution: $responseData")
            when (response.status) {
                NCP_UPDATE_CODE -> {
                    Logger.debug(TAG, "NCP script asked for update.")
                    downloadNCPScript()
                }
                else -> {
                    Logger.debug(TAG, "NCP script executed. Close.")
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error for NCP script: ${e.message}")
        }
    }

    /**
     * result holds a second JSON document, decoded as BootstrapNCPResponse when status is 0.
     */
    @Serializable
    @VisibleForTesting
    data class BootstrapResponse(val status: Int, val message: String, val result: String)
    @Serializable
    @VisibleForTesting
    data class BootstrapNCPResponse(
        val url: String = "",
        val version: Int)

    @Serializable
    data class NCPScriptResponse(
        val status: Int)

    @Serializable
    data class AppStartEventArgument(val upgrade: Boolean = false)

    /**
     * The attempt time is stored before the session starts. A download that fails or never replies
     * therefore still delays the next ten-day check, although a missing version forces a retry
     * anyway.
     */
    private fun downloadNCPScript() {
        loadFileFromAssets()
        val initialPage = mergeFiles(rootPath, BOOTSTRAP_HTML, listOf(BOOTSTRAP_JS, BRIDGE_JS))

        if (initialPage != null) {
            val version = getNCPScriptVersion()
            Logger.debug(TAG, "Downloading NCP.js, current version is $version")

            storage.edit().putLong(
                NCP_UPDATE_LAST,
                Calendar.getInstance().time.time
            ).apply()

            // Passes the stored version, which is 0 when none has been saved.
            val script = "return new bootstrap().getNcp($version);"

            WebSessionManager.createWebSession(
                context,
                initialPage,
                script,
                object : SessionCallback {
                    override fun onReturnFromJavascript(data: String) {
                        Logger.debug(TAG, "Receive data for NCP downloading,  data[$data]")
                        val response =
                            json.decodeFromString(BootstrapResponse.serializer(), data)

                        if (response.status == 0) {
                            Logger.debug(
                                TAG,
                                "NCP script downloaded at: ${response.result}"
                            )
                            val oldVersion = storage.getInt(NCP_VERSION, VERSION_NOT_EXIST)
                            val oldPath = storage.getString(NCP_PATH, "") ?: ""
                            val bootstrapResult =
                                json.decodeFromString(
                                    BootstrapNCPResponse.serializer(),
                                    response.result
                                )
                            // Example: with 3 stored and 4 returned, the url's file is copied.
                            // With 3 returned, the old path is kept; it already lies under
                            // rootPath, so nothing is copied. The returned version is stored
                            // either way.
                            val newPath =
                                if (bootstrapResult.version > oldVersion)
                                    bootstrapResult.url
                                else oldPath

                            // Preferences are updated only after the copy reports that the
                            // destination exists.
                            if(moveToRootPath(newPath, PLATFORMBRIDGE_JS)) {
                                val absPath = File(rootPath, PLATFORMBRIDGE_JS).absolutePath
                                storage.edit()
                                    .putInt(NCP_VERSION, bootstrapResult.version)
                                    .putString(NCP_PATH, absPath)
                                    .apply()
                                Logger.debug(
                                    TAG,
                                    "NCP script saved, new version is " +
                                        "${bootstrapResult.version}. Post app_start flow again."
                                )
                                val upgradeEventArgs =
                                    AppStartEventArgument(upgrade = true)
                                // On the download path, app_start runs only here, once the new
                                // script is in place; the exeJs given to startBootstrap is not
                                // passed on.
                                processEvent(
                                    NcpEvent(0, NcpEvent.Type.APP_START, ""),
                                    json.encodeToString(
                                        AppStartEventArgument.serializer(),
                                        upgradeEventArgs
                                    )
                                )
                            }
                        }
                    }
                    override fun closeOnReturn(): Boolean {
                        return true
                    }
                }
            )
        }
    }

    internal fun getNCPScriptVersion(): Int {
        return storage.getInt(NCP_VERSION, VERSION_NOT_EXIST)
    }

    /**
     * exeJs is placed before the event script with a separating space; an event that maps to null
     * runs nothing.
     */
    internal fun processEvent(event: NcpEvent, data: String? = "", exeJs: String = "") {
        eventToJavascript(event, data)?.let { executeNCPScript("$exeJs $it") }
    }

    /**
     * Entry point. It either starts a download, with app_start following from its callback, or
     * sends app_start with upgrade false and exeJs prepended.
     */
    fun startBootstrap(exeJs: String = "") {
        if (shouldUpdateNCPScript()) {
            Logger.debug(TAG, "NCP script needs update. Download NCP script first.")
            downloadNCPScript()
        } else {
            Logger.debug(TAG, "NCP script is ready. Launch app_start flow. ")
            val upgradeEventArgs =
                AppStartEventArgument(
                    upgrade = false
                )
            processEvent(
                NcpEvent(0, NcpEvent.Type.APP_START, ""),
                json.encodeToString(
                    AppStartEventArgument.serializer(),
                    upgradeEventArgs
                ),
                exeJs
            )
        }
    }

    companion object {
        private const val FILE_PATTERN = "file://"
        private const val TAG = "NCP:Bootstrap"
        private const val BOOTSTRAP_HTML = "bootstrap.html"
        private const val BOOTSTRAP_JS = "bootstrap.js"
        private const val PLATFORMBRIDGE_HTML = "platformbridge.html"
        private const val PLATFORMBRIDGE_JS = "platformbridge.js"
        private const val BRIDGE_JS = "bridge.js"
        private const val NCP_VERSION = "bootstrap.ncp_version"
        private const val NCP_PATH = "bootstrap.ncp_path"
        private const val NCP_UPDATE_LAST = "bootstrap.ncp_last_attempt"
        /**
         * Default returned when no version is stored, which makes shouldUpdateNCPScript return
         * true.
         */
        private const val VERSION_NOT_EXIST = 0
        /**
         * Status in the platform bridge reply that triggers a fresh download.
         */
        private const val NCP_UPDATE_CODE = 9999
    }

}
