/*
 * Loads key/value settings once at startup and serves them through static getters. init first
 * merges every asset file named in manifest meta-data under PROPERTIES_MANIFEST_KEY_PREFIX, then
 * overlays a file read through the PROPERTIES_PROVIDER_AUTHORITY content provider, but only when
 * this app and PROPERTY_MANAGER_APP_PACKAGE share a signing certificate. The merged set is then
 * written to the app's files directory. The static fields appContext and properties are shared by
 * all methods. init must run on the main thread before any getter, and getters throw
 * IllegalStateException until it has.
 */
package com.lanretro.propertymanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.content.FileProvider;

import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertyManager {
    /**
     * Holds the application context rather than the caller's context. A non-null value is also the
     * initialized flag that init and every getter test.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * The merged result of init. It is assigned only after defaults and overrides have been
     * combined.
     */
    private static Properties properties;
    private static final String PROPERTIES_FOLDER = "properties";
    private static final String PROPERTIES_FILE = "runtime.properties";
    private static final String TAG = "PropertyManager";
    private static final String PROPERTY_MANAGER_APP_PACKAGE = "com.lanretro.propertymanagerapp";
    private static final String PROPERTIES_MANIFEST_KEY_PREFIX = "com.lanretro.properties";
    private static final String PROPERTIES_PROVIDER_AUTHORITY =
            "com.lanretro.propertymanagerapp.FilesProvider";

    /**
     * Selects how loadProperties opens its identifier: as an asset name, a content URI string, a
     * file name in the app's private files directory, or a plain file path.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public enum FileType {
        ASSET,
        EXTERNAL_URI,
        INTERNAL,
        EXTERNAL
    }

    /**
     * Init should be called before to read all the properties.
     *
     * @param context context (can be the application context)
     */
    public static void init(@NonNull Context context) {
        // Compares thread ids, so a call from any other thread throws before any static state is
        // touched.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            throw new RuntimeException("init not called on main thread");
        }

        if (context == null) {
            throw new IllegalArgumentException("null context passed to init");
        }

        // A repeated call is a no-op, so the context from the first successful call stays in use.
        if (appContext != null) {
            SymLogger.debug(TAG, "PropertyManager is already initialized");
            return;
        }

        appContext = context.getApplicationContext();

        /*
         * The read procedure starts with the default properties, read from the assets named in
         * the manifest meta-data under PROPERTIES_MANIFEST_KEY_PREFIX.
         */
        Properties properties;
        // Any failure here comes from a missing asset or the own-package lookup. appContext is
        // cleared so a later init can retry instead of getters treating the manager as initialized
        // while properties is still null.
        try {
            properties = PropertyManager.loadDefaultProperties();
        } catch (RuntimeException e) {
            appContext = null;
            throw e;
        }

        final PackageManager packageManager = appContext.getPackageManager();
        // Only SIGNATURE_MATCH enables the override step. Every other result, including the case
        // where that package is not installed, keeps the defaults alone.
        int signatureMatch = packageManager.checkSignatures(appContext.getPackageName(),
                PROPERTY_MANAGER_APP_PACKAGE);

        // only make secure calls when signatures match
        if (signatureMatch == PackageManager.SIGNATURE_MATCH) {
            final String packageName = appContext.getPackageName();
            // For example, with files dir /x/files and package p, this builds
            // /x/files/properties/p/runtime.properties.
            final String path = appContext.getFilesDir().getAbsolutePath()
                    + File.separator
                    + PROPERTIES_FOLDER
                    + File.separator
                    + packageName
                    + File.separator
                    + PROPERTIES_FILE;

            File file = new File(path);
            try {
                // The File only supplies the path that getUriForFile maps to a content URI under
                // the provider authority. A path outside the provider's configured roots makes it
                // throw, which the RuntimeException clause catches.
                Uri uri = FileProvider.getUriForFile(appContext, PROPERTIES_PROVIDER_AUTHORITY,
                        file);
                Properties tmpProperties = loadProperties(uri.toString(), FileType.EXTERNAL_URI);
                // putAll lets values from the provider file replace defaults with the same key,
                // while defaults with other keys are kept.
                properties.putAll(tmpProperties);
                SymLogger.debug(TAG,"properties read from PropertyManagerApp:" +
                        String.valueOf(properties));
            } catch (SecurityException e) {
                SymLogger.error(TAG, "security exception occurred while calling getUriForFile"
                        + e.getMessage());
            } catch (RuntimeException e) {
                SymLogger.error(TAG, "properties could not be read from PropertyManagerApp "
                        + e.getMessage());
            }
        } else {
            SymLogger.debug(TAG,"signature do not match " + String.valueOf(signatureMatch));
        }

        // Store properties in the static members
        PropertyManager.properties = properties;
        // Writes to runtime.properties directly under the files directory, not the per-package
        // path read above. saveProperties signals failure only by returning false, which init does
        // not check, so init still completes.
        saveProperties(appContext.getFilesDir() + File.separator + "runtime.properties",
                PropertyManager.properties);
    }

    /**
     * Convenience method to get all the properties.
     *
     * @return Properties object
     */
    @NonNull
    public static Properties getProperties() {
        if (appContext == null) {
            throw new IllegalStateException("PropertyManager not initialized");
        }

        return properties;
    }

    /**
     * Get a property by its keyName.
     *
     * @param key Name of the key to be read from properties
     * @return the requested property or null if not found
     */
    @Nullable
    public static String getProperty(@NonNull String key) {
        if (appContext == null) {
            throw new IllegalStateException("PropertyManager not initialized");
        }

        // Returns null when the key is absent from both the defaults and the overrides.
        return properties.getProperty(key);
    }

    /**
     * Convenience method to get the user agent string used by all the sdk components.
     *
     * <p>It is a combination of the following:</p>
     *
     * useragent.productname + "/" +
     *
     * Application version + "/Android/" +
     *
     * Android OS version
     *
     * @return the user agent string
     */
    @NonNull
    public static String getUserAgent() {
        if (appContext == null) {
            throw new IllegalStateException("PropertyManager not initialized");
        }

        // Stays "Unknown" if the package lookup fails. A null versionName is formatted as the text
        // "null".
        String productVersion = "Unknown";

        try {
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0);
            productVersion = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            SymLogger.error(TAG, "Cannot get package name " + e.getMessage());
        }

        String fmt = "%s/%s/Android/%s";

        String currentApiVersion = Build.VERSION.RELEASE;

        // For example, productname "Foo", version "2.1" and release "9" give "Foo/2.1/Android/9".
        // Without useragent.productname the first part is "Unknown".
        return String.format(fmt,
                properties.getProperty("useragent.productname", "Unknown"),
                productVersion,
                currentApiVersion);

    }

    /**
     * Opens a stream according to type, parses it and closes it in finally. Any IOException while
     * opening or reading becomes a RuntimeException that carries the identifier, and that
     * exception propagates to init.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private static Properties loadProperties(String identifier, FileType type) {
        Properties properties = new Properties();
        InputStream inputStream = null;
        try {
            switch (type) {
                case ASSET:
                    inputStream = appContext.getAssets().open(identifier);
                    break;
                case INTERNAL:
                    inputStream = appContext.openFileInput(identifier);
                    break;
                case EXTERNAL:
                    inputStream = new FileInputStream(identifier);
                    break;
                case EXTERNAL_URI:
                    inputStream = appContext.getContentResolver()
                            .openInputStream(Uri.parse(identifier));
                    break;
                default:
                    break;
            }

            properties.load(inputStream);
        } catch (IOException e) {
            throw new RuntimeException("properties file does not exists:" + String.valueOf(identifier));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    // A failure while closing is only logged, so the properties already loaded are
                    // still returned.
                    SymLogger.error(TAG, "error  occured while closing file input stream "
                            + String.valueOf(identifier));
                }
            }

        }

        return properties;
    }

    /**
     * Returns true once store finishes. An IOException while opening or writing is logged and
     * yields false, and the stream is closed in both cases.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private static boolean saveProperties(String filePath, Properties properties) {
        FileOutputStream out = null;

        boolean result;
        try {
            out = new FileOutputStream(filePath);
            properties.store(out, "");
            result = true;
            return result;
        } catch (IOException e) {
            SymLogger.error(TAG, "exception occured while writing " + filePath + " file " + e.getMessage());
            result = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeException) {
                    SymLogger.error(TAG, "exception occured while closing " + filePath + " file " + closeException
                            .getMessage());
                }
            }
        }

        return result;
    }

    // load the asset property files named by manifest meta-data keys starting with PROPERTIES_MANIFEST_KEY_PREFIX
    private static Properties loadDefaultProperties() {
        Properties properties = new Properties();
        try {
            ApplicationInfo applicationInfo =
                    appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            final Bundle metaData = applicationInfo.metaData;
            // When the manifest declares no meta-data at all, the defaults stay empty.
            for (String key : metaData != null ? metaData.keySet() : new Bundle().keySet()) {
                if (key.startsWith(PROPERTIES_MANIFEST_KEY_PREFIX)) {
                    String fileName = metaData.getString(key);
                    // A missing or unreadable asset throws from loadProperties. That aborts init,
                    // which then clears appContext.
                    Properties tmpProperties = loadProperties(fileName, FileType.ASSET);
                    properties.putAll(tmpProperties);
                }
            }
        } catch (NameNotFoundException e) {
            // A failed lookup of the app's own package is converted to an unchecked exception, so
            // init handles it the same way as an asset failure.
            throw new RuntimeException("self package not found");
        }

        SymLogger.debug(TAG,"default properties read from manifests:" +
                String.valueOf(properties));

        return properties;
    }
}
