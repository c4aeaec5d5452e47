/*
 * Runs threat definitions against an Android package and manages the definitions and settings they
 * depend on. initialize picks the newer of two definitions directories and loads it. liveUpdate
 * either copies a newer definitions file into the current directory and reloads it, or applies a
 * telemetry configuration file; both of these take the write lock, while scan, getSetting and the
 * detail lookups take the read lock. scan evaluates each definition's condition against an
 * ApkEngine built from the package info, collects matching threats and their greyware behaviors,
 * adds fallback detections, reports any findings and converts them to integer-keyed result maps.
 * Evaluator objects are pooled in atomic references between scans and dropped whenever definitions
 * are unloaded.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.util.SparseArray;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.protobuf.ProtobufException;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PingPongDirectories;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.common.utils.StagingDirectory;
import com.lanretro.starmobile.definitionsfiles.BehaviorRegistry;
import com.lanretro.starmobile.definitionsfiles.DefinitionsFile;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.CacheEntryImpl;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ScanEngine {
    /**
     * Set by initialize; scan-time telemetry storage points at the same directory.
     */
    File dataDir = null;
    /**
     * Stays null until initialize runs, which liveUpdate checks before doing anything.
     */
    PingPongDirectories definitionsManager;
    DefinitionLoader definitions = new DefinitionLoader();

    private boolean greywareEnabled = false;
    private boolean malwareEnabled = true;
    /**
     * Only stored and reported through getSetting and setSetting.
     */
    boolean cloudEnabled = false;
    private String language = "en";

    // scan states for reuse / recycle.
    private final AtomicReference<PackagePropertyEvaluator> scanState = new AtomicReference<PackagePropertyEvaluator>();
    // scan greyware behaviors states for reuse.
    private final AtomicReference<GreywareEvaluator> greywareState = new AtomicReference<GreywareEvaluator>();
    private final EicarFileChecker blueboxFallback = new EicarFileChecker();

    /**
     * The version goes into the file-path slot and the language into the key slot of the entry,
     * with the timestamp carrying the component's version or sequence.
     */
    static CacheEntry createCacheEntry(String value, String version, String language, long timestamp) {
        CacheEntry entry = new CacheEntryImpl();
        entry.setValue(value);
        entry.setFilePath(version);
        entry.setKey(language);
        entry.setTimestamp(timestamp);
        return entry;
    }

    public ScanEngine(Context context) {
        this.context = context;
    }

    /**
     * Turns matched threats into result maps keyed 1 vid, 2 name, 3 type, 5 greyware details, 6
     * severity, 7 custom flag, 8 type bits. Walking from the end keeps the last occurrence of each
     * case-insensitive name, and addFirst restores the input order. For threats [A, B, a], "a" is
     * kept, then B, and A is skipped, giving [B, a].
     */
    private static List<Map<Integer, Object>> buildResultMaps(List<ThreatDefinition> threats) {
        // Entries are prepended, so a linked list is used.
        LinkedList<Map<Integer, Object>> result = new LinkedList<Map<Integer, Object>>();
        // Record seen signature name to avoid adding duplicated signatures
        Set<String> signatureNamesFound = new HashSet<String>(threats.size());
        // Build result maps from the last signature to the first signature
        for (ListIterator<ThreatDefinition> it = threats.listIterator(threats.size()); it.hasPrevious(); ) {
            final ThreatDefinition threat = it.previous();
            final String lowerThreatName = IoUtils.toLowerEnglish(threat.name);
            // Excluded threats are dropped without recording their name, so an earlier
            // non-excluded threat of the same name is still kept.
            if (!signatureNamesFound.contains(lowerThreatName) && !threat.isExcluded) {
                signatureNamesFound.add(lowerThreatName);
                Map<Integer, Object> singlePkgResult = new HashMap<Integer, Object>();
                // Type bits are combined: a malware threat that is also special gives 8 | 2 = 10.
                int type = 0;
                if (threat.isMalware) {
                    type = 8;
                }
                if (threat.isGreyware) {
                    type = type | 4;
                }
                if (threat.isSpecial) {
                    type = type | 2;
                }
                if (threat.isExcluded) {
                    type = type | 1;
                }

                singlePkgResult.put(1, threat.vid);
                singlePkgResult.put(2, threat.name);
                singlePkgResult.put(3, threat.type);
                singlePkgResult.put(5, threat.greywareDetails);
                singlePkgResult.put(6, threat.severity);
                singlePkgResult.put(7, threat.isCustomDef);
                singlePkgResult.put(8, type);
                result.addFirst(singlePkgResult);
            }
        }
        return result;
    }

    /**
     * Prepares the two definition directories under dataDir and loads the newer of the definitions
     * they hold. Throws when neither holds loadable definitions; the directories are ready for
     * liveUpdate either way.
     */
    public final void initialize(File dataDir) throws StaplerException {
        // The write lock keeps scans out while the directories and loaded definitions change.
        writeLock.lock();
        try {
            this.dataDir = dataDir;
            // pings of the threats found are kept with the engine's data until they are uploaded
            TelemetryConfig.getInstance(context).storageDir = dataDir;
            try {
                definitionsManager = new PingPongDirectories(dataDir, "definitions");
            } catch (IOException e) {
                throw new StaplerException("Unable to create the definitions directories", e, 4);
            }
            StagingDirectory newest = null;
            // Starting at Long.MIN_VALUE lets any readable timestamp win, and the strict
            // comparison keeps the lower-indexed directory on a tie.
            long newestVersion = Long.MIN_VALUE;
            for (int i = 0; i < 2; i++) {
                StagingDirectory directory = definitionsManager.getDirectory(i);
                try {
                    long version = new DefinitionsFile(new File(directory.getPath(), "malwaredefs.bin")).getTimestamp();
                    if (version > newestVersion) {
                        newest = directory;
                        newestVersion = version;
                    }
                } catch (IOException | ProtobufException e) {
                    StarMobileLog.debug("No usable definitions in %s", directory.getPath());
                }
            }
            if (newest == null) {
                throw new StaplerException("No definitions in " + dataDir.getAbsolutePath(), 4);
            }
            // If the newest directory fails to load, loadStagedDefinitions falls back to the other
            // one and still rethrows.
            loadStagedDefinitions(newest);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * The components registered with live update: the definitions, stamped with their version,
     * and the engine configuration, stamped with its sequence.
     */
    public final List<CacheEntry> getLiveUpdatePackages() throws StaplerException {
        readLock.lock();
        try {
            List<CacheEntry> packages = new ArrayList<CacheEntry>();
            packages.add(createCacheEntry("Norton Mobile Security Virus Definitions", "1.0", "English",
                    definitions.getVersion()));
            packages.add(createCacheEntry("MSE Config", "1.0", "English",
                    TelemetryConfig.getInstance(context).getConfigSequence()));
            return packages;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Cached evaluators and old definitions are released before the new ones load, so a failed
     * load leaves nothing loaded.
     */
    private void loadDefinitions(File defDir) throws StaplerException {
        unloadDefinitions();
        definitions.load(defDir);
    }

    public final List<String> getGreywareBehaviors(List<String> behaviors) {
        final List<String> newBehaviors;
        readLock.lock();
        try {
            // Called with the read lock held so definitions cannot be swapped mid-lookup; a
            // definitions loading failure yields an empty list instead of an error.
            newBehaviors = definitions.getBehaviorGroups().dedupeByCategory(behaviors);
        } catch (StaplerException e) {
            StarMobileLog.info("Failed to get greyware behaviors because of definitions loading failure.", e);
            return Collections.emptyList();
        } catch (IllegalArgumentException error) {
            StarMobileLog.info("Failed to get greyware behaviors because no definitions loaded.");
            throw new IllegalArgumentException("No greyware behavior definition loaded.");
        } finally {
            readLock.unlock();
        }
        return newBehaviors;
    }

    public final List<Map<Integer, Object>> scan(Map<Integer, Object> pkgInfo) throws StaplerException {
        final DefinitionEntry[] definitionList;
        final PackagePropertyMatcher evalContext;
        final boolean isExclFirst;
        final long version;
        final List<ThreatDefinition> threatsFound;
        StaplerException multipleExceptions = null;
        readLock.lock();
        ApkEngine apkInfo = null;
        PackagePropertyEvaluator state = null;
        try {
            DefinitionLoader definition = definitions;

            // threatDefinitions, expressionContext and exclusionsFirst are only read after
            // ensureThreatsLoaded has been called.
            definition.ensureThreatsLoaded();
            definitionList = definition.threatDefinitions;
            definition.ensureThreatsLoaded();
            evalContext = definition.expressionContext;
            definition.ensureThreatsLoaded();
            isExclFirst = definition.exclusionsFirst;
            version = definition.getVersion();

            threatsFound = new ArrayList<ThreatDefinition>();

            final Context context = this.context;
            final SparseArray<Object> sparseArray = ApkEngine.createArgs(pkgInfo);
            apkInfo = new ApkEngine(context, sparseArray);
            // Taking the pooled state and leaving null gives this scan sole use of it; a
            // concurrent scan finding null builds its own, and the finally block puts one back.
            state = scanState.getAndSet(null);
            if (null == state) {
                state = new PackagePropertyEvaluator(apkInfo, evalContext, this.context);
            } else {
                StarMobileLog.debug("pacakge scan state is reset with new parameters");
                // Every per-scan field of the reused state is reset so matches, cached files and
                // evaluated properties from the previous package cannot carry over.
                state.apkInfo = apkInfo;
                state.matchSet.clear();
                state.fileCache.clear();
                state.evaluatedProperties.clear();
                state.initialized = false;
                state.priority = null;
                if (state.fileChecker != null) {
                    state.fileChecker.params = apkInfo;
                }
            }

            Boolean isDebuggable = apkInfo.getProperty(PropertyKeys.isDebuggable);
            // A package without the debuggable property is treated as not debuggable.
            if (isDebuggable == null) {
                isDebuggable = Boolean.FALSE;
            }
            boolean isGrewawareEnabled;
            boolean processedRequiredNonThreatDef = false;
            boolean foundDisallowedNonEicar = false;
            // run each signature's matcher
            for (DefinitionEntry definitionEntry : definitionList) {
                // Cleared before each definition so a priority set while evaluating one condition
                // is not attached to the next threat.
                state.priority = null;
                MalwareDefsProtobuf.ThreatHeader header = definitionEntry.header;
                // the definition lists greyware behavior ids
                isGrewawareEnabled = !header.getGreywareStringIDs().getStringIDList().isEmpty();

                try {
                    // Non-debuggable packages are only checked against definitions flagged
                    // debugOnly.
                    if (!isDebuggable && !definitionEntry.debugOnly) {
                        continue;
                    }

                    // skip once an exclusion matched, or when this definition's type is disabled
                    if (state.initialized
                            || (!(malwareEnabled && !isGrewawareEnabled || greywareEnabled && isGrewawareEnabled)) ) {
                        continue;
                    }
                    if (!definitionEntry.condition.evaluate(state)) {
                        continue;
                    }
                    if (!definitionEntry.isThreat) {
                        // Records that a required non-threat definition matched, which suppresses
                        // the disallowed entry added after the loop.
                        processedRequiredNonThreatDef = true;
                        continue; // matched, but not a threat to report.
                    }

                    header = definitionEntry.header;
                    if (DefinitionsFile.isExclusion(header.getType())) {
                        // an exclusion stops further matching.
                        state.initialized = true;
                        foundDisallowedNonEicar = true;
                        continue;
                    } else {
                        final int vid = header.getVid();
                        final String value = header.getName();
                        final String type = header.getType();

                        final ThreatDefinition signature = new ThreatDefinition(vid, value, type);
                        signature.priority = state.priority;
                        // Flag bit 1 marks the threat as excluded, so buildResultMaps leaves it
                        // out of the results even though it is still reported.
                        if (header.hasFlags() && (header.getFlags() & 1) != 0) {
                            signature.isExcluded = true;
                        }

                        if (header.hasIsCustomDef()) {
                            signature.isCustomDef = header.getIsCustomDef();
                        }

                        if (header.hasGreywareStringIDs() && header.getGreywareStringIDs().getStringIDCount() > 0) { // greyware
                            final Map<String, Map<Integer, Object>> behaviors = collectBehaviors(header, apkInfo);
                            // A greyware definition whose behaviors all fail their requirements is
                            // not reported.
                            if (behaviors.isEmpty()) {
                                continue;
                            }
                            signature.greywareDetails = behaviors;
                            if (header.hasSeverity()) {
                                signature.severity = header.getSeverity();
                            } else {
                                // Without an explicit severity, the greyware threat takes the
                                // highest severity among its behaviors.
                                signature.severity = maxVid(behaviors.values());
                            }
                            signature.isGreyware = true;
                        } else {
                            signature.isMalware = true;
                        }
                        threatsFound.add(signature);
                    }
                } catch (StaplerException e) {
                    // A failing definition does not stop the scan; only the most recent failure is
                    // kept.
                    multipleExceptions = e;
                }
            }

            boolean archiveOpened = false;
            // The archive is opened after the loop to choose a fallback: the EICAR check on the
            // APK file path when it cannot be opened, and MasterKeyDetector when it can and no
            // exclusion matched.
            try {
                apkInfo.getArchive();
                archiveOpened = true;
            } catch (ApkException e) {
            }
            if (!archiveOpened) {
                if (EicarFileChecker.isEicarFile(apkInfo.getProperty(PropertyKeys.apkFile))) { // If failed open apk, try fallback scan.
                    threatsFound.add(EicarFileChecker.createEicarSignature());
                }
            } else if (!foundDisallowedNonEicar) {
                try {
                    MasterKeyDetector.scan(apkInfo, threatsFound);
                } catch (StaplerException e) {
                    StarMobileLog.debug("bluebox detector got exception.", e);
                    // A detector failure is recorded only when no definition failed earlier.
                    if (multipleExceptions == null) {
                        multipleExceptions = e;
                    }
                }
            }
            // With exclusions-first definitions, a debuggable package that matched no required
            // non-threat definition gets a custom disallowed threat.
            if (isExclFirst && !processedRequiredNonThreatDef) {
                if (isDebuggable) {
                    final ThreatDefinition deactivateVba = new ThreatDefinition(-59210, "Android.Disallowed", "custom disallowed");
                    deactivateVba.isCustomDef = true;
                    threatsFound.add(deactivateVba);
                }
            }
            if (!threatsFound.isEmpty()) {
                // Pings and APK submission happen only when something was found, and before any
                // error is raised.
                PingReporter.report(apkInfo, version, threatsFound, this.context);
                ApkSubmitter.getInstance(this.context).submit(apkInfo, threatsFound);
            }
            if (multipleExceptions != null) {
                // Errors reach the caller only when nothing matched; a match makes the scan's
                // result valid despite the failure, which is then just logged.
                if (threatsFound.isEmpty()) {
                    // sneakyThrow rethrows the recorded StaplerException itself; its
                    // RuntimeException return type only lets the call be written after throw.
                    throw sneakyThrow(multipleExceptions);
                } else {
                    StarMobileLog.info("Caught exception while scanning, swallowing because a definition matched.", multipleExceptions);
                }
            }
            return buildResultMaps(threatsFound);
        } finally {
            try {
                // The APK is closed and the evaluator returned to the pool before the read lock is
                // released, on success and on failure alike.
                IoUtils.closeQuietly(apkInfo);
                if (state != null) {
                    scanState.set(state);
                }
            } finally {
                readLock.unlock();
            }
        }
    }

    /**
     * Returns, keyed by upper-cased name and in definition order, the details of each behavior of
     * the header whose permission requirement holds for the package or which has no requirement.
     */
    private LinkedHashMap<String, Map<Integer, Object>> collectBehaviors(MalwareDefsProtobuf.ThreatHeader header,
            ApkEngine apkInfo) throws StaplerException {

        final BehaviorRegistry behaviorGroups = definitions.getBehaviorGroups();
        final GreywarePropertyParser context;
        final Map<String, Condition> expressionByBehaviors;

        definitions.ensureBehaviorsLoaded();
        context = definitions.requirementContext;
        definitions.ensureBehaviorsLoaded();
        expressionByBehaviors = definitions.expressionsByName;

        LinkedHashMap<String, Map<Integer, Object>> details = new LinkedHashMap<String, Map<Integer, Object>>();
        if (behaviorGroups != null) {
            // Behavior ids are deduplicated by category before their requirements are evaluated.
            final List<String> behaviors = behaviorGroups.dedupeByCategory(header.getGreywareStringIDs().getStringIDList());
            // Pooled the same way as the scan state: taken exclusively, reset for this package,
            // and put back afterward.
            GreywareEvaluator condition = greywareState.getAndSet(null);
            if (null == condition) {
                condition = new GreywareEvaluator(context, apkInfo);
            } else {
                condition.apkInfo = apkInfo;
                condition.matchSet.clear();
                condition.evaluatedProperties.clear();
            }
            for (final String behavior : behaviors) {
                Condition expression = expressionByBehaviors.get(behavior);
                if (expression == null || expression.evaluate(condition)) {
                    // The permission requirements are satisfied or this behavior doesn't require permissions.
                    // add to the result.
                    details.put(IoUtils.toUpperEnglish(behavior), this.getGreywareDetails(language, behavior));
                } else {
                    StarMobileLog.debug("Permission not satisfied for behavior %s", behavior);
                }
            }
            if (condition != null) {
                greywareState.set(condition);
            }
        }
        return details;
    }

    /**
     * Switches to the directory that nextDirectory gives for the failed one's index and loads it;
     * when that also fails, the staging index is set to -1.
     */
    private void restoreOriginalDefinitions(StagingDirectory from) {
        boolean defRestored = false;
        try {
            StagingDirectory staging = definitionsManager.nextDirectory(from.getIndex());
            definitionsManager.setStagingIndex(staging.getIndex());
            loadDefinitions(staging.ensureDirectory());
            defRestored = true;
        } catch (StaplerException | IOException error) {
            StarMobileLog.info("Fail to restore the original definition.", error);
        }
        if (!defRestored) {
            definitionsManager.setStagingIndex(-1);
        }
    }

    public final Object getSetting(String setting) throws StaplerException {
        readLock.lock();
        try {
            // Values are returned boxed, Boolean for the flags and String for Language; an unknown
            // id fails with code 1.
            switch (setting) {
                case "GreywareEnabled":
                    return greywareEnabled;
                case "MalwareEnabled":
                    return malwareEnabled;
                case "CloudEnabled":
                    return cloudEnabled;
                case "Language":
                    return this.language;
                case "PingEnabled":
                    return TelemetryConfig.getInstance(context).cachedEnabled;
                case "PingUploadEnabled":
                    return TelemetryConfig.getInstance(context).pingUploadEnabled;
                default:
                    throw new StaplerException("setting id is not supported, setting = " + setting, 1);
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The staging index moves to this directory only after its definitions load.
     */
    final void loadStagedDefinitions(StagingDirectory staging) throws StaplerException {
        try {
            StarMobileLog.debug("try to load def from staging dir: %s", staging.getPath());
            loadDefinitions(staging.ensureDirectory());
            definitionsManager.setStagingIndex(staging.getIndex());
        } catch (StaplerException e) {
            StarMobileLog.info("Try to restore the original def because fail to load the new definition.", e);
            restoreOriginalDefinitions(staging);
            throw e;
        } catch (IOException e) {
            StarMobileLog.debug("Try to restore the other def because fail to load the new definition.", e);
            restoreOriginalDefinitions(staging);
            // An I/O failure is wrapped with code 4, the same code initialize uses for definitions
            // problems.
            throw new StaplerException(e, 4);
        }
    }

    public final void unloadDefinitions() {
        StarMobileLog.debug("Going to free all in-memory definition objects");
        definitions.reset();
        // Pooled evaluators are dropped so the next scan builds fresh ones against the newly
        // loaded definitions.
        scanState.set(null);
        greywareState.set(null);
    }

    public final void liveUpdate(CacheEntry update, File directory) throws StaplerException {
        writeLock.lock();
        try {
            if (this.definitionsManager == null) {
                throw new IllegalStateException("This engine has not been intialized, should call initialize(File) first");
            }

            if (update == null || directory == null) {
                throw new StaplerException("Null parameters provided to live update", 2);
            }

            if (!directory.isDirectory()) {
                throw new StaplerException("The LiveUpdate contents directory for " + update.getValue() + " is not a valid directory:" +
                        directory.getAbsolutePath(), 2);
            }

            StarMobileLog.debug("LiveUpdate product = %s, sequence = %d", update.getValue(), update.getTimestamp());

            // The package name is compared case-insensitively against the same names that
            // getLiveUpdatePackages registers.
            if ("Norton Mobile Security Virus Definitions".equalsIgnoreCase(update.getValue())) {

                final File nextFile = new File(directory, "malwaredefs.bin");
                if (!nextFile.exists()) {
                    throw new StaplerException("There is no definition file in directory " + directory.getAbsolutePath(), 4);
                }
                long newVersion = update.getTimestamp();
                try {
                    long curVersion = definitions.getVersion();
                    // The update must be strictly newer: with current version 5, an update stamped
                    // 5 is rejected.
                    if (!(curVersion < newVersion)) {
                        throw new StaplerException("The LiveUpdate package is not newer than the old one, oldNumber=" + curVersion
                                + ", newNumber=" + newVersion, 2);
                    }
                } catch (IllegalStateException error) {
                    // no definitions loaded yet
                }
                // The new file overwrites the current directory's copy and is loaded from there;
                // if loading fails, loadStagedDefinitions switches to the other directory.
                StagingDirectory staging = definitionsManager.getCurrentDirectory();
                try {
                    IoUtils.copyFile(nextFile, new File(staging.ensureDirectory(), "malwaredefs.bin"));
                } catch (IOException e) {
                    throw new StaplerException("Exception while copying definition to staging directory", e, 4);
                }
                // to load the new def from staging directory.
                loadStagedDefinitions(staging);
                StarMobileLog.debug("Done LiveUpdate product = %s, new sequence = %d", update.getValue(), definitions.getVersion());
            } else if ("MSE Config".equalsIgnoreCase(update.getValue())) {

                final TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(context);
                long newVersion = update.getTimestamp();
                // Config sequences must also strictly increase: with stored sequence 7, an update
                // numbered 7 is rejected.
                if (newVersion <= telemetryConfig.getConfigSequence()) {
                    throw new StaplerException("Config liveupdate, invalid new sequence: " + newVersion, 2);
                }
                final File nextFile = new File(directory, "mse.conf");
                if (!nextFile.isFile() || !nextFile.canRead()) {
                    throw new StaplerException("Config liveupdate, invalid file: " + nextFile.getPath(), 2);
                }
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream(nextFile);
                    final Properties props = new Properties();
                    props.load(stream);
                    final Properties pref = props;
                    telemetryConfig.loadIntProperty(pref, "max_cached_file_count");
                    telemetryConfig.loadIntProperty(pref, "connection_timeout_ms");
                    telemetryConfig.loadIntProperty(pref, "socket_timeout_ms");
                    telemetryConfig.loadIntProperty(pref, "ping_zipfile_compress_level");
                    telemetryConfig.loadIntProperty(pref, "daily_upload_quota");
                    telemetryConfig.loadLongProperty(pref, "upload_delay_ms");
                    telemetryConfig.loadLongProperty(pref, "thread_quit_delay_ms");
                    telemetryConfig.loadLongProperty(pref, "max_bytes_per_submit");
                    telemetryConfig.loadLongProperty(pref, "apk_submission_daily_quota_bytes");
                    telemetryConfig.loadLongProperty(pref, "apk_submission_storage_capacity_bytes");
                    telemetryConfig.loadLongProperty(pref, "apk_submission_max_file_size_bytes");
                    telemetryConfig.loadLongProperty(pref, "apk_submission_max_history_records");
                    telemetryConfig.loadBooleanProperty(pref, "star_mobile_ping_enabled");
                    telemetryConfig.loadBooleanProperty(pref, "star_mobile_ping_upload_enabled");
                    telemetryConfig.loadBooleanProperty(pref, "submit_in_mobile_network_enabled");
                    // server_url is trimmed and stored only when the file contains it.
                    String serverUrl = props.getProperty("server_url");
                    if (serverUrl != null) {
                        telemetryConfig.putPreference("server_url", serverUrl.trim());
                    }
                } catch (Exception e2) {
                    // Any failure while reading or applying the file becomes a StaplerException
                    // with code 2, and the sequence is then not stored.
                    throw new StaplerException("Config liveupdate, exception: " + e2, e2, 2);
                } finally {
                    IoUtils.closeQuietly(stream);
                }
                // save the config sequence number if load success.
                telemetryConfig.putPreference("_config_sequence", update.getTimestamp());
            } else {
                throw new StaplerException("Unsupported LiveUpate package: " + update.getValue(), 2);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public final void setSetting(String setting, Object value) throws StaplerException {
        // Settings change under the write lock so a running scan sees one consistent set of flags.
        writeLock.lock();
        try {
            switch (setting) {
                case "GreywareEnabled":
                    greywareEnabled = (Boolean) value;
                    break;
                case "MalwareEnabled":
                    malwareEnabled = (Boolean) value;
                    break;
                case "CloudEnabled":
                    cloudEnabled = (Boolean) value;
                    break;
                case "Language":
                    final String val = (String) value;
                    // The language is stored lower-cased, so "EN" and "en" select the same
                    // strings.
                    this.language = IoUtils.toLowerEnglish(val);
                    break;
                case "PingEnabled":
                    TelemetryConfig.getInstance(context).cachedEnabled = (Boolean) value;
                    break;
                case "PingUploadEnabled":
                    TelemetryConfig.getInstance(context).pingUploadEnabled = (Boolean) value;
                    break;
                default:
                    throw new StaplerException("setting id is not supported, setting = " + setting + ", value = " + value,
                            1);
            }
        } catch (ClassCastException cce) {
            // A value of the wrong type for a setting is reported as an invalid-argument error
            // with code 1.
            throw new StaplerException("invalid value, " + cce.toString(), 1);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Builds a details map keyed 1 severity, 2 localized name, 3 categories, 4 leak object. The
     * name is kept only when both the string lookup and the behavior group lookup succeed, so a
     * loading failure yields an empty map rather than an error.
     */
    public final Map<Integer, Object> getGreywareDetails(String language, String vid) {
        Map<Integer, Object> details;
        readLock.lock();
        try {
            String behaviorName = null;
            BehaviorRegistry groups;
            try {
                String name = definitions.getString(language, vid);
                groups = definitions.getBehaviorGroups();
                behaviorName = name;
            } catch (StaplerException e) {
                StarMobileLog.info("Failed to get greyware details because of definitions loading failure.", e);
                groups = null;
            } catch (IllegalStateException error) {
                StarMobileLog.info("Failed to get greyware details because no definitions loaded.");
                groups = null;
            }
            details = new HashMap<Integer, Object>();
            if (behaviorName != null) {
                details.put(2, behaviorName);
            }
            if (groups != null) {
                details.put(1, groups.getSeverity(vid));
                details.put(3, groups.getCategories(vid));
                details.put(4, groups.getLeakObject(vid));
            }
        } finally {
            readLock.unlock();
        }
        return details;
    }

    /**
     * Returns the largest value stored under key 1, the severity in getGreywareDetails maps. For
     * severities 3 and 7 it returns 7, and for an empty collection Integer.MIN_VALUE.
     */
    private static Integer maxVid(Collection<Map<Integer, Object>> values) {
        Integer max = Integer.MIN_VALUE;
        for (Map<Integer, Object> details : values) {
            Integer current = (Integer) details.get(1);
            if (max < current) {
                max = current;
            }
        }
        return max;
    }

    /**
     * One lock serializes definition and setting changes, taken as writers, against scans and
     * lookups, taken as readers.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    final Lock writeLock = lock.writeLock();
    /**
     * Used for telemetry configuration, ping reporting, APK submission and building ApkEngine
     * instances.
     */
    final Context context;

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
