/*
 * Adapts a ScanEngine to the IClassifier interface so that Stapler can drive APK scans through it.
 * initialize must run first: it brings up the engine, falling back to bundled definitions if
 * needed, turns on three engine settings and opens the Database that filter and reset use. filter
 * combines the "MSE", "Beryllium" and "Europa" scan attributes into one Callback result. When that
 * result comes from a reconciled or forwarded SlotStore, filter also writes it into the
 * device-state tables. reset unloads the engine and closes the database, and after it both fields
 * are null until initialize runs again.
 */
package com.lanretro.starmobile.engine;

import android.content.ContentValues;
import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.CacheEntryImpl;
import com.lanretro.starmobile.stapler.Database;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.StaplerFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * MSE classifier class implements the IClassifier interface. It binds MSE to Stapler.
 */
public class MseClassifier implements IClassifier {
    /**
     * Directory given to initialize; it is passed to the engine and holds the temporary
     * definitions file during the fallback load.
     */
    File storageDir;
    ScanEngine engine;

    /**
     * Returned by getSetting for "CacheSize" and "Flags"; nothing in this class ever changes
     * either value.
     */
    private int cacheSize = 1;
    private long flags = 0;
    /**
     * Set at the end of initialize and used by filter and storeGreywares; reset closes it and sets
     * it to null.
     */
    private Database database;
    Context context;

    @Override
    public final void initialize(final Context context, final File storageDir) throws StaplerException {
        this.context = context;
        this.storageDir = storageDir;
        engine = new ScanEngine(this.context);
        // Stays false when engine.initialize throws, which sends control to the built-in
        // definitions path below.
        boolean scannerReady = false;
        try {
            engine.initialize(this.storageDir);
            scannerReady = true;
        } catch (StaplerException se) {
            StarMobileLog.error("Exception while initialize MSE");
        }
        // The fallback copies the bundled asset into storageDir and feeds it to engine.liveUpdate;
        // a failure there is rethrown, so initialize never finishes with an engine that failed
        // both ways.
        if (!scannerReady) {
            StarMobileLog.info("Attempt to initialize using built-in def");
            try {
                StarMobileLog.debug("Load the build-in definition");
                try {
                    BufferedInputStream bis = null;
                    BufferedOutputStream bos = null;
                    File tempDefsFile = new File(this.storageDir, "malwaredefs.bin");
                    final String tempFileName = "/assets/mse/"  + "malwaredefs.bin";
                    try {
                        // Removes any leftover file of the same name before the asset is copied
                        // over it.
                        IoUtils.deleteRecursively(tempDefsFile);
                        bis = new BufferedInputStream(MseClassifier.class.getResourceAsStream(tempFileName));
                        bos = new BufferedOutputStream(new FileOutputStream(tempDefsFile));
                        IoUtils.copyStream(bis, bos);
                        StarMobileLog.debug("Copied from %s to %s, size = %d", tempFileName, tempDefsFile.getAbsolutePath(), tempDefsFile.length());
                    } finally {
                        IoUtils.closeQuietly(bos);
                        IoUtils.closeQuietly((Closeable) bis);
                    }
                    CacheEntry builtInDefinitionEntry = new CacheEntryImpl();
                    // Long.MAX_VALUE is the largest timestamp a long can hold, so this entry
                    // carries the latest possible time.
                    builtInDefinitionEntry.setTimestamp(Long.MAX_VALUE);
                    builtInDefinitionEntry.setValue("Norton Mobile Security Virus Definitions");
                    // storageDir is passed as the source because the copied definitions file now
                    // sits there.
                    engine.liveUpdate(builtInDefinitionEntry, this.storageDir);
                } catch (IOException ex) {
                    throw new StaplerException("Exception to extract build in definition file" + ex.getMessage(), ex, 4);
                } finally {
                    // Runs on both success and failure, so the extracted copy is gone once
                    // liveUpdate has consumed it or the copy has failed.
                    File tempDefsFile = new File(this.storageDir, "malwaredefs.bin");
                    if (tempDefsFile.exists() && !tempDefsFile.delete()) {
                        StarMobileLog.debug("Failed to delete temp def file: %s", tempDefsFile.getAbsolutePath());
                    }
                }
            } catch (StaplerException ste) {
                StarMobileLog.error("Exception while initialize MSE using built-in def");
                // Rethrown after logging; the settings and the database below are then never set
                // up.
                throw ste;
            }
        }

        // Applied only after one of the two initialization paths has succeeded.
        engine.setSetting("GreywareEnabled", Boolean.TRUE);
        engine.setSetting("MalwareEnabled", Boolean.TRUE);
        engine.setSetting("CloudEnabled", Boolean.TRUE);

        database = StaplerFactory.getDatabase(context);
    }

    /**
     * Replaces the contents of the caller's list with a single Callback and returns the same list;
     * its priority carries the combined result code.
     */
    @Override
    public final List<ScanAttributes> filter(final Request request, final List<ScanAttributes> cln) {
        // A null list is returned as null and an empty list as itself, with no Callback added.
        if (cln == null || cln.size() == 0) {
            StarMobileLog.error("Empty cln list.");
            return cln;
        }
        ScanAttributes berylliumAttr = null;
        ScanAttributes europaAttr = null;
        ScanAttributes mseAttr = null;
        // If a name appears twice, the later attribute wins; any other name returns the list
        // untouched, before it is cleared.
        for (ScanAttributes scanAttr : cln) {
            if (scanAttr.getName().equals("MSE")) {
                mseAttr = scanAttr;
            } else if (scanAttr.getName().equals("Beryllium")) {
                berylliumAttr = scanAttr;
            } else if (scanAttr.getName().equals("Europa")) {
                europaAttr = scanAttr;
            } else {
                StarMobileLog.error("Unsupported cln: %s", scanAttr.getName());
                return cln;
            }
        }

        Callback callback = new Callback("MSE", 0, request.getId());
        // The caller's list is mutated in place, so the original attributes can only be reached
        // through the locals above.
        cln.clear();
        cln.add(callback);

        // A bit is set for each word missing from the "scan" value; for example a value of
        // "security" alone leaves out the other two words and gives 2 | 4 = 6.
        String scanValue = request.getEncoder().encode("scan");
        int scanTypesFlag = 0;
        if (!scanValue.contains("security")) {
            scanTypesFlag |= 1;
        }

        if (!scanValue.contains("greyware")) {
            scanTypesFlag |= 2;
        }

        if (!scanValue.contains("performance")) {
            scanTypesFlag |= 4;
        }

        final boolean berylliumExist = berylliumAttr != null;
        final boolean mseExist = mseAttr != null;
        final boolean europaExist = europaAttr != null;

        // A missing attribute counts as result code 2, the same code used when no result can be
        // produced.
        final int berylliumResultCode = berylliumExist ? berylliumAttr.getPriority() : 2;
        final int mseResultCode = mseExist ? mseAttr.getPriority() : 2;
        final int europaResultCode = europaExist ? europaAttr.getPriority() : 2;

        final boolean berylliumNonScanned = berylliumResultCode == 0;
        final boolean mseNonScanned = mseResultCode == 0;
        final boolean europaNonScanned = europaResultCode == 0;

        // An attribute's enabled flag is read here as a cache hit.
        final boolean berylliumCacheHit = berylliumExist && berylliumAttr.isEnabled();
        final boolean mseCacheHit = mseExist && mseAttr.isEnabled();
        final boolean europaCacheHit = europaExist && europaAttr.isEnabled();
        final boolean mseOrBerylliumExist = mseExist || berylliumExist;
        final boolean bothNonScanned = mseNonScanned || berylliumNonScanned;
        final boolean mseOrBerylliumCacheHit = mseCacheHit || berylliumCacheHit;

        // True when any present attribute has a code outside 5, 6 and 7; if every present code is
        // one of those three, the early return below is taken.
        boolean isBerylliumOrMseSuspicious = (mseExist && !isSecurityType(mseResultCode)) || (berylliumExist && !isSecurityType(berylliumResultCode));
        isBerylliumOrMseSuspicious |= (europaExist && !isSecurityType(europaResultCode));

        if (!isBerylliumOrMseSuspicious) {
            int result;
            // Not a security result: return the existing result code without storing it to the device state
            if (mseExist) {
                // Priority order is MSE, then Beryllium, then Europa; the chosen code is passed
                // through unchanged.
                result = mseResultCode;
            } else if (berylliumExist) {
                result = berylliumResultCode;
            } else if (europaExist) {
                result = europaResultCode;
            } else {
                // must not ever get here
                result = 2;
            }
            callback.setPriority(result);
            return cln;
        }

        SlotStore tentative = null;
        // Reconciliation runs when MSE or Beryllium has a cache hit, when either reported code 0
        // and Europa has no cache hit, or when either exists and Europa's code is not 0; otherwise
        // Europa's stored payload is reused.
        if (mseOrBerylliumCacheHit || (bothNonScanned && !europaCacheHit) || (mseOrBerylliumExist && !europaNonScanned)) {
            tentative = GreywareReconciler.reconcile(engine, scanTypesFlag, request.getId(), mseAttr, berylliumAttr);
        } else {
            // europa's tentatives
            if (europaExist) {
                // Stays null if Europa is absent or has no "payload", which later gives result
                // code 2.
                tentative = (SlotStore) europaAttr.getAttribute("payload");
            }
        }
        int result;
        if (tentative != null) {
            callback.setAttribute("payload", tentative);
            // Slot 1 of the SlotStore is read as an Integer result code; a code of 0 also marks
            // the callback as enabled.
            result = (Integer) tentative.get(1);
            if (result == 0) {
                result = 0;
                callback.setEnabled(true);
            }
            // Device state is written only when the database is open; the result code is set
            // either way.
            if (database.isOpen()) {
                try {
                    Encoder encoder = request.getEncoder();
                    String deviceStateKey = encoder.encode("device_state_job_key");
                    String keyType = encoder.encode("device_state_key_type");
                    // Without both encoded values, the key falls back to slot 1 of the request's
                    // ScanRecord, labelled "FilePath".
                    if (deviceStateKey == null || keyType == null) {
                        deviceStateKey = (String) ((ScanRecord) request.getData()).get(1);
                        keyType = "FilePath";
                    }

                    StarMobileLog.debug("Going to store device state for %s", deviceStateKey);
                    // All updates and inserts for one APK run inside one transaction;
                    // endTransaction in the finally block runs even if an insert throws, so
                    // setTransactionSuccessful is reached only when every step completes.
                    database.beginTransaction();
                    try {
                        // The returned id is the ID column of every row written below, including
                        // the greyware rows.
                        long id = database.insertValue("apk", deviceStateKey, keyType);
                        database.update("ApkResults", "ID=?", new String[] { Long.toString(id) });
                        database.update("MalwareThreats", "ID=?", new String[] { Long.toString(id) });
                        database.update("Greywares", "ID=?", new String[] { Long.toString(id) });

                        ContentValues resultValues = new ContentValues();
                        resultValues.put("ID", id);
                        resultValues.put("RESULT_CODE", (Integer) tentative.get(1));

                        // Slot 2 is optional; without it, only the ID, the result code and the
                        // slot 6 values go into ApkResults.
                        GreywareRuleF greywareRuleF = (GreywareRuleF) tentative.get(2);
                        if (greywareRuleF != null) {
                            resultValues.put("SECURITY_SCORE", (Integer) greywareRuleF.get(1));
                            resultValues.put("SECURITY_RATING", (Integer) greywareRuleF.get(2));
                            resultValues.put("DANGEROUS_BEHAVIOR_FLAG", (Long) greywareRuleF.get(3));
                            resultValues.put("MALWARE_CLASS", (String) greywareRuleF.get(7));
                            resultValues.put("MALWARE_SUMMARY", (String) greywareRuleF.get(8));


                            GreywareRuleH greywareRuleH = (GreywareRuleH) greywareRuleF.get(5);
                            if (greywareRuleH != null) {
                                resultValues.put("SIGNER_FIRST_SEEN", (Integer) greywareRuleH.get(1));
                                resultValues.put("SIGNER_PREVALENCE_BAND", (Integer) greywareRuleH.get(2));
                            }

                            GreywareRuleG greywareRuleG = (GreywareRuleG) greywareRuleF.get(6);
                            if (greywareRuleG != null) {
                                resultValues.put("APP_FIRST_SEEN", (Integer) greywareRuleG.get(1));
                                resultValues.put("APP_PREVALENCE_BAND", (Integer) greywareRuleG.get(2));
                                resultValues.put("APP_CATEGORY_ID", (Integer) greywareRuleG.get(3));
                            }

                            // Writes one MalwareThreats row for each entry of slot 4, all linked
                            // by the same ID.
                            @SuppressWarnings("unchecked") List<GreywareRuleB> malwareThreats = (List<GreywareRuleB>) greywareRuleF.get(4);
                                if (malwareThreats != null) {
                                    for (GreywareRuleB malwareThreat : malwareThreats) {
                                        ContentValues malwardValues = new ContentValues(4);
                                        malwardValues.put("ID", id);
                                        malwardValues.put("MALWARE_TYPE", (String) malwareThreat.get(3));
                                        malwardValues.put("MALWARE_NAME", (String) malwareThreat.get(2));
                                        malwardValues.put("MALWARE_VID", (Integer) malwareThreat.get(1));
                                        database.insert("MalwareThreats", null, malwardValues);
                                    }
                                }
                            }

                            // Slot 6 is read from the SlotStore itself, so these columns are
                            // filled whether or not slot 2 was present.
                            GreywareRuleC greywareRuleC = (GreywareRuleC) tentative.get(6);
                            if (greywareRuleC != null) {
                            resultValues.put("BATTERY_BACKGROUND", (Integer) greywareRuleC.get(1));
                            resultValues.put("BATTERY_FOREGROUND", (Integer) greywareRuleC.get(2));
                            resultValues.put("NETWORK_BACKGROUND", (Integer) greywareRuleC.get(3));
                            resultValues.put("NETWORK_BACKGROUND_MOBILE", (Integer) greywareRuleC.get(6));
                            resultValues.put("NETWORK_OVERALL", (Integer) greywareRuleC.get(4));
                            resultValues.put("NETWORK_OVERALL_MOBILE", (Integer) greywareRuleC.get(7));
                            }

                            // The ApkResults row is inserted only after every optional field has
                            // been gathered into resultValues.
                            database.insert("ApkResults", null, resultValues);

                            // Each entry of slot 3 becomes a Greywares row together with its
                            // behavior and category rows.
                            @SuppressWarnings("unchecked") List<ReadableSlotStore> greywares = (List<ReadableSlotStore>) tentative.get(3);
                            if (greywares != null) {
                                StarMobileLog.debug("Storing greyware information to device state");
                                for (ReadableSlotStore greyware : greywares) {
                                    storeGreywares(id, greyware);
                                }
                            }

                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    StarMobileLog.warn("Error while storing device state information", e) ;
                }
            } else {
                StarMobileLog.debug("Not storing reputation to device state");
            }
        } else {
            // No SlotStore was available, so code 2 is reported.
            result = 2;
        }
        callback.setPriority(result);

        return cln;
    }

    /**
     * Writes one Greywares row for this entry, then a GreywareBehaviors row for each behavior and
     * a BehaviorCatagories row for each category, with each level linked to its parent by the row
     * id the insert returned.
     */
    private void storeGreywares(final long id, final ReadableSlotStore greyware) {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("GREYWARE_TYPE", (String) greyware.get(3));
        values.put("GREYWARE_NAME", (String) greyware.get(1));
        values.put("GREYWARE_VID", (Integer) greyware.get(2));
        values.put("GREYWARE_SEVERITY", (Integer) greyware.get(4));
        // The returned row id becomes GREYWARE_BEHAVIORS_MAP on every behavior row of this
        // greyware.
        long greywareRowId = database.insert("Greywares", null, values);

        @SuppressWarnings("unchecked") List<GreywareRuleA> behaviors = (List<GreywareRuleA>) greyware.get(5);
        if (behaviors != null) {
            for (GreywareRuleA behavior : behaviors) {
                values = new ContentValues();
                values.put("ID", id);
                values.put("GREYWARE_BEHAVIORS_MAP", greywareRowId);
                values.put("GREYWARE_BEHAVIOR_ID", (String) behavior.get(1));
                values.put("GREYWARE_BEHAVIOR_CONFIDENCE", (Integer) behavior.get(5));
                values.put("GREYWARE_BEHAVIOR_CONFIDENCE_RATING", (Integer) behavior.get(6));
                values.put("GREYWARE_BEHAVIOR_SEVERITY", (Integer) behavior.get(2));
                values.put("GREYWARE_BEHAVIOR_SEVERITY_RATING", (Integer) behavior.get(3));
                values.put("GREYWARE_BEHAVIOR_DESCRIPTION", (String) behavior.get(4));

                // Slot 8 is optional; behavior rows without it leave the PRIVACY columns unset.
                GreywareRuleE privacyRuleE = (GreywareRuleE) behavior.get(8);
                if (privacyRuleE != null) {
                    values.put("PRIVACY_OBJECT_ID", (Integer) privacyRuleE.get(1));
                    values.put("PRIVACY_LEAKTYPE_ID", (Integer) privacyRuleE.get(2));
                    values.put("PRIVACY_DESTINATION_ADDRESS", (String) privacyRuleE.get(8));
                    values.put("PRIVACY_DESTINATION_CITY", (String) privacyRuleE.get(9));
                    values.put("PRIVACY_DESTINATION_COUNTRY", (String) privacyRuleE.get(7));
                    values.put("PRIVACY_DESTINATION_DOMAIN", (String) privacyRuleE.get(3));
                    values.put("PRIVACY_DESTINATION_LATITUDE", (Float) privacyRuleE.get(5));
                    values.put("PRIVACY_DESTINATION_LONGITUDE", (Float) privacyRuleE.get(4));
                    values.put("PRIVACY_DESTINATION_ORG", (String) privacyRuleE.get(6));
                }

                // Its row id links each category row written below back to this behavior row.
                long gbmRowId = database.insert("GreywareBehaviors", null, values);

                @SuppressWarnings("unchecked") List<Integer> categories = (List<Integer>) behavior.get(7);
                if (categories != null) {
                    for (Integer category : categories) {
                        values = new ContentValues();
                        values.put("ID", id);
                        values.put("BEHAVIOR_CATEGORIES_MAP", gbmRowId);
                        values.put("GREYWARE_BEHAVIOR_CATEGORY", category);
                        database.insert("BehaviorCatagories", null, values);
                    }
                }
            }
        }
    }

    /**
     * Only codes 7, 5 and 6 count; every other code, including 0 and 2, returns false.
     */
    private static boolean isSecurityType(final int resultCode) {
        return (resultCode == 7) || (resultCode == 5) || (resultCode == 6);
    }

    @Override
    public final int getVersion() {
        return 0;
    }

    @Override
    public final Object getSetting(final String key) throws StaplerException {
        // The four keys handled here are answered by this class; any other key goes to the engine.
        switch (key) {
            case "CacheSize":
                return cacheSize;
            case "Flags":
                return flags;
            case "Disabled":
                return Boolean.FALSE;
            case "LiveUpdatePackages":
                try {
                    // An engine error here yields an empty list, so callers get a list rather than
                    // an exception.
                    return engine.getLiveUpdatePackages();
                } catch (StaplerException | IllegalStateException e) {
                    StarMobileLog.debug("exception to get lu packages: ", e) ;
                }
                return Collections.emptyList();
        }
        return engine.getSetting(key);
    }

    @Override
    public final void loadSource(final CacheEntry cacheEntry, File source) throws StaplerException {
        try {
            engine.liveUpdate(cacheEntry, source);
        } catch (Exception e) {
            throw new StaplerException(e);
        }
    }

    @Override
    public final boolean matches(final Request request) {
        // Both "type" and "scan" must be present; for example, type "apk" with scan "greyware"
        // matches, but type "apk" with a scan value naming none of the three words does not.
        final Encoder encoder = request.getEncoder();
        final String type = encoder.encode("type");
        final String scan = encoder.encode("scan");
        if (type == null || scan == null) {
            return false;
        }
        if (!scan.contains("security") && !scan.contains("greyware") && !scan.contains("performance")) {
            return false;
        }
        return type.equals("apk");
    }

    @Override
    public final boolean accepts(final Request request, final List<ScanAttributes> cln) {
        return true;
    }

    @Override
    public final String getName() {
        return "MSE";
    }

    @Override
    public final void reset() {
        // Both fields are null afterwards, so initialize must run again before filter, getSetting,
        // loadSource or getSettings use them.
        engine.unloadDefinitions();
        engine = null;
        database.close();
        database = null;
    }

    @Override
    public final List<String> getNames() {
        return null;
    }

    @Override
    public final RecordProcessor getSettings() {
        // Each call builds a new MseScanner around whatever engine is current at that moment.
        return new MseScanner(engine);
    }
}
