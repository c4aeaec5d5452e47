/*
 * Builds a settings map from up to three encrypted XML sources, read by the constructor in a fixed
 * order: the bundled raw resource, configs inside matching preinstalled launcher APKs, then an
 * optional vendor file. Each source is decrypted by EncryptedFileReader and parsed with a SAX
 * handler that is handed this loader. The getters go through readProperty, where PropertyManager
 * properties take precedence over the loaded settings.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanretro.mobilesecuritysdk.StringIds;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * A singleton to load PSL configurations and provide interfaces to
 * access common configurations.
 *
 */
final class PslConfigLoader {
    final Map<String, String> settings = new ArrayMap<>();

    PslConfigLoader() {
        InputStream inputStream = null;
        // Relies on PslInitializer having set its application context before this loader is built.
        inputStream = PslInitializer.getAppContext().getResources().openRawResource(StringIds
                .messageId);
        loadConfigStream(inputStream);
        Context appContext = PslInitializer.getAppContext();
        loadPreinstallConfig(appContext);
        // Read after the first two loads, so a vendor_config_path in the bundled or preinstalled
        // config can name the vendor file.
        String vendorConfigPath = readProperty("vendor_config_path");

        if (!TextUtils.isEmpty(vendorConfigPath)) {
            vendorConfigPath = expandEnvVars(vendorConfigPath);

            try {
                FileInputStream fis = new FileInputStream(vendorConfigPath);
                loadConfigStream(fis);
            } catch (IOException e) {
            }
        }

        SymLogger.debug("psl.PSLConfigLoader", "PSL configurations " + settings);
    }

    private String readProperty(String key) {
        PropertyManager propertyManager = new PropertyManager();
        // Example: with no PropertyManager entry and settings holding sku=X1 the result is X1; if
        // both are missing or empty the result is an empty string, never null.
        String value = propertyManager.getProperties().getProperty(key, settings.get(key));
        return TextUtils.isEmpty(value) ? "" : value;
    }

    final String getSku() {
        return readProperty("sku");
    }

    final String getPublicKeyAm() {
        return readProperty("public_key_am");
    }

    protected final String getVendorId() {
        return readProperty("vendor_id");
    }

    protected final String getSkup() {
        return readProperty("skup");
    }

    protected final String getPuid() {
        return readProperty("puid");
    }

    /**
     * Parses a comma-separated list, e.g. "1,7,30" gives [1, 7, 30]; an unset value returns null
     * rather than an empty list, and an entry with spaces or non-digits makes Long.parseLong throw
     * NumberFormatException.
     */
    protected final List<Long> getLicenseNotifyDays() {
        String str = readProperty("license_notify");

        if (!TextUtils.isEmpty(str)) {
            String[] days = str.split(",");
            List<Long> result = new ArrayList<>();

            for (String day : days) {
                result.add(Long.parseLong(day));
            }

            return result;
        }

        return null;
    }

    private void loadConfigStream(InputStream input) {
        InputStream decryptedInput = null;

        try {
            EncryptedFileReader reader = new EncryptedFileReader();
            decryptedInput = reader.decrypt(input);

            // A null result from decryption means nothing is parsed from this source; both streams
            // are still closed below, so callers hand over the stream they pass in.
            if (decryptedInput == null) {
                return;
            }

            parseConfigXml(decryptedInput);
        } finally {
            closeQuietly(decryptedInput);
            closeQuietly(input);
        }
    }

    private void parseConfigXml(InputStream input) {
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = parserFactory.newSAXParser();
            ConfigXmlHandler handler = new ConfigXmlHandler(this);
            saxParser.parse(input, handler);
        } catch (java.io.IOException e) {
            SymLogger.error("psl.PSLConfigLoader", "IOException of parsing XML configuration: "
                    + e.toString());
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            SymLogger.error("psl.PSLConfigLoader", "ParserConfigurationException of parsing " +
                    "XML configuration: " + e.toString());
        } catch (org.xml.sax.SAXException e) {
            SymLogger.error("psl.PSLConfigLoader", "SAXException of parsing XML configuration" +
                    ": " + e.toString());
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private void loadPreinstallConfig(Context context) {
        // Only updated system apps look for a preinstalled launcher config.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
            return;
        }

        ServiceLocator.getInstance();
        SharedPreferences pref = ServiceLocator.getPreferences(context);
        // A stored launcher path takes precedence; only when none is stored is /system/app/
        // scanned, with an unreadable directory treated as empty.
        String path = pref.getString("preinstall_launcher_location", null);

        if (path != null) {
            loadConfigFromApk(context, path);
        } else {
            File appDir = new File("/system/app/");
            File[] appFiles = appDir.listFiles();

            for (File file : appFiles != null ? appFiles : new File[0]) {
                // Only regular files named ProductLauncher*.apk are considered, each loaded in
                // listing order.
                if (!file.isFile() || !file.getName().endsWith(".apk")
                        || !file.getName().startsWith("ProductLauncher")) {
                    continue;
                }

                loadConfigFromApk(context, file.getAbsolutePath());
            }
        }
    }

    @VisibleForTesting
    private void loadConfigFromApk(Context context, String apkPath) {
        ZipFile apkZip = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            apkZip = new ZipFile(apkPath);
            // Without a res/raw/config entry the APK is skipped before any package info is
            // fetched.
            ZipEntry configFile = apkZip.getEntry("res/raw/config");

            if (configFile == null) {
                return;
            }

            PackageInfo apkPkgInfo = packageManager.getPackageArchiveInfo(
                    apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo myPackageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            // The config is used only when the archive has this app's package name and the same
            // first signing certificate; null archive info skips it.
            if (apkPkgInfo != null && apkPkgInfo.packageName.equals(myPackageInfo.packageName)
                    && apkPkgInfo.signatures[0].equals(myPackageInfo.signatures[0])) {
                loadConfigStream(apkZip.getInputStream(configFile));
            }
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error("psl.PSLConfigLoader",
                    "Error while retrieving PackageInfo for " + context.getPackageName(), e);
        } catch (IOException e) {
            SymLogger.error("psl.PSLConfigLoader",
                    "Error while opening file: " + apkPath, e);
        } finally {
            if (apkZip != null) {
                try {
                    apkZip.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Replaces each %NAME% with environment variable NAME, e.g. with HOME=/data, "%HOME%/v.cfg"
     * becomes "/data/v.cfg"; unknown names stay as written, and the value is quoted so $ and \ are
     * copied literally.
     */
    @VisibleForTesting
    private static String expandEnvVars(String filename) {
        Map<String, String> env = System.getenv();

        for (Map.Entry<String, String> envPair : env.entrySet()) {
            String var = envPair.getKey();
            String value = envPair.getValue();
            String patternStr = new StringBuilder().append('%').append(var).append('%').toString();
            filename = filename.replaceAll(patternStr, Matcher.quoteReplacement(value));
        }

        return filename;
    }

    /**
     * Null-safe close that swallows IOException, so cleanup never replaces the outcome of the work
     * before it.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
