package com.lanretro.feature.threatscanner;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lanretro.starmobile.engine.ValueStore;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * The Stapler job for one package or file of a batch scan, or for the one package of an app scan:
 * stores what the engine found in the threat database and moves the batch's progress on, or ends
 * the app scan.
 */
final class ThreatBatchScanTask extends ScanJob {
    private static final String LOG_TAG = "ThreatBatchScanTask";

    private final BatchScanTask owner;
    private final AppScanTask appScan;
    private final ScanTarget target;
    // the threat row written for the target, -1 until one is
    private long threatId = -1;

    ThreatBatchScanTask(BatchScanTask owner, ScanTarget target) {
        this.owner = owner;
        this.appScan = null;
        this.target = target;
    }

    ThreatBatchScanTask(AppScanTask appScan, ScanTarget target) {
        this.owner = null;
        this.appScan = appScan;
        this.target = target;
    }

    @Override
    public final void onSuccess(@NonNull List<ScanAttributes> attributes) {
        super.onSuccess(attributes);
        boolean malicious = false;
        if (owner == null || !owner.cancelled.get()) {
            for (ScanAttributes attr : attributes) {
                // A non-zero priority is the error code of a failed scan.
                if (attr.getPriority() != 0) {
                    SymLogger.debug(LOG_TAG, "Scan of " + target.packageOrPath + " failed: " + attr.getPriority());
                    continue;
                }
                Object payload = attr.getAttribute("payload");
                if (payload instanceof ValueStore) {
                    malicious |= storeResult((ValueStore) payload);
                }
            }
        }
        finishJob(malicious);
    }

    @Override
    public final void onFailure(@NonNull List<ScanAttributes> attributes) {
        super.onFailure(attributes);
        SymLogger.debug(LOG_TAG, "Scan failed for " + target.packageOrPath);
        finishJob(false);
    }

    private void finishJob(boolean malicious) {
        if (owner == null) {
            appScan.onScanned(threatId);
            return;
        }
        if (target.threatType == ThreatScanner.ThreatType.NonInstalledFile) {
            ThreatScanTask.sendFileScanned(-1, target.packageOrPath, malicious);
        }
        owner.scannedCount.incrementAndGet();
        owner.pendingCount.decrementAndGet();
        owner.updateProgress(0);
        owner.signalJobDone();
    }

    /**
     * Writes the threat row, its malware behaviors and its greyware behaviors. Slot 2 of the
     * payload holds the security report (score 1, rating 2, dangerous behavior flag 3, malware list
     * 4, malware class 7), slot 3 the greywares (each with its behaviors in slot 5), slot 6 the
     * battery and network usage.
     *
     * @return true when the report lists malware
     */
    private boolean storeResult(ValueStore payload) {
        ContentValues values = new ContentValues();
        values.put("packageOrPath", target.packageOrPath);
        values.put("version", target.version);
        values.put("threatType", target.threatType.name());
        boolean malicious = false;
        List<?> malwares = null;
        Object report = payload.get(2);
        if (report instanceof ValueStore) {
            ValueStore security = (ValueStore) report;
            putInt(values, "securityScore", security.get(1));
            putInt(values, "securityRating", security.get(2));
            if (security.get(3) instanceof Number) {
                values.put("dangerousBehaviorFlag", ((Number) security.get(3)).longValue());
            }
            if (security.get(7) instanceof String) {
                values.put("malwareClass", (String) security.get(7));
            }
            if (security.get(4) instanceof List) {
                malwares = (List<?>) security.get(4);
                malicious = !malwares.isEmpty();
            }
        }
        Object usage = payload.get(6);
        if (usage instanceof ValueStore) {
            ValueStore performance = (ValueStore) usage;
            putInt(values, "batteryBackground", performance.get(1));
            putInt(values, "batteryForeground", performance.get(2));
            putInt(values, "networkBackground", performance.get(3));
            putInt(values, "networkOverall", performance.get(4));
            putInt(values, "networkBackgroundMobile", performance.get(6));
            putInt(values, "networkOverallMobile", performance.get(7));
        }
        values.put("isMalicious", malicious ? 1 : 0);

        threatId = saveThreat(values);
        if (threatId < 0) {
            SymLogger.error(LOG_TAG, "Unable to store result for " + target.packageOrPath);
            return malicious;
        }
        if (malwares != null) {
            for (Object item : malwares) {
                if (!(item instanceof ValueStore)) {
                    continue;
                }
                ValueStore malware = (ValueStore) item;
                ContentValues behavior = new ContentValues();
                putInt(behavior, "vid", malware.get(1));
                behavior.put("name", (String) malware.get(2));
                behavior.put("type", (String) malware.get(3));
                behavior.put("threatId", threatId);
                ThreatScanner.getInstance().insert(ThreatUris.malwareBehaviorUri, behavior);
            }
        }
        if (payload.get(3) instanceof List) {
            for (Object greyware : (List<?>) payload.get(3)) {
                Object behaviors = ((ValueStore) greyware).get(5);
                if (behaviors instanceof List) {
                    for (Object behavior : (List<?>) behaviors) {
                        saveGreywareBehavior((ValueStore) behavior);
                    }
                }
            }
        }
        return malicious;
    }

    /**
     * A greyware behavior holds its name in slot 1, its severity rating in 3, its confidence
     * rating in 6 and its privacy leak in 8 (leaked object 1, leak type 2, destination 3,
     * longitude 4, latitude 5, company 6, country 7, address 8, city 9).
     */
    private void saveGreywareBehavior(ValueStore behavior) {
        ContentValues values = new ContentValues();
        values.put("threatId", threatId);
        values.put("descId", (String) behavior.get(1));
        putInt(values, "severityRating", behavior.get(3));
        putInt(values, "confidenceRating", behavior.get(6));
        if (behavior.get(8) instanceof ValueStore) {
            ValueStore leak = (ValueStore) behavior.get(8);
            putInt(values, "privacyObjectId", leak.get(1));
            putInt(values, "privacyLeakTypeId", leak.get(2));
            values.put("privacyDomainOrIp", (String) leak.get(3));
            if (leak.get(4) instanceof Float) {
                values.put("privacyLongitude", (Float) leak.get(4));
            }
            if (leak.get(5) instanceof Float) {
                values.put("privacyLatitude", (Float) leak.get(5));
            }
            values.put("privacyCompanyName", (String) leak.get(6));
            values.put("privacyCountryName", (String) leak.get(7));
            values.put("privacyAddress", (String) leak.get(8));
            values.put("privacyCity", (String) leak.get(9));
        }
        ThreatScanner.getInstance().insert(ThreatUris.graywareBehaviorUri, values);
    }

    /**
     * A trusted row kept from an earlier scan is updated in place, so the trust survives; its
     * id goes into the batch's trust results.
     */
    private long saveThreat(ContentValues values) {
        ThreatScanner scanner = ThreatScanner.getInstance();
        String selection = String.format("%s = ? and %s = ?", "packageOrPath", "threatType");
        String[] selectionArgs = {target.packageOrPath, target.threatType.name()};
        Cursor cursor = scanner.query(ThreatUris.threatUri, new String[] {"_id"}, selection, selectionArgs, null);
        long threatId = -1;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    threatId = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (threatId < 0) {
            return scanner.insert(ThreatUris.threatUri, values);
        }
        scanner.update(ThreatUris.threatUri, values, "_id = ?", new String[] {String.valueOf(threatId)});
        if (owner != null) {
            owner.results.put((int) threatId, target.threatType.ordinal());
        }
        return threatId;
    }

    private static void putInt(ContentValues values, String key, Object value) {
        if (value instanceof Number) {
            values.put(key, ((Number) value).intValue());
        }
    }
}
