/*
 * Keeps a map from activity ComponentName to BrowserComponent for the browsers described by the
 * app's configuration, each built through WebProtectionFactory with one shared
 * WebsiteNavigationHelper. The map is filled from the AppConfig package list through a load task,
 * and reset or refresh clear and reload it. When a package broadcast arrives, handlePackageChange
 * updates the entries for that one package. Lookups and getPackageNames read the same map.
 */
package com.lanretro.feature.webprotection;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.accessibilityhelper.WindowConfig;
import com.lanretro.feature.blacklist.AccessibilityServiceBlackListManager;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stores and upkeeps the list of browser component that will be used by this feature.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class BrowserComponentManager {

    /**
     * Keyed by activity component, while package-wide entries use an empty class name (see
     * componentForPackage). Every load, removal and reset changes this one map, which package code
     * can also read directly.
     */
    final Map<ComponentName, BrowserComponent> browserComponents = new HashMap<>();

    private static final String TAG = "BCManager";

    /**
     * Created once per manager from the factory and handed to every BrowserComponent built in
     * loadComponents, so setService reaches all of them.
     */
    private final WebsiteNavigationHelper serviceBridge;

    private Context context;

    BrowserComponentManager(@NonNull Context context) {
        this.context = context;
        serviceBridge = WebProtectionFactory.getInstance().createServiceBridge(context);
    }

    /**
     * Provides the {@link BrowserComponent} which belongs to the given {@link ComponentName}.
     */
    @Nullable
    final BrowserComponent getBrowserComponent(@NonNull ComponentName componentName) {
        // Returns null when the component is unknown, including before loading has filled the map.
        return browserComponents.get(componentName);
    }

    /**
     * Passes the instance of the Accessibility Service on to the service bridge.
     */
    final void setService(@Nullable AccessibilityService service) {
        serviceBridge.setAccessibilityService(service);
    }

    /**
     * Updates the components for an added, removed or replaced package and returns whether
     * the change was relevant to this class.
     */
    final boolean handlePackageChange(@NonNull final Intent intent) {

        // Package broadcasts carry the package as a package: URI; without data there is nothing to
        // match, so the change is reported as irrelevant.
        if (intent.getData() == null) {
            SymLogger.debug(TAG, "Intent data is null");
            return false;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            SymLogger.debug(TAG, "Package name is null or empty");
            return false;
        }

        if (TextUtils.isEmpty(intent.getAction())) {
            SymLogger.debug(TAG, "Intent action is null or empty");
            return false;
        }

        // Config lookup uses a normalized key, with dots turned into underscores and letters
        // lower-cased: "com.Example.App" becomes "com_example_app". Removal below uses the raw
        // name, because it compares against ComponentName package names.
        String formattedPackageName = packageName.replace(".", "_")
                .toLowerCase(Locale.ROOT);

        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                Map<ComponentName, BrowserComponent> bcs = loadComponents(formattedPackageName);
                browserComponents.putAll(bcs);
                return !bcs.isEmpty();
            case Intent.ACTION_PACKAGE_REMOVED:
                return removeComponentsForPackage(packageName);
            case Intent.ACTION_PACKAGE_REPLACED:
                // Old entries are dropped first so that activities no longer listed in the config
                // do not linger. The removal result is ignored, and only the reload decides
                // relevance.
                removeComponentsForPackage(packageName);
                Map<ComponentName, BrowserComponent> browserComponents =
                        loadComponents(formattedPackageName);
                this.browserComponents.putAll(browserComponents);
                return !browserComponents.isEmpty();
            default:
                break;
        }

        return false;
    }

    /**
     * Remove all component for particular package
     */
    @VisibleForTesting
    private boolean removeComponentsForPackage(@NonNull final String packageName) {
        // Keys are gathered first and removed in a second loop, because removing from the HashMap
        // while iterating its keySet would throw ConcurrentModificationException.
        Set<ComponentName> componentsToRemove = new HashSet<>();
        boolean removed = false;
        for (ComponentName componentName : browserComponents.keySet()) {
            if (packageName.equals(componentName.getPackageName())) {
                removed = true;
                componentsToRemove.add(componentName);
            }
        }

        for (ComponentName componentName : componentsToRemove) {
            browserComponents.remove(componentName);
        }

        return removed;
    }

    /**
     * Unlike refresh, this reloads even on a blacklisted device.
     */
    final void reset() {
        browserComponents.clear();
        loadConfigs();
    }

    final void refresh() {
        browserComponents.clear();
        // On a blacklisted device the map stays empty, so lookups return null and getPackageNames
        // returns an empty list.
        if (!AccessibilityServiceBlackListManager.isDeviceBlacklisted()) {
            loadConfigs();
        }
    }

    @NonNull
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public final List<String> getPackageNames() {
        // Removes duplicate package names from packages that have several activities; the order
        // follows the HashMap's unspecified key order.
        List<String> packageNames = new ArrayList<>();
        for (ComponentName componentName : browserComponents.keySet()) {
            String packageName = componentName.getPackageName();
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName);
            }
        }
        return packageNames;
    }

    /**
     * Populate {@link BrowserComponent}s in the background for the packages listed in the
     * AppConfig.
     */
    final void loadConfigs() {
        AppConfig appConfig = WebProtectionFactory.getInstance().readAppConfig(this.context);
        if (appConfig != null) {
            // The AppConfig package list and this manager are passed to the load task; the map is
            // filled by that task, not here.
            createLoadTask(appConfig.appConfigJsons).execute();
        } else {
            SymLogger.error(TAG, "Browser Components could not be initialized"
                    + " AppConfig.readConfig returned null");
        }
    }

    @VisibleForTesting
    private PackageLoadTask createLoadTask(List<String> packageNames) {
        return new PackageLoadTask(this, packageNames);
    }

    /**
     * Builds and loads a set of {@link BrowserComponent} objects from the specified package name
     * for all browser configs found for that package.
     */
    @NonNull
    @VisibleForTesting
    final Map<ComponentName, BrowserComponent> loadComponents(@NonNull final String packageName) {
        Map<ComponentName, BrowserComponent> componentsMap = new HashMap<>();
        List<BrowserConfig> browserConfigs =
                WebProtectionFactory.getInstance().loadBrowserConfigs(context, packageName);

        // A null config list yields an empty map, which handlePackageChange treats as an
        // irrelevant package.
        if (browserConfigs == null) {
            SymLogger.error(TAG, "Browser configs is null.");
            return componentsMap;
        }
        for (BrowserConfig browserConfig : browserConfigs) {
            WindowConfig windowConfig = browserConfig.getWindowConfig();
            if (windowConfig == null) {
                SymLogger.debug(TAG, "Window config is null");
                continue;
            }
            List<ComponentName> activities = windowConfig.getActivities();
            if (activities == null) {
                SymLogger.debug(TAG, "Activities is null");
                continue;
            }

            for (ComponentName componentName : activities) {
                // A blank or whitespace-only class name stands for the whole package: (pkg, "  ")
                // becomes (pkg, ""). Several blank entries in one package therefore collapse into
                // one key, and the last one built wins.
                if (TextUtils.isEmpty(componentName.getClassName().trim())) {
                    componentName = componentForPackage(componentName.getPackageName());
                }
                BrowserComponent component = WebProtectionFactory.getInstance()
                        .createBrowserComponent(context, componentName, serviceBridge,
                                browserConfig);
                // Duplicate component names across configs also overwrite each other, so the later
                // config's component replaces the earlier one.
                componentsMap.put(componentName, component);
            }
        }
        return componentsMap;
    }

    @NonNull
    @VisibleForTesting
    private static ComponentName componentForPackage(@NonNull final String packageName) {
        return new ComponentName(packageName, "");
    }
}
