/*
 * Maintains the registry of watched browser activities, keyed by ComponentName, and the set of
 * their package names published through LiveData. loadBrowserComponents reads a named raw JSON
 * resource and builds a fresh map without touching the registry; addBrowserComponents merges such
 * a map in, and removeBrowserComponentsForPackage drops every entry of one package. The LiveData
 * is always given the same ArraySet instance that add and remove mutate, so its value is the live
 * set.
 */
package com.pritario.feature.internetsecurity.webprotection

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.TextUtils
import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lanretro.accessibilityhelper.Utils
import com.lanretro.accessibilityhelper.WindowConfig
import com.pritario.feature.internetsecurity.FeatureHelper
import shared.core.feature.internetsecurity.browser.BrowserComponent
import shared.core.feature.internetsecurity.browser.WebsiteNavigationHelper
import shared.core.feature.internetsecurity.config.AppWindowSearchConfig
import shared.core.feature.internetsecurity.config.BrowserConfig
import com.lanretro.symlog.Logger

@SuppressLint("NewApi")
class BrowserComponentManager(private val mAppContext: Context) {

    /**
     * One helper instance is shared by every BrowserComponent this manager creates.
     */
    val websiteNavigationHelper: WebsiteNavigationHelper =
        FeatureHelper.getWebsiteNavigationHelper(mAppContext)

    /**
     * Keys may carry an empty class name, standing for a whole package.
     */
    private val browserComponentMap = HashMap<ComponentName, BrowserComponent>()

    /**
     * Derived from the registry keys; no package appears twice since ArraySet ignores duplicates.
     */
    private val browserPackageNames: ArraySet<String> = ArraySet<String>()

    /**
     * Initialised with the set itself rather than a copy, so later mutations are visible through
     * value even before it is reassigned.
     */
    val installedSupportedBrowsersLiveData: MutableLiveData<ArraySet<String>> by lazy {
        MutableLiveData(browserPackageNames)
    }

    /** The watched browser activities and their components. */
    fun getBrowserComponentMap(): Map<ComponentName, BrowserComponent> = browserComponentMap

    /** Adds a browser component to the available components */
    fun addBrowserComponents(browserComponents: Map<ComponentName, BrowserComponent>) {
        Logger.debug(
            "BCManager",
            "Adding browser components: $browserComponents"
        )
        // Entries with an equal ComponentName replace existing ones.
        browserComponentMap.putAll(browserComponents)
        // Rebuilt from every key in the whole registry, not only the new ones; two activities of
        // one package yield one name.
        browserPackageNames.addAll(browserComponentMap.keys.map { componentName: ComponentName? ->
            componentName!!.getPackageName()
        }.toList())
        Logger.debug("BCManager", "Updated browser components: $browserComponentMap")
        // MutableLiveData.setValue must be called on the main thread, so this method must be too.
        installedSupportedBrowsersLiveData.value = browserPackageNames
    }

    /** Loads browser components from the raw config resource with the given name */
    fun loadBrowserComponents(supportedBrowser: String): HashMap<ComponentName, BrowserComponent> {
        val resultBrowserComponentMap = HashMap<ComponentName, BrowserComponent>()

        Logger.verbose("AppWindowSearchConfig", supportedBrowser)

        // getIdentifier returns 0 when no raw resource of that name exists, which the block below
        // turns into an empty result.
        val resourceId: Int =
            mAppContext.resources.getIdentifier(
                supportedBrowser,
                "raw",
                mAppContext.packageName
            )

        Logger.verbose("AppWindowSearchConfig", resourceId.toString())

        // Each failure returns null from this labelled block, not from the function, so control
        // reaches the null check after it and an empty map is returned.
        val browserConfigs: List<BrowserConfig>? = run loadConfigs@{
            if (resourceId == 0) {
                return@loadConfigs null
            }
            try {
                val gson = Gson()
                val searchConfig: AppWindowSearchConfig? =
                    Utils.fromJson(mAppContext, gson, resourceId, AppWindowSearchConfig::class.java)
                // A config without a package name cannot be tied to an installed browser.
                if (searchConfig == null || TextUtils.isEmpty(searchConfig.packageName)) {
                    Logger.warn("AppWindowSearchConfig", "Invalid browser config file $resourceId")
                    return@loadConfigs null
                }

                // getResourcesForApplication throws when the browser is not installed, so an
                // absent browser yields no components.
                val browserResources: Resources = try {
                    mAppContext.packageManager.getResourcesForApplication(searchConfig.packageName!!)
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.warn("AppWindowSearchConfig", "package not found ${searchConfig.packageName!!}")
                    return@loadConfigs null
                }

                if (searchConfig.configFiles!!.isEmpty()) {
                    Logger.warn("AppWindowSearchConfig", "No json config specified")
                    return@loadConfigs null
                }

                // Second pass reads the listed config files from the browser package into the list
                // of per-browser configs.
                searchConfig.browserConfigList = Utils.fromJson(
                    mAppContext,
                    gson,
                    searchConfig.configFiles,
                    searchConfig.packageName!!,
                    AppWindowSearchConfig.BrowserConfigList::class.java
                )
                if (searchConfig.browserConfigList == null) {
                    Logger.warn("AppWindowSearchConfig", "Invalid browser configs file")
                    return@loadConfigs null
                }

                // Keep only the configs that match the browser's resources
                val supportedConfigs = ArrayList<BrowserConfig>()
                // Each config is tested against the browser's own resources; the filtered list
                // replaces the original and becomes the block's result.
                for (config in searchConfig.browserConfigList!!.configs!!) {
                    if (config.isSupported(mAppContext, browserResources)) {
                        supportedConfigs.add(config)
                    }
                }
                searchConfig.browserConfigList!!.configs = supportedConfigs
                searchConfig.browserConfigList!!.configs
            } catch (e: JsonParseException) {
                Logger.error("AppWindowSearchConfig", "Error parsing file $resourceId")
                null
            }
        }

        if (browserConfigs == null) {
            Logger.warn("BCManager", "Browser configs is null for $supportedBrowser")
            return resultBrowserComponentMap
        }

        // Configs lacking a window config or an activity list are skipped, not treated as errors.
        for (browserConfig in browserConfigs) {
            val windowConfig: WindowConfig? = browserConfig.windowConfig

            if (windowConfig == null) {
                Logger.debug(
                    "BCManager",
                    "Window config is null for $supportedBrowser"
                )
                continue
            }

            val activities: List<ComponentName>? = windowConfig.activities
            if (activities == null) {
                Logger.debug(
                    "BCManager",
                    "Activities is null for $supportedBrowser"
                )
                continue
            }

            // Each listed activity becomes one entry; a later entry with an equal ComponentName
            // overwrites an earlier one.
            for (activity in activities) {
                var activityCompName: ComponentName = activity

                /*
                 * A blank className is stored as empty "" so that one entry stands
                 * for every component of the package.
                 */
                if (TextUtils.isEmpty(activityCompName.className.trim { it <= ' ' })) {
                    // Trimming removes every character up to space, so a class name of "  " is
                    // normalised to "".
                    activityCompName = ComponentName(activityCompName.packageName, "")
                }

                // Every component gets the app context, its key, the shared navigation helper and
                // the config it came from.
                resultBrowserComponentMap[activityCompName] = BrowserComponent(
                    mAppContext,
                    activityCompName,
                    websiteNavigationHelper,
                    browserConfig
                )
            }
        }

        return resultBrowserComponentMap
    }

    /**
     * Remove browser component based on package, the component would not exist in list
     * if package has just been deleted/not installed so filter from
     * all combinations and then remove
     */
    fun removeBrowserComponentsForPackage(packageName: String?): Boolean {
        // Matches are collected first and removed afterwards, because removing from the HashMap
        // while iterating its keys would throw ConcurrentModificationException.
        val filteredMap: MutableMap<ComponentName, BrowserComponent> = LinkedHashMap()

        for (componentName in browserComponentMap.keys) {
            // A null packageName matches no key, so nothing is removed and false is returned.
            if (packageName == componentName.getPackageName()) {
                filteredMap.put(componentName, browserComponentMap.get(componentName)!!)
            }
        }

        for (component in filteredMap.keys) {
            browserComponentMap.remove(component)
            browserPackageNames.remove(component.getPackageName())
        }
        // Reassigned even when nothing matched, which still notifies observers.
        installedSupportedBrowsersLiveData.value = browserPackageNames
        // True only if at least one component of the package was removed.
        return filteredMap.isNotEmpty()
    }
}
