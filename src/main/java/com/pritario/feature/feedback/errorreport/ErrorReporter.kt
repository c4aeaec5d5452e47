/*
 * Prepares an error-report email with sanitized log files and a product-info file attached, and
 * returns an Intent aimed at an email app. On construction the injector fills the lateinit fields
 * and an error_report folder is created under filesDir. buildSendEmailIntent first checks that
 * some app handles mailto, then calls captureLogFiles. That call awaits licenseInfo, flushes the
 * logger, copies nms.log.1 and nms.log.2 with device identifiers stripped, and writes
 * productinfo.txt. Each written path is then turned into a FileProvider content URI and attached.
 */
package com.pritario.feature.feedback.errorreport

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import com.evtevo.authenticator.account.AccountManager
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.License
import com.lanretro.crossappsso.SsoAccount as AccountData
import common.feature.feedback.di.FeedbackInjector
import com.lanretro.symlog.Logger
import com.lanretro.symlog.SymLogger
import common.util.lifecycle.ext.awaitValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * The injected lateinit fields below are assigned only by the injector call in init, so reading
 * any of them before construction finishes throws UninitializedPropertyAccessException.
 */
class ErrorReporter(
    val context: Context
) {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var accountLiveData: LiveData<AccountData>

    @Inject
    lateinit var licenseLiveData: LiveData<out License>

    /**
     * Written as is into the Country line of the product info.
     */
    @Inject
    lateinit var country: String

    val filesDirPath = context.filesDir.absolutePath
    /**
     * Resolves to <filesDir>/error_report, where every copied log and productinfo.txt is written.
     */
    val errorReportDir = filesDirPath.plus(File.separator).plus("error_report")

    init {
        // Must run before anything reads accountManager, accountLiveData, licenseLiveData or
        // country.
        FeedbackInjector.getInstance(context).inject(this)
        // Check directory
        with(File(errorReportDir)) {
            Logger.debug("ErrorReporter", "errorReportDir: $errorReportDir")
            if (!exists()) {
                Logger.debug("ErrorReporter", "errorReportDir does not exist, make the dir. ")
                // mkdir creates only the last path segment. A failure is only logged, and later
                // writes into the folder would then throw FileNotFoundException from
                // FileOutputStream.
                if (!mkdir()) {
                    Logger.error("ErrorReporter", "Error creating error report dir.")
                }
            }
        }
    }

    /**
     * Build Intent that uses local email client to send error report email with selected log files as attachment.
     */
    suspend fun buildSendEmailIntent(supportCaseId: String, issue: String): Intent? {
        // A SENDTO intent with a bare mailto URI is used only to find apps that handle email; the
        // Intent handed back uses ACTION_SEND_MULTIPLE instead.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        val resolveInfoList = context.packageManager.queryIntentActivities(emailIntent, 0)

        // Null means no email app is installed, and callers must handle that case.
        return if (resolveInfoList.isEmpty())
            null
        else {
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(ERROR_REPORT_EMAIL))

                val locale = Locale.getDefault()

                // Format arguments are passed in this order: language code, app version,
                // manufacturer, model, SDK level.
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    context.getString(
                        R.string.fbf_logging_error_report_email_subject,
                        locale.language,
                        appVersion,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.SDK_INT
                    )
                )

                // The case-id text comes first, then the issue text, with no separator added
                // beyond what the string resources contain.
                val emailBodyBuilder = StringBuilder().apply {
                    append(context.getString(R.string.fbf_logging_error_report_email_case_id, supportCaseId))
                    append(context.getString(R.string.fbf_logging_error_report_email_text, issue))
                }

                putExtra(Intent.EXTRA_TEXT, emailBodyBuilder.toString())

                // Suspends while log copies and productinfo.txt are written on the IO dispatcher.
                val attachments = captureLogFiles()
                val fileAttachments = ArrayList<Uri>(attachments.size)
                for (attachment in attachments) {
                    Logger.debug("ErrorReporter", "sendEmail(): add attachment: $attachment")
                    val authority = context.packageName + ".feature.feedback.errorreport.FilesProvider"
                    // getUriForFile throws IllegalArgumentException if the file lies outside the
                    // paths configured for this provider authority.
                    val uri = FileProvider.getUriForFile(context, authority, File(attachment))
                    fileAttachments.add(uri)
                }

                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileAttachments))

                // With exactly one email-capable app, that app is targeted directly. With several,
                // the one the user set as default is used, and if none is, a chooser is shown instead.
                val preferred = context.packageManager.resolveActivity(emailIntent, PackageManager.MATCH_DEFAULT_ONLY)
                // If preferred is null, or is not one of the listed apps (for example a system
                // resolver), nothing in the list matches and resolveInfo stays null.
                var resolveInfo =
                    if (resolveInfoList.size == 1)
                        resolveInfoList[0]
                    else
                        resolveInfoList.firstOrNull { it.activityInfo.packageName == preferred?.activityInfo?.packageName }

                // Because apply is inline, this return leaves buildSendEmailIntent itself, so the
                // chooser or the targeted intent is the function's result.
                return if (resolveInfo != null) {
                    // A default email client is selected
                    Logger.debug("ErrorReporter", "Sending email using $resolveInfo")
                    // Setting an explicit component sends the intent straight to that app without
                    // any picker.
                    component =
                        ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    this
                } else {
                    // Default app is not set, prompt to select the email client.
                    Intent.createChooser(this, context.getString(R.string.fbf_logging_error_report_chooser_title))
                }
            }
        }
    }

    /**
     * Collect selected log files and save to disk for email sending.
     */
    suspend fun captureLogFiles(): List<String> {
        // Awaited before switching to the IO dispatcher, so license and account data are ready
        // before any file is written.
        val licenseInfo = licenseInfo()
        return withContext(Dispatchers.IO) {
            // Flushing first lets recently logged entries reach the nms.log files before they are
            // copied.
            SymLogger.flush()
            val attachments = arrayListOf<String>()

            // Log files, remove sensitive data
            for (i in 1..2) {
                val nmsLogFilePath = filesDirPath.plus(File.separator).plus("nms.log.").plus(i)
                val nmsLogFile = File(nmsLogFilePath)
                if (nmsLogFile.exists()) {
                    // For i = 1 the copy is error_report/nms.log1.txt, with no dot before the
                    // number, unlike the source name nms.log.1.
                    val outputFileName = errorReportDir.plus(File.separator).plus("nms.log").plus(i).plus(
                        ".txt"
                    )
                    // Both files are opened with append set to false, so each capture overwrites
                    // the copy from the previous one.
                    BufferedReader(InputStreamReader(FileInputStream(nmsLogFile), "UTF-8")).use { reader ->
                        BufferedWriter(OutputStreamWriter(FileOutputStream(outputFileName, false), "UTF-8")).use { writer ->
                            // Copy all lines
                            var line = reader.readLine()
                            // Copying continues to end of file, blank lines included. Each
                            // line is written with "\n" whatever line ending the source used.
                            while (line != null) {
                                // Every match, including its optional trailing comma, is removed
                                // and the rest of the line is kept. For example,
                                // a=1,si.android.os.Build.SERIAL=ABC123,b=2 becomes a=1,b=2.
                                writer.write(sensitiveDataPattern.matcher(line).replaceAll("") + "\n")
                                line = reader.readLine()
                            }

                            // The path is added only after the whole file is copied; an
                            // IOException propagates after use closes both streams.
                            attachments.add(outputFileName)
                        }
                    }
                }
            }

            // product information
            val productInfoFilePath = errorReportDir.plus(File.separator).plus("productinfo.txt")
            Logger.debug("ErrorReporter", "sendEmail(): productInfoFilePath: $productInfoFilePath")
            // productinfo.txt is always written, so the returned list has at least one entry and
            // it is last.
            BufferedWriter(OutputStreamWriter(FileOutputStream(productInfoFilePath, false), "UTF-8")).use { writer ->
                val version = appVersion
                writer.write("Version: $version\n")
                // licenseInfo already ends every line with a newline.
                writer.write(licenseInfo)
                attachments.add(productInfoFilePath)
            }

            // Order: log copies by rotation number, then productinfo.txt.
            attachments
        }
    }

    /**
     * Get application version from Package Manager.
     */
    val appVersion: String
        get() {
            // Stays Unknown when the package lookup fails or versionName is null.
            var appVersion = "Unknown"
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                appVersion = pInfo.versionName ?: appVersion
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.debug("ErrorReporter", "getAppVersion(): ${e.message} ")
            }

            return appVersion
        }

    /**
     * Get license information including account info.
     */
    @SuppressLint("HardwareIds")
    suspend fun licenseInfo(): String {
        // Either value may still be null. Account fields then print as empty text, and each
        // license line prints the literal null, because every read below uses a safe call.
        val license = licenseLiveData.awaitValue()
        val accountData = accountLiveData.awaitValue()

        return StringBuilder().apply {
            append("Country: $country")
            append('\n')
            append("Manufacture: ${Build.MANUFACTURER}")
            append('\n')
            append("Model: ${Build.MODEL}")
            append('\n')
            append("Display: ${Build.DISPLAY}")
            append('\n')
            append("Codename: ${Build.VERSION.CODENAME}")
            append('\n')
            append("SDK API: ${Build.VERSION.SDK_INT}")
            append('\n')
            append("Username: ${accountData?.username ?: ""}")
            append('\n')
            append("GUID: ${accountData?.guid ?: ""}")
            append('\n')
            // A null or empty username gives NOT_LOGIN whatever the token state. A username with
            // an OIDC token gives LOGGED_IN, and a username without one gives LOGIN_EXPIRED.
            val loginState =
                if (accountData?.username.isNullOrEmpty())
                    NOT_LOGIN
                else if (accountManager.hasOidcToken())
                    LOGGED_IN
                else
                    LOGIN_EXPIRED
            append("Login state: $loginState")
            append('\n')
            append("IDP: ${accountData?.idp ?: ""}")
            append('\n')
            append("SKUM: ${license?.payment?.method}")
            append('\n')
            append("SKUF: ${license?.payment?.last4}")
            append('\n')
            append("SKUP: ${license?.payment?.token}")
            append('\n')
            append("EndpointId: ${license?.purchase?.orderId}")
            append('\n')
            append("PSN: ${license?.payment?.brand}")
            append('\n')
            append("Product state: ${license?.productState}")
            append('\n')
            append("Days left: ${license?.state?.status}")
            append('\n')
            append("isLicenseActivated: ${license?.state?.isFrozen}")
            append('\n')
            append("isLicenseActive: ${license?.state?.isVerified}")
            append('\n')
            append("isFreemium: ${license?.state?.isOwned}")
            append('\n')
            append("isPremium: ${license?.flags?.isAutoRenew}")
            append('\n')
            append("isTrial: ${license?.flags?.isActive}")
            append('\n')
            append("isProvisionalLicense: ${license?.state?.isRenewable}")
            append('\n')
            append("isAutoRenew: ${license?.state?.isShared}")
            append('\n')
            append("isLicenseCanceled: ${license?.state?.isValid}")
            append('\n')
            append("isSeatCancelled: ${license?.subscription?.isActive}")
            append('\n')
            append("isLicenseExpired: ${license?.state?.isLocked}")
            append('\n')
            append("isLicenseLocalCopyValid: ${license?.state?.isEntitled}")
            append('\n')
        }.toString()
    }

    /**
     * sensitiveDataPattern joins six alternatives. Each matches one identifier key, optionally
     * quoted, followed by = or :, its value, and an optional comma, so replaceAll in
     * captureLogFiles removes the whole key-value pair.
     */
    companion object {
        private const val ERROR_REPORT_EMAIL = "reports@support.example"
        private const val NOT_LOGIN = "NOT_LOGIN"
        private const val LOGGED_IN = "LOGGED_IN"
        private const val LOGIN_EXPIRED = "LOGIN_EXPIRED"

        // Device identifiers that are removed from log lines before they are attached
        @JvmField
        val sensitiveDataPattern: Pattern = Pattern.compile(
            "(\"?si.Context.SystemService.TelephonyService.SimSerialNumber\"?[=:]\"?[0-9]+\"?[,]?)" +
                "|(\"?si.Context.SystemService.WifiService.ConnectionInfo.MacAddress\"?[=:]\"?([0-9a-fA-F]{1,2}:){5}([0-9a-fA-F]{1,2})\"?[,]?)" +
                "|(\"?si.java.net.InetAddress\\[[a-zA-Z0-9_]+\\].HostAddress\\[[0-9]+\\]\"?[=:]\"?([0-9a-fA-F.:]+)\"?[,]?)" +
                "|(\"?si.Context.SystemService.TelephonyService.DeviceId\"?[=:]\"?[0-9]+\"?[,]?)" +
                "|(\"?si.android.os.Build.SERIAL\"?[=:]\"?[a-zA-Z0-9]+\"?[,]?)" +
                "|(\"?si.android.os.SystemProperties.ril.serialnumber(/e)?\"?[:=]\"?[a-zA-Z0-9]+\"?[,]?)"
        )
    }
}
