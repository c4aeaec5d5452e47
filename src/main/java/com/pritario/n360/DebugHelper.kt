/*
 * Gathers device, app, license and account facts into one string map that is exposed as debugInfo
 * LiveData. Locale, security patch and the debuggable flag are set at once when the map is built.
 * Component versions are read once, off the main thread, by a liveData builder. License and
 * account streams are merged in as MediatorLiveData sources. Each source's observer writes into
 * the same mutable map and re-sets it, so keys accumulate across updates, and sources only deliver
 * while debugInfo has an active observer.
 */
package com.pritario.n360

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Build
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.core.license.N360License
import com.lanretro.crossappsso.SsoAccount as AccountData
import com.lanretro.nlt.License
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DebugHelper(private val app: N360App) {

    /**
     * The block starts when the LiveData is first observed. It runs the package and database
     * lookups on the IO dispatcher and emits a single map with three keys.
     */
    @SuppressLint("WebViewApiAvailability")
    private val componentVersionLiveData: LiveData<Map<String, String>> = liveData {
        val componentVersions = withContext(Dispatchers.IO) {
            mapOf(
                Pair("google_play_service_version", getGooglePlayServiceVersion()),
                Pair("web_view_version", getWebViewVersion()),
                Pair("sqlite_version", getSqliteVersion()),
            )
        }
        emit(componentVersions)
    }

    /**
     * Reports "unknown" when the Play services package is not installed.
     */
    private fun getGooglePlayServiceVersion() = try {
        app.packageManager.getPackageInfo("com.google.android.gms", 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        "unknown"
    }

    private fun getWebViewVersion(): String {
        // getCurrentWebViewPackage exists only from API 26, so older devices, or devices with no
        // current provider, get "unknown".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebView.getCurrentWebViewPackage()?.versionName ?: "unknown"
        } else {
            "unknown"
        }
    }

    // reads the SQLite library version through a temporary in-memory database
    private fun getSqliteVersion(): String {
        return try {
            // use closes both the cursor and the database after the query. A null cursor, an empty
            // result or an SQLiteException all yield "unknown".
            SQLiteDatabase.openOrCreateDatabase(":memory:", null).use { db ->
                db.rawQuery("select sqlite_version() AS sqlite_version", null)?.use { cursor ->
                    if (cursor.moveToNext()) cursor.getString(0) else "unknown"
                } ?: "unknown"
            }
        } catch (e: SQLiteException) {
            "unknown"
        }
    }

    private class DebugInfoLiveData(helper: DebugHelper) : MediatorLiveData<Map<String, String>>() {
        /**
         * This single map instance is the value every time, updated in place and re-set on each
         * change rather than copied.
         */
        val values = mutableMapOf<String, String>()
        init {
            values["locale"] = Locale.getDefault().toString()
            values["security_patch"] = Build.VERSION.SECURITY_PATCH
            values["debuggable"] = (
                (helper.app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ).toString()
            // Posts the three static keys before any source has delivered.
            setValue(values)
            addSource(helper.componentVersionLiveData, ComponentVersionObserver())
            addSource(N360License.instance.licenseLiveData(helper.app), LicenseObserver())
            addSource(N360License.instance.accountLiveData(), LoginStateObserver())
        }

        private inner class ComponentVersionObserver : Observer<Map<String, String>> {
            override fun onChanged(componentVersions: Map<String, String>) {
                values.putAll(componentVersions)
                value = values
            }
        }

        private inner class LicenseObserver : Observer<License> {
            override fun onChanged(license: License) {
                values["partner"] = license.vendor.id
                values["partner_unit_id"] = license.vendor.unitId
                values["skup"] = license.payment.skup
                values["product_state"] = license.productState.name
                values["remaining_days"] = license.state.remainingDays.toString()
                value = values
            }
        }

        private inner class LoginStateObserver : Observer<AccountData?> {
            override fun onChanged(account: AccountData?) {
                // An account with an empty idp is reported as "norton", and a null account as
                // "unknown".
                values["idp"] = account?.let { if (it.idp.isEmpty()) "norton" else it.idp } ?: "unknown"
                // For example, a non-empty token with need_relogin().isValid() true gives
                // LOGGED_IN, and the same token with isValid false gives LOGIN_EXPIRED. An empty
                // token or a null account gives NOT_LOGIN.
                val accountValue = when {
                    account == null -> "NOT_LOGIN"
                    (account.accessToken.isNotEmpty() && N360License.instance.need_relogin().isValid()) -> "LOGGED_IN"
                    (account.accessToken.isNotEmpty() && !N360License.instance.need_relogin().isValid()) -> "LOGIN_EXPIRED"
                    else -> "NOT_LOGIN"
                }
                values["login_state"] = accountValue
                value = values
            }
        }
    }

    val debugInfo: LiveData<Map<String, String>> = DebugInfoLiveData(this)
}
