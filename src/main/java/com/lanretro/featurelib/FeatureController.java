/*
 * Discovers, builds and indexes app features from configuration declared in the manifest.
 * readFeatureConfigs scans application meta-data for keys starting with feature.configuration and
 * parses each referenced raw resource as JSON into a FeatureConfig. initFeatures turns every
 * config into a Feature by reflection and stores it by class name and by each shortcut path.
 * createFeatures then calls onCreate on each stored feature, so initFeatures must run first;
 * lookups and configuration dispatch read the same two unsynchronized maps on the main thread.
 */
package com.lanretro.featurelib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lanretro.symlog.SymLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FeatureController {
    private Context appContext;
    /**
     * Keyed by config name; a second config with the same name replaces the first here, while
     * shortcut entries keep pointing at whichever instance claimed them.
     */
    private Map<String, Feature> featuresByName = new HashMap<>();
    /**
     * Keyed by exact URI path; when two features list the same path, the one processed later wins.
     */
    private Map<String, Feature> featuresByShortcut = new HashMap<>();

    FeatureController(@NonNull Context appContext) {
        this.appContext = appContext;
    }

    @MainThread
    void initFeatures() {
        final long startTimeStamp = System.currentTimeMillis();
        List<FeatureConfig> featureConfigs = readFeatureConfigs();
        for (FeatureConfig config : featureConfigs) {
            try {
                // The config name must be a fully qualified class with a public constructor taking
                // a Context; the application context is passed in.
                Class cls = Class.forName(config.getName());
                Feature impl =
                        (Feature) cls.getConstructor(Context.class).newInstance(
                                appContext.getApplicationContext());

                // Metadata is attached before indexing, so later getMetaData calls, such as the
                // timing log in createFeatures, can read it.
                impl.setMetaData(config);
                featuresByName.put(config.getName(), impl);

                String[] paths = config.getShortcutPaths();
                if (paths != null) {
                    for (String path : paths) {
                        // Empty paths are skipped, so they never become a shortcut key.
                        if (!TextUtils.isEmpty(path)) {
                            featuresByShortcut.put(path, impl);
                        }
                    }
                }
            } catch (ClassNotFoundException ex) {
                // Any reflection failure is fatal: it is logged and rethrown unchecked, leaving
                // features built before it in the maps and later configs unbuilt.
                SymLogger.error("FeatureController", "initFeatures: " + config.getName() + " " +
                        ex.toString());
                throw new RuntimeException("Feature class is not present", ex);
            } catch (InvocationTargetException ex) {
                SymLogger.error("FeatureController", "initFeatures: " + config.getName() + " " +
                        ex.toString());
                throw new RuntimeException("Exception thrown in the feature constr",
                        ex);
            } catch (NoSuchMethodException ex) {
                SymLogger.error("FeatureController", "initFeatures: " + config.getName() + " " +
                        ex.toString());
                throw new RuntimeException("Feature constr is not present", ex);
            } catch (InstantiationException ex) {
                SymLogger.error("FeatureController", "initFeatures: " + config.getName() + " " +
                        ex.toString());
                throw new RuntimeException("unable to instantiate Feature", ex);
            } catch (IllegalAccessException ex) {
                SymLogger.error("FeatureController", "initFeatures: " + config.getName() + " " +
                        ex.toString());
                throw new RuntimeException("Feature constr is not accessible", ex);
            }
        }
        final long now = System.currentTimeMillis();
        SymLogger.debug("FeatureController", "initFeatures: features=" +
                featuresByName.size());
        SymLogger.debug("FeatureControllerTimeStamps",
                String.format(Locale.US, "initFeatures took [%d] ms", (now - startTimeStamp)));
    }

    @MainThread
    void createFeatures() {
        final long startTimeStamp = System.currentTimeMillis();
        // Iteration follows HashMap order, so features are not created in config order.
        for (Feature f : featuresByName.values()) {
            final long start = System.currentTimeMillis();
            f.onCreate();
            SymLogger.debug("FeatureControllerTimeStamps",
                    String.format(Locale.US, "createFeatures for feature [%s] took [%d] ms",
                            f.getMetaData().getName(), (System.currentTimeMillis() - start)));
        }
        SymLogger.debug("FeatureControllerTimeStamps",
                String.format(Locale.US, "createFeatures took [%d] ms",
                        (System.currentTimeMillis() - startTimeStamp)));
    }

    @MainThread
    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Feature f : featuresByName.values()) {
            f.onConfigurationChanged(newConfig);
        }
    }

    @MainThread
    Map<String, Feature> getFeatures() {
        // Returns the internal map itself, so callers share the controller's state.
        return featuresByName;
    }

    @MainThread
    @Nullable
    Feature getFeatureForUri(@NonNull Uri uri) {
        // Matches only the exact path, ignoring query and fragment; returns null when no feature
        // claims it.
        return featuresByShortcut.get(uri.getPath());
    }

    @MainThread
    <T extends Feature> T findFeature(@NonNull Class<T> cls) {
        // isInstance also matches subclasses, so a base type can match several features; the first
        // in HashMap order wins, and null means none matched.
        for (Feature feature : featuresByName.values()) {
            if (cls.isInstance(feature)) {
                return cls.cast(feature);
            }
        }
        return null;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private List<FeatureConfig> readFeatureConfigs() {
        List<FeatureConfig> result = new ArrayList<>();
        // get meta data from application containing <meta-data> elements.
        try {
            final Bundle metaData = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            for (String key : metaData.keySet()) {
                // Every key with this prefix counts, so several configuration entries can coexist;
                // each value is read as a raw resource ID.
                if (key.startsWith("feature.configuration")) {
                    final String contentJSON = readRawResource(metaData.getInt(key));
                    // Empty content, including a read that failed before any text, stops startup
                    // instead of skipping the feature.
                    if (TextUtils.isEmpty(contentJSON)) {
                        throw new RuntimeException("Config is not available");
                    }
                    try {
                        Gson g = new GsonBuilder().create();
                        FeatureConfig fc = g.fromJson(contentJSON, FeatureConfig.class);
                        // A config without a name is rejected because initFeatures loads the name
                        // as a class.
                        if (TextUtils.isEmpty(fc.getName())) {
                            throw new RuntimeException("Feature name is not available");
                        }
                        SymLogger.debug("FeatureController", "Adding feature = "
                                + fc.getName());
                        result.add(fc);
                    } catch (JsonParseException ex) {
                        throw new RuntimeException("config is not in correct json", ex);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
            SymLogger.error("FeatureController", "self not found!");
            // Not finding the app's own package is treated as unrecoverable.
            throw new RuntimeException("PackageManager is not able to find NMS");
        }

        return result;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private String readRawResource(@RawRes int rawId) {
        final Resources res = appContext.getResources();
        StringBuilder result = new StringBuilder();
        InputStream json = res.openRawResource(rawId);
        // Text is decoded with the platform default charset.
        BufferedReader reader =
                new BufferedReader(new InputStreamReader(json, Charset.defaultCharset()));
        // An IOException is swallowed and the text read so far is returned; readFeatureConfigs
        // then rejects it if it is empty or unparsable.
        try {
            String s;
            // readLine strips line terminators, so lines are joined directly; line breaks that
            // only separated JSON tokens are lost harmlessly.
            while ((s = reader.readLine()) != null) {
                result.append(s);
            }
        } catch (IOException ignored) {
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        return result.toString();
    }
}
