/*
 * Collects OS identity values: the Android release string, kernel version text from /proc/version
 * or the os.version property, and the security patch level. It also checks one property against a
 * value stored in a local SQLite database. The constructor must run before isPropertyTampered,
 * because it lazily creates the shared static helper whose database that check reads. The getters
 * throw StaplerException when no value can be found, except getSecurityPatch. That method returns
 * null below API 21 and may return an empty or null patch on API 21 and 22.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BehaviorGroups {

    /**
     * Shared by every instance; only the first constructor call that sees null creates it, so
     * later constructions reuse that helper and their own context is ignored.
     */
    public static volatile OsTamperDatabase dbHelper;

    BehaviorGroups(Context context) throws StaplerException {
        if (dbHelper == null) {
            dbHelper = new OsTamperDatabase(context);
        }
        if (dbHelper == null) {
            throw new StaplerException("Failed to initialize db helper.");
        }
    }

    public static String getOsRelease() throws StaplerException {
        String version = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(version)) {
            throw new StaplerException("Cannot get correct OS version, version empty");
        }
        return version;
    }

    public static String getOsVersion() throws StaplerException {
        // Lines are appended with no separator, so multi-line file content ends up joined into one
        // string.
        String result = "";
        File file = new File("/proc/version");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                result += line;
            }
        } catch (FileNotFoundException e) {
            StarMobileLog.error("version file not exist: ", e);
        } catch (IOException e) {
            StarMobileLog.error("i/o error when reading file: ", e);
        } finally {
            StreamUtils.closeQuietly(reader);
        }
        // An empty result covers a missing file, a read error and an empty file alike.
        if (TextUtils.isEmpty(result)) {
            // only use the system property if reading the file was not successful
            result = System.getProperty("os.version");
        }
        if (TextUtils.isEmpty(result)) {
            throw new StaplerException("cannot get os version info, abort.");
        }
        return result;
    }

    public static String getSecurityPatch()
            throws StaplerException, ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Below API 21 there is no patch level to report, so null is returned without throwing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        String patch = null;
        // Build.VERSION.SECURITY_PATCH exists only from API 23, so older levels go straight to the
        // reflective lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            patch = Build.VERSION.SECURITY_PATCH;
        }

        if (TextUtils.isEmpty(patch)) {
            // fall back to the hidden system property
            Class systemProperties = Class.forName("android.os.SystemProperties");
            // Reflection failures are not caught here and propagate to the caller through the
            // declared exceptions.
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            patch = (String) get
                    .invoke(null, "ro.build.version.security_patch");
        }
        // a missing patch level is only treated as an error above API level 22
        if (TextUtils.isEmpty(patch) && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            throw new StaplerException("cannot get security patch info, abort.");
        }
        return patch;
    }

    public static boolean isPropertyTampered(String key, String newValue) {
        // Reads the static helper directly, so a BehaviorGroups instance must have been
        // constructed first.
        SQLiteDatabase database = dbHelper.database;
        OsProperty property = OsPropertyQuery
                .getOsProperty(database, key);
        StarMobileLog.debug("OSTamper property old: " + property);
        StarMobileLog.debug("OSTamper property new: " + newValue);
        // With no stored row, a change is reported only when a new value exists. For example,
        // nothing stored and "x" gives true, while nothing stored and null gives false.
        if (property == null) {
            return newValue != null;
        }
        // Exact, case-sensitive match; a null newValue against a stored row yields true.
        return !property.value.equals(newValue);
    }
}
