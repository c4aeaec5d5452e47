package com.pritario.feature.safesearch

import android.content.Context
import android.content.pm.PackageManager
import com.lanretro.accessibilityhelper.AccessibilityHelper
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus.Entitlement

/**
 * Where the safe search screens get the feature and its services from.
 */
object SafeSearchProvider {

    /**
     * The safe search feature of the running app; null before it is created.
     */
    @JvmStatic
    fun getSafeSearch(context: Context): SafeSearch? =
        (context.applicationContext as? App)?.feature(SafeSearch.SAFE_SEARCH_FEATURE_ID) as? SafeSearch

    @JvmStatic
    fun getEntitlement(context: Context): Entitlement? = getSafeSearch(context)?.entitlement?.value

    @JvmStatic
    fun getPackageManager(context: Context): PackageManager = context.packageManager

    @JvmStatic
    fun provide(context: Context): SearchProvider = SearchProvider(context)

    /**
     * True when the accessibility service of the package is on.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, packageName: String): Boolean =
        AccessibilityHelper.isAccessibilityServiceEnabled(context, packageName)

    /**
     * For this app: its accessibility service is on. For a browser: safe search supports it and it
     * is installed.
     */
    @JvmStatic
    fun isPackageSupported(context: Context, packageName: String): Boolean =
        if (packageName == context.packageName) {
            isPermissionGranted(context, packageName)
        } else {
            getSafeSearch(context)?.takeIf { it.isCreated() }?.browserComponentManager?.isSupported(packageName) == true
        }
}
