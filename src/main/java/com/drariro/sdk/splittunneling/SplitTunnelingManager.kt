package com.drariro.sdk.splittunneling

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.lanretro.symlog.Logger
import lib.vpn.sdk.PreferenceManager2
import sdk.vpn.core.Storage
import lib.vpn.core.apps.AppInfo2
import lib.vpn.core.apps.AppListSource
import lib.vpn.core.telemetry.Telemetry

/**
 *  Gets list of apps installed on the phone.  Fetches the label and prepares LiveData lists of
 *  the apps, split by whether they use the default network.
 */
internal class SplitTunnelingManager(
    private val appContext: Context,
    private val secureStorage: Storage,
    private val prefManager: PreferenceManager2,
    private val telemetry: Telemetry
) : AppListSource {

    /**
     * Replaced wholesale on each load, never mutated in place, so readers see an old or a new set.
     */
    private var launchablePackages: HashSet<String>
    /**
     * Null means not yet loaded from secure storage; see getDefaultNetworkApps.
     */
    private var defaultNetworkApps: HashSet<String>? = null
    private var appInfoByPackage: HashMap<String, AppInfo2>
    private val defaultNetworkAppsLiveData: MutableLiveData<List<AppInfo2>> = MutableLiveData()
    private val otherAppsLiveData: MutableLiveData<List<AppInfo2>> = MutableLiveData()
    private var enabled = false
    private var exclusiveMode = false

    companion object {
        private const val defaultIndex = 0
        private const val appsUsingDefaultNetwork = "apps_using_default_network"
    }

    /**
     * refresh() runs before enabled is read from preferences, so enabled is still false and
     * nothing is loaded here.
     */
    init {
        refresh()
        // These assignments come after refresh(); a background load started earlier could be
        // overwritten by the empty sets.
        launchablePackages = HashSet()
        appInfoByPackage = HashMap()
        enabled = prefManager.isSplitTunnelingEnabled()
        exclusiveMode = prefManager.isExclusiveMode()
    }

    /**
     *  Reload the list of installed apps from package manager on resume, in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun refresh() {
        if (this.enabled) {
            GlobalScope.launch {
                // Locking on the manager keeps a load and its LiveData update from interleaving
                // with another refresh.
                synchronized(this@SplitTunnelingManager) {
                    loadLaunchableApps()
                    updateLiveData()
                }
            }
        }
    }

    /**
     *  Gets the apps using the default network.  This is a set of the package names of apps that
     *  use the default network.  This is retrieved from secure storage at which point the set is
     *  cached in memory.
     */
    @WorkerThread
    fun getDefaultNetworkApps(): HashSet<String>? {
        // Once cached, storage is not read again, even if it changes elsewhere.
        defaultNetworkApps?.let { apps ->
            return apps
        }
        // A null load leaves the cache null, so storage is read again on the next call.
        this.defaultNetworkApps = secureStorage.get(appsUsingDefaultNetwork, HashSet<String>().javaClass)
        return this.defaultNetworkApps
    }

    /**
     *  Fetch a list of apps that have a launch activity, skipping this app itself.
     */
    @WorkerThread
    fun loadLaunchableApps() {
        Logger.log("SplitTunnelingManager: Refreshing launchable apps")
        // A fresh map is built each time so uninstalled apps drop out.
        appInfoByPackage = HashMap()
        val pm: PackageManager = appContext.packageManager
        val apps: List<PackageInfo> = pm.getInstalledPackages(0)
        val pkgName = appContext.packageName

        val launchablePackages: MutableList<String> = mutableListOf()

        for (pkg: PackageInfo in apps) {
            val appInfo: ApplicationInfo = pkg.applicationInfo

            // Only apps with a launch intent are listed, and this app is always left out.
            if (pm.getLaunchIntentForPackage(appInfo.packageName) != null
                && appInfo.packageName.toString() != pkgName) {
                val label = appInfo.loadLabel(pm).toString()
                val icon: Drawable = appInfo.loadIcon(pm)
                val appPackage = appInfo.packageName.toString()
                launchablePackages.add(appPackage)
                appInfoByPackage[appPackage] = AppInfo2(label, icon, appPackage)
            }
        }
        // The local list shadows the field; only this line updates the field.
        this.launchablePackages = launchablePackages.toHashSet()
    }

    /**
     *  Sometimes an app will be in the list of apps that bypass the VPN, but the app is not actually
     *  installed.  In that case there is nothing to bypass.  This keeps only the packages that are
     *  still installed.
     */
    @WorkerThread
    fun filterInstalledPackages(packages: HashSet<String>): HashSet<String> {
        val installedPackages = ArrayList<String>()

        // iterate over each of the packages that is potentially queued up to bypass VPN
        for (packageName in packages) {
            // getPackageInfo throws NameNotFoundException for packages that are not installed;
            // that is the only test used.
            val isInstalled = try {
                appContext.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

            if (isInstalled) {
                installedPackages.add(packageName)
            }
        }
        // An empty input returns an empty set.
        return installedPackages.toHashSet()
    }

    /**
     *  Update secure storage with the installed apps that use the default network, then push the
     *  launchable apps into LiveData sorted by label.  Apps using the default network go into the
     *  default LiveData list, all others into the other LiveData.  If no apps use the default
     *  network, all apps go into the other LiveData.
     */
    @WorkerThread
    fun updateLiveData() {
        Logger.log("SplitTunnelingManager: Updating live data")

        // build lists of apps that use default network vs use VPN
        val otherApps = mutableListOf<AppInfo2>()
        val defaultNetworkApps = mutableListOf<AppInfo2>()
        // The cached set may be stale relative to installs; it is filtered just below.
        val bypassingApps = getDefaultNetworkApps()

        if (bypassingApps != null) {
            val installedApps = filterInstalledPackages(bypassingApps)
            // Cache and storage are both narrowed to installed packages, so removed apps are
            // pruned permanently.
            this.defaultNetworkApps = installedApps
            // update secure storage
            secureStorage.put(appsUsingDefaultNetwork, installedApps)

            // Only launchable apps are shown; a bypassing app with no launch intent stays stored
            // but is not listed.
            for (packageName in launchablePackages) {
                appInfoByPackage[packageName]?.let { entry ->
                    if (installedApps.contains(packageName)) {
                        defaultNetworkApps.add(entry)
                    } else {
                        otherApps.add(entry)
                    }
                }
            }
        } else {
            // no apps are bypassing the VPN
            otherApps.addAll(appInfoByPackage.values)
        }
        // set values into live data
        otherAppsLiveData.postValue(otherApps.sortedWith(LabelComparatorFirst()))
        // Both lists are posted every time, so observers always get a consistent pair.
        defaultNetworkAppsLiveData.postValue(defaultNetworkApps.sortedWith(LabelComparatorSecond()))
    }

    /**
     *  Comparator for sorting the list of apps by their label.
     */
    class LabelComparatorFirst<T> : Comparator<T> {
        /**
         * Casts to AppInfo2 throw if used with any other element type; labels compare by natural
         * String order, which is case-sensitive.
         */
        override fun compare(o1: T, o2: T): Int = compareValues((o1 as AppInfo2).label, (o2 as AppInfo2).label)
    }

    /**
     *  Comparator for sorting the list of apps by their label.
     */
    class LabelComparatorSecond<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = compareValues((o1 as AppInfo2).label, (o2 as AppInfo2).label)
    }
}
