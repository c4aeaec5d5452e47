/*
 * Reports the state of the app advisor and real-time scan features, and builds the malware cards
 * that the security screen shows. Advisor status depends on the app security feature, a permission
 * check and the auto-scan UI switch. Real-time status depends only on the setup check in
 * PackageUtils. The malware count and the malware list are both built in viewModelScope and
 * published through LiveData: the count call returns a new LiveData on every call, while the list
 * call writes into a LiveData the caller passes in. The list is built in steps: query malicious
 * rows from the threat scanner provider, drop blank and ignored entries, resolve a name and icon
 * for each row, then map each threat type to the card's button text and image.
 */
package com.pritario.feature.appsecurity

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretro.symlog.Logger
import shared.feature.security.common.AdvisorGpConfig
import app.security.engine.core.AppIconLoader
import app.feature.security.core.AppProvider
import app.security.engine.core.MalwareCardItem
import shared.app.feature.appsecurity.PackageUtils
import shared.feature.security.common.SettingsStore
import app.security.engine.core.ThreatInfoProvider.ThreatInfoItem
import app.core.permission.AllFilesAccessChecker as PermissionChecker
import com.lanretro.feature.threatscanner.ThreatUris
import com.lanretro.feature.threatscanner.ThreatScanner.ThreatType
import com.pritario.widgets.CardType
import com.reliancejio.mobilesecurity.R
import java.io.File
import java.util.HashSet
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

open class AppSecurityMainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The checks run in order: auto-scan not good on the device gives NOT_AVAILABLE, missing
     * permissions give SETUP_REQUIRED, the UI switch turned off gives TURNED_OFF, and anything
     * else gives SETUP_DONE. Every branch inside apply returns from the function, so the final
     * return is reached only when the feature lookup yields null.
     */
    open fun getAppAdvisorStatus(): AppAdvisorGPStatus {
        AppProvider.get().getAppSecurityFeature(getApplication<Application>())?.apply {
            if (!isAutoScanGoodOnDevice)
                return AppAdvisorGPStatus.NOT_AVAILABLE
            else {
                if (!PermissionChecker().hasPermissions(getApplication<Application>(), AdvisorGpConfig().permissions)) {
                    return AppAdvisorGPStatus.SETUP_REQUIRED
                }
                if (!isAutoScanUIEnable()) {
                    return AppAdvisorGPStatus.TURNED_OFF
                }
                return AppAdvisorGPStatus.SETUP_DONE
            }
        }
        return AppAdvisorGPStatus.NOT_AVAILABLE
    }

    /**
     * The returned LiveData holds no value until the coroutine sets one. The suspendCoroutine
     * block resumes at once, so malwareCount is read on viewModelScope's dispatcher. A null
     * context fails at the !! inside the coroutine, not at the call site.
     */
    open fun loadMalwareCount(context: Context?) : MutableLiveData<Int> {
        val mutableLiveData = MutableLiveData<Int>()
        viewModelScope.launch {
            mutableLiveData.value = suspendCoroutine<Int> { continuation ->
                continuation.resume(AppProvider.get()
                    .getThreatScannerProxy(context!!).malwareCount)
            }
        }
        return mutableLiveData
    }

    /**
     * Only the PackageUtils setup check decides this status, and isRealTimeScanEnabled treats
     * SETUP_DONE as enabled.
     */
    open fun getRealTimeScanStatus(): RealTimeScanSetupStatus {
        return if (PackageUtils.isSetupRequired(getApplication<Application>())) {
            RealTimeScanSetupStatus.SETUP_REQUIRED
        } else { RealTimeScanSetupStatus.SETUP_DONE }
    }

    fun isRealTimeScanEnabled() : Boolean {
        return (getRealTimeScanStatus() == RealTimeScanSetupStatus.SETUP_DONE)
    }

    /**
     * The suspendCoroutine block resumes synchronously, so the query and all icon loading run on
     * viewModelScope's dispatcher. The caller's LiveData receives exactly one list when the
     * coroutine finishes.
     */
    fun getMalwareFoundList(
        context: Context,
        malwareItemLiveData: MutableLiveData<List<MalwareCardItem>>
    ) {
        viewModelScope.launch {
            val foundItems = suspendCoroutine<List<ThreatInfoItem>> { continuation ->
                val itemList = mutableListOf<ThreatInfoItem>()
                val projection = arrayOf("packageOrPath", "threatType")
                // With the single argument "1", the selection "isMalicious = ?" keeps only rows
                // flagged as malicious.
                val selection = String
                    .format("%s = ?", "isMalicious")
                val selectionArgs = arrayOf("1")
                val cursor = AppProvider.get().getThreatScannerProxy(context).query(
                    ThreatUris.threatUri,
                    projection, selection, selectionArgs, null
                )

                if (cursor != null) {
                    val packageOrPathPosition =
                        cursor.getColumnIndex("packageOrPath")
                    val threatTypeColumnPosition =
                        cursor.getColumnIndex("threatType")
                    // If either column is missing, the cursor is closed and the list resumes
                    // empty, so observers still receive an empty list.
                    if (packageOrPathPosition < 0 || threatTypeColumnPosition < 0) {
                        Logger.e("AppSecurity", "package or path or threat type column does not exist")
                        cursor.close()
                        continuation.resume(itemList)
                        // Returning here keeps the final resume below from running a second time,
                        // and suspendCoroutine rejects a second resume.
                        return@suspendCoroutine
                    }
                    val packageManager = context.packageManager

                    while (cursor.moveToNext()) {
                        val packageOrPath = cursor.getString(packageOrPathPosition)
                        val threatTypeString = cursor.getString(threatTypeColumnPosition)

                        // Rows with an empty package/path or threat type are skipped rather than
                        // turned into cards.
                        if (TextUtils.isEmpty(packageOrPath) || TextUtils.isEmpty(threatTypeString)) {
                            continue
                        }

                        // The ignored set is read again for every row. Any row whose package or
                        // path appears in the set is left out.
                        val ignoredMalware = SettingsStore(context).prefs
                            .getStringSet("ignored_malware", HashSet())
                        val isIgnored = ignoredMalware.contains(packageOrPath)
                        if(isIgnored) {
                            continue
                        }

                        // valueOf throws IllegalArgumentException for a string that matches no
                        // ThreatType, and nothing here catches it.
                        val threatType = ThreatType.valueOf(threatTypeString)
                        var icon: Drawable?
                        var name: String
                        when (threatType) {
                            // For installed apps, the label and icon come from the package
                            // manager. If the package is not found, the card falls back to the
                            // generic android icon and shows the raw package name.
                            ThreatType.InstalledNonSystemApp, ThreatType.InstalledSystemApp -> {
                                try {
                                    val packageInfo = packageManager.getPackageInfo(packageOrPath, 0)
                                    if(packageInfo != null) {
                                        name = packageManager.getApplicationInfo(packageOrPath, 0)
                                            .loadLabel(packageManager).toString()
                                        icon = AppIconLoader.loadIcon(context,
                                            packageManager,
                                            packageInfo,
                                            R.dimen.malware_list_app_icon_size
                                        )
                                    } else {
                                        icon = AppCompatResources.getDrawable(context, R.drawable.android_icon)!!
                                        name = packageOrPath
                                    }
                                } catch (e: PackageManager.NameNotFoundException) {
                                    icon = AppCompatResources.getDrawable(context, R.drawable.android_icon)!!
                                    name = packageOrPath
                                }
                            }
                            ThreatType.NonInstalledFile -> {
                                // The name is the last path segment; for example,
                                // "/sdcard/Download/x.apk" gives "x.apk".
                                name = File(packageOrPath).name
                                val backupPackageManager = context.packageManager
                                val packageInfo =
                                    backupPackageManager.getPackageArchiveInfo(packageOrPath, 0)
                                if (packageInfo?.applicationInfo == null) {
                                    icon = null
                                } else {
                                    val appInfo = packageInfo.applicationInfo
                                    // Setting both source dirs to the archive path lets the icon
                                    // be loaded from the uninstalled file itself.
                                    appInfo.sourceDir = packageOrPath
                                    appInfo.publicSourceDir = packageOrPath

                                    icon =
                                        try {
                                            AppIconLoader.loadIcon(
                                                context,
                                                backupPackageManager,
                                                packageInfo,
                                                R.dimen.malware_list_app_icon_size
                                            )
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            null
                                        }
                                }

                                // Lowercasing makes "A.JAR" match the jar icon. Every other file
                                // gets the android icon.
                                if (icon == null) {
                                    if (name.lowercase(Locale.getDefault()).endsWith(".jar")) {
                                        icon = AppCompatResources.getDrawable(context, R.drawable.jar_icon)
                                    } else {
                                        icon = AppCompatResources.getDrawable(context, R.drawable.android_icon)
                                    }
                                }
                            }
                        }
                        itemList.add(ThreatInfoItem(packageOrPath, icon, name, threatType))
                    }
                    cursor.close()
                }
                // A null cursor also ends up here, and the list resumes empty.
                continuation.resume(itemList)
            }
            val newList = mutableListOf<MalwareCardItem>()
            for (item in foundItems) {
                try {
                    val buttonTextId: Int
                    val imageResId: Int
                    // System apps get disable text, other installed apps get uninstall text, and
                    // files get remove text plus the SD card image. A value of 0 means no resource
                    // is set.
                    when(item.threatType) {
                        ThreatType.InstalledSystemApp -> {
                            buttonTextId = R.string.disable_text
                            imageResId = 0
                        }

                        ThreatType.InstalledNonSystemApp -> {
                            buttonTextId = R.string.appsecurity_malware_card_uninstall
                            imageResId = 0
                        }

                        ThreatType.NonInstalledFile -> {
                            buttonTextId = R.string.appsecurity_malware_card_remove
                            imageResId = R.drawable.sd_card_icon
                        }

                        else -> {
                            buttonTextId = 0
                            imageResId = 0
                        }
                    }

                    newList.add(MalwareCardItem(item.name, item.icon,
                        null, buttonTextId, CardType.ACTION,
                        item.packageOrPath, imageResId))
                } catch (ex: PackageManager.NameNotFoundException) {
                    Logger.log("ThreatInfoProvider", "PackageManager#NameNotFoundException: " + ex.message)
                }
            }
            // The new list replaces any value the caller's LiveData held before.
            malwareItemLiveData.value = newList
        }
    }

    /**
     * SETUP_DONE is the only value that isRealTimeScanEnabled treats as enabled.
     */
    enum class RealTimeScanSetupStatus {
        SETUP_REQUIRED,
        SETUP_DONE
    }

    /**
     * getAppAdvisorStatus returns NOT_AVAILABLE both when the feature is absent and when auto-scan
     * is not good on the device.
     */
    enum class AppAdvisorGPStatus {
        NOT_AVAILABLE,
        SETUP_REQUIRED,
        SETUP_DONE,
        TURNED_OFF
    }

    companion object
}
