/*
 * Reads the app ids stored under one risk category and splits them into installed and
 * no-longer-installed lists, which the UI observes as LiveData. At construction the ids are read
 * from the event database into categorizedAppsLiveData. Two lazily built mediators rebuild their
 * lists whenever that id list changes or a package add/remove broadcast arrives. Installed apps
 * take their label, icon and first-install time from PackageManager, while missing apps only get a
 * name from the app store client, kept in a per-package cache. The receiver registered in init is
 * unregistered in onCleared.
 */
package com.pritario.feature.appsecurity

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritario.reportcard.internal.ReportCardImpl
import com.lanretro.android.appstoreanalyzer.AppStoreManager
import com.lanretro.android.appstoreanalyzer.QueryCallback
import com.reliancejio.mobilesecurity.R
import com.lanretro.android.appstoreanalyzer.AppInfo
import com.core.security.apps.AppDetails
import app.security.engine.core.AppIconLoader
import com.pritario.reportcard.ReportCardFactory
import com.lanretro.symlog.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

open class ReportCardViewModel(
    private val app: Application,
    private val category: String
) : ViewModel() {

    /**
     * Lazy, so the factory lookup and cast happen only on the first query. The cast throws
     * ClassCastException if the factory's instance is not a ReportCardImpl.
     */
    private val eventDatabase by lazy {
        (ReportCardFactory.getInstance() as ReportCardImpl).eventDatabase
    }

    private var categorizedAppsLiveData = MutableLiveData<List<String>>()
    /**
     * Keyed by package name. Once a lookup result is stored it is reused by every later refresh
     * for the life of the view model, whatever result the store returned.
     */
    private val appInfoCache by lazy { ConcurrentHashMap<String, AppInfo>() }


    /**
     * Its Boolean value is never read. Each assignment makes both mediators below rebuild their
     * lists, and LiveData dispatches even when the same value is set again.
     */
    private val appUpdateLivedata by lazy { MutableLiveData<Boolean>()}

    // Signals a refresh whenever a package is installed or removed
    private val appUpdateReceiver = object :BroadcastReceiver(){
        override fun onReceive(contxt:Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED -> {
                    // setValue needs the main thread, and a receiver registered without a handler
                    // gets onReceive on the main thread.
                    appUpdateLivedata.value = true
                }
            }
        }

    }

    /**
     * Lazy, so the mediator and its loads start only when getInstalledCategorizedApps is first
     * called.
     */
    private val installedCategorizedAppsLiveData by lazy {
        MediatorLiveData<List<AppDetails>>().apply {
            viewModelScope.launch {
                // If the ids have not been posted yet, this passes null and publishes an empty
                // list. The categorizedAppsLiveData source then replaces it once the ids arrive.
                value = getInstalledAppDetails(categorizedAppsLiveData.value, app.applicationContext)
            }
            addSource((categorizedAppsLiveData)) {
                // Each trigger launches its own coroutine. The assignment runs back on the main
                // dispatcher of viewModelScope after withContext(IO) returns.
                viewModelScope.launch {
                    value =
                        getInstalledAppDetails(categorizedAppsLiveData.value, app.applicationContext)
                }
            }
            addSource((appUpdateLivedata)) {
                viewModelScope.launch {
                    value =
                        getInstalledAppDetails(categorizedAppsLiveData.value, app.applicationContext)
                }
            }
        }
    }
    /**
     * Built like the installed mediator, but its list holds only the packages that are no longer
     * installed.
     */
    private val uninstalledCategorizedAppsData by lazy {
        MediatorLiveData<List<AppDetails>>().apply {
            viewModelScope.launch {
                value = getUninstalledAppDetails(categorizedAppsLiveData.value, app.applicationContext)
            }
            addSource(categorizedAppsLiveData) {
                viewModelScope.launch {
                    value = getUninstalledAppDetails(categorizedAppsLiveData.value, app.applicationContext)
                }
            }
            addSource(appUpdateLivedata) {
                viewModelScope.launch {
                    value = getUninstalledAppDetails(categorizedAppsLiveData.value, app.applicationContext)
                }
            }
        }
    }

    companion object {
        const val TAG = "ReportCardViewModel"
    }

    init {
        viewModelScope.launch {
            categorizedAppsLiveData.postValue(loadCategorizedApps(category))
        }
        // Package broadcasts carry a package: data URI, and a filter without a matching data
        // scheme would not match them.
        IntentFilter().apply {
            addDataScheme("package")
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_ADDED)
            app.applicationContext.registerReceiver(appUpdateReceiver, this)
        }
    }


    /**
     * Flags 0 makes this a plain existence check. NameNotFoundException means the package is not
     * installed for this user.
     */
    private fun isAppInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    open fun getCategorizedApps(): LiveData<List<String>> {
        return categorizedAppsLiveData
    }

    /**
     * Returns an empty list when appPackages is null. A package removed between the filter and the
     * lookups below is skipped.
     */
    suspend fun getInstalledAppDetails(appPackages: List<String>?, applicationContext: Context): List<AppDetails> = withContext(Dispatchers.IO) {
        val appDetailsList = mutableListOf<AppDetails>()
        val packageManager = applicationContext.packageManager
        // A null list skips the whole chain, and the method returns an empty list.
        appPackages?.filter { isAppInstalled(it, packageManager) }?.forEach { packageName ->
            val applicationInfo = try {
                packageManager.getApplicationInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                return@forEach
            }
            val appName = packageManager.getApplicationLabel(applicationInfo).toString()
            val appIcon = try {
                AppIconLoader.loadIcon(
                    applicationContext,
                    packageManager,
                    packageManager.getPackageInfo(packageName,0),
                    R.dimen.malware_list_app_icon_size
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // Falls back to the bundled generic icon when the package disappears during icon
                // loading. The !! throws if that drawable cannot be loaded.
                AppCompatResources.getDrawable(applicationContext, R.drawable.android_icon)!!
            }
            // The package info is fetched again here. If the package was removed after the label
            // lookup, the entry is dropped rather than added without a date.
            val installDate = try {
                packageManager.getPackageInfo(packageName, 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                return@forEach
            }
            appDetailsList.add(AppDetails(packageName, appName, appIcon, installDate))
        }
        appDetailsList
    }

    open fun getInstalledCategorizedApps(): LiveData<List<AppDetails>> {
        return installedCategorizedAppsLiveData
    }

    suspend fun getUninstalledAppDetails(appPackages: List<String>?, applicationContext: Context): List<AppDetails> = withContext(Dispatchers.IO) {
        val appDetailsList = mutableListOf<AppDetails>()
        val packageManager = applicationContext.packageManager
        // Keeps only the ids that PackageManager no longer finds. Icon and install date are left
        // null because there is no installed package to read them from.
        appPackages?.filter { !isAppInstalled(it, packageManager) }?.forEach { packageName ->
            val appInfo = if (appInfoCache.containsKey(packageName)) {
                appInfoCache[packageName]
            } else {
                queryStoreForAppInfo(packageName, Locale.getDefault()).also {
                    appInfoCache[packageName] = it
                }
            }
            // A missing store name becomes an empty string, so the entry is still listed.
            val appName = appInfo?.appName?:""
            appDetailsList.add(AppDetails(packageName, appName, null, null))
        }
        appDetailsList
    }

    open fun getUninstalledCategorizedApps(): LiveData<List<AppDetails>> {
        return uninstalledCategorizedAppsData
    }

    /**
     * An empty category returns an empty list without opening the database.
     */
    suspend fun loadCategorizedApps(category: String): List<String> = withContext(Dispatchers.IO) {
        if (category.isEmpty()) {
            return@withContext mutableListOf()
        }

        // Quotes are doubled so the category stays inside the SQL string literal
        val query = """
                    SELECT DISTINCT app_id FROM app_security_scan
                    WHERE risk_category = '${category.replace("'", "''")}'
                    AND scanned_on_gp == 0;
                """.trimIndent()

        val cursor = eventDatabase.rawQuery(query, null)
        val appIdList = mutableListOf<String>()

        cursor.use {
            while (it.moveToNext()) {
                // Null and empty ids are dropped. DISTINCT in the query already keeps each id
                // once.
                val appId = it.getString(it.getColumnIndex("app_id"))
                if (!appId.isNullOrEmpty()) {
                    appIdList.add(appId)
                }
            }
        }
        return@withContext appIdList
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the receiver registered in init, so broadcasts stop reaching a cleared view
        // model.
        app.unregisterReceiver(appUpdateReceiver)
    }
    /**
     * Suspends until the store callback fires. Every result branch resumes with the same info
     * object, so callers always get an AppInfo and must check info.result themselves.
     * suspendCoroutine throws IllegalStateException if the callback resumes more than once.
     */
    suspend fun queryStoreForAppInfo(appPkgName: String, deviceLocale: Locale): AppInfo = withContext(Dispatchers.Main) {
        suspendCoroutine {
            val appInfo = AppInfo().apply {
                locale = deviceLocale
                // The store client's names: the store in packageName, the app in detailUrl
                packageName = "Google Marketplace"
                detailUrl = appPkgName
            }
            AppStoreManager.getInstance().queryAppInfo(appInfo, 8, QueryCallback { info ->
                when (info.result) {
                    AppInfo.Result.SUCCESS -> {
                        Logger.debug(TAG, info.toString())
                        Logger.debug(TAG, info.packageName + " is available.")
                        it.resume(info)
                    }

                    AppInfo.Result.NETWORK_ERROR -> {
                        Logger.debug(TAG, "Cannot query the availability due to network error")
                        it.resume(info)
                    }

                    else -> {
                        Logger.debug(TAG, info.packageName + " is NOT available.")
                        it.resume(info)
                    }
                }
            })
        }
    }
}
