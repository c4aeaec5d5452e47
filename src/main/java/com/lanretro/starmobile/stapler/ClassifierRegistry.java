/*
 * Discovers classifiers through ServiceLoader, prepares a data directory for each, initializes it
 * and registers it under its name as a CacheClassifierWrapper. The constructor checks the
 * classifiers directory first. When the stored migration version differs from the current one, it
 * clears that directory and records the new version. loadClassifiers drives enableClassifier for
 * every discovered implementation and logs and skips any that fail. Two maps are kept:
 * classifierClasses for implementation classes and classifierWrappers for enabled instances.
 */
package com.lanretro.starmobile.stapler;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.common.fileio.FileUtils;
import com.lanretro.starmobile.common.StarMobileLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/** 
 * Class which is primarily responsible for creating and managing all classifiers.
 */
public final class ClassifierRegistry {

    private final Context context;

    private final File classifiersDir;

    /**
     * Filled only by loadClassifiers; it also records classifiers that were skipped as disabled.
     */
    public Map<String, Class<? extends IClassifier>> classifierClasses;

    /**
     * Enabled classifiers keyed by name; a name present here cannot be enabled again.
     */
    public Map<String, CacheClassifierWrapper> classifierWrappers;

    /**
     * Current migration version of the classifiers directory; 0 when not yet migrated.
     */
    private static final int CLASSIFIER_MIGRATION_VERSION = 1;

    public ClassifierRegistry(Context context, File classifiersDir) throws StaplerException {
        this.context = context;
        this.classifiersDir = classifiersDir;
        // A missing path or a non-directory fails construction before any state is set up.
        if (this.classifiersDir == null || !this.classifiersDir.isDirectory()) {
            throw new StaplerException("Classifiers directory is not valid.", 4);

        }
        this.classifierClasses = new HashMap<String, Class<? extends IClassifier>>();
        this.classifierWrappers = new HashMap<String, CacheClassifierWrapper>();
        SharedPreferences sharedPrefs = this.context.getSharedPreferences("stapler_preference",
                Context.MODE_PRIVATE);
        // A missing preference reads as 0, so a fresh install also triggers the clearing below.
        int migrationVersion = sharedPrefs.getInt("classifiersMigrationVersion", 0);
        if (CLASSIFIER_MIGRATION_VERSION != migrationVersion) {
            StarMobileLog.info("Migrating from older version (or a new install). Clearing classifiers directory");
            FileUtils.clearDirectory(this.classifiersDir);
            // apply writes the new version asynchronously; clearing happens only when the stored
            // version differs.
            sharedPrefs.edit().putInt("classifiersMigrationVersion", CLASSIFIER_MIGRATION_VERSION).apply();
        }
    }

    /**
     * Enables the classifier and creates its data directory. Throws if the classifier
     * is already enabled.
     */
    public void enableClassifier(IClassifier classifier, boolean respectDisabledSetting)
            throws StaplerException {
        // Rejects duplicate names before any logging or directory work.
        if (classifierWrappers.containsKey(classifier.getName())) {
            throw new StaplerException("Classifier already enabled", 1);
        }
        StarMobileLog.info("Created classifier: %s, Version: %d", classifier.getName(), classifier.getVersion());
        boolean disabled = (Boolean) classifier.getSetting("Disabled");
        // When respectDisabledSetting is false, the Disabled setting is ignored and the classifier
        // is enabled anyway.
        if (respectDisabledSetting && disabled) {
            StarMobileLog.info("Classifier %s is disabled by default.", classifier.getName());
            return;
        }
        Context context = this.context;
        // One subdirectory per classifier, named from its normalized name.
        File cacheDir = new File(this.classifiersDir, FileUtils.normalizeName(classifier.getName()));
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new StaplerException("Unable to create data directory for Classifier: " + cacheDir);
        }
        // Initialization precedes registration, so a classifier whose initialize throws is never
        // added to classifierWrappers.
        classifier.initialize(context, cacheDir);

        CacheClassifierWrapper wrapper = new CacheClassifierWrapper(
                classifier);
        classifierWrappers.put(classifier.getName(), wrapper);
    }

    public void loadClassifiers()
            throws StaplerException {
        try {
            ServiceLoader<IClassifier> loader = ServiceLoader.load(IClassifier.class,
                    context.getClassLoader());
            // Classes are found through the application's class loader; each instance is enabled
            // with the Disabled setting respected.
            for (IClassifier iClassifier : loader) {
                try {
                    enableClassifier(iClassifier, true);
                    // Reached only when enableClassifier returns, including the early return for a
                    // disabled classifier.
                    classifierClasses.put(iClassifier.getName(), iClassifier.getClass());
                } catch (Throwable e) {
                    StarMobileLog.error("Unable to initialize classifier  : " + iClassifier.getName(),
                            e);
                }
            }
        } catch (Throwable e) {
            // Failures of discovery itself, outside a single classifier's setup, abort loading and
            // are rethrown as StaplerException.
            StarMobileLog.error("Unable to load classifiers with ServiceLoader.", e);
            throw new StaplerException(e);
        }
    }
}
