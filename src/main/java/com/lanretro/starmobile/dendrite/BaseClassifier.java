/*
 * Supplies the shared classifier behaviour behind IClassifier: fixed setting values, a
 * job-claiming check for subclasses, and a filter step that writes this classifier's scan
 * attributes to the database. initialize must run before filter, because it stores the context and
 * opens the Database that filter uses. reset closes that database and drops the reference, so a
 * later filter needs a new initialize. Subclasses supply getName, which both claimJob and filter
 * compare against.
 */
package com.lanretro.starmobile.dendrite;

import android.content.ContentValues;
import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.Database;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.StaplerFactory;

import java.io.File;
import java.util.Collections;
import java.util.List;

public abstract class BaseClassifier implements IClassifier {
    protected Context context;
    private Database database;
    /**
     * Being private with no setter, these keep their defaults of 1 and 0 and are only read back
     * through getSetting.
     */
    private int cacheSize = 1;
    private long flags = 0;

    @Override
    public final int getVersion() {
        return 0;
    }

    @Override
    public final Object getSetting(String name) throws StaplerException {
        // Names match exactly and case-sensitively; any other name is logged and raises
        // StaplerException with code 1, and a null name throws NullPointerException from the
        // string switch.
        switch (name) {
            case "CacheSize":
                return cacheSize;
            case "Flags":
                return flags;
            case "Disabled":
                return false;
            case "LiveUpdatePackages":
                return Collections.emptyList();
            default:
                StarMobileLog.error("Setting is not supported: %s", name);
                throw new StaplerException("Unknown setting", 1);
        }
    }

    @Override
    public void initialize(Context context, File tempDir) throws StaplerException {
        this.context = context;
        database = StaplerFactory.getDatabase(context);
    }

    @Override
    public final void loadSource(CacheEntry cacheEntry, File tempDir) {
        StarMobileLog.error("OnLiveUpdate has been called with product " + cacheEntry.getValue() + ". Internal Error.");
    }

    /**
     * Claims a job only when the encoder yields both a "type" and a "scan" value, scan contains
     * ssid, and type equals jobName. For example, scan "Home,Office" with ssid "Office" and a
     * matching type returns true, and a missing scan returns false. Because contains tests for a
     * substring, ssid "Off" would match that scan as well.
     */
    protected final boolean claimJob(Request request, String jobName, String ssid) {
        Encoder encoder = request.getEncoder();
        String type = encoder.encode("type");
        String scan = encoder.encode("scan");
        if (type != null) {
            if (scan == null || (!scan.contains(ssid))) {
                return false;
            }
            if (type.equals(jobName)) {
                StarMobileLog.debug("%s claim job : %s, %s", getName(), type, scan);
                return true;
            }

        }
        return false;
    }

    @Override
    public final boolean accepts(Request request2, List<ScanAttributes> list) {
        return true;
    }

    @Override
    public final List<ScanAttributes> filter(Request request2, List<ScanAttributes> list) {
        // Only attributes whose name equals getName are stored, each as a ClassifierName value
        // plus a JobResults row keyed by the returned id, all in one transaction. An exception in
        // the loop is logged and skips setTransactionSuccessful. In every case the list comes back
        // unchanged.
        if (database.isOpen()) {
            StarMobileLog.debug("Adding device state information");
            database.beginTransaction();
            try {
                for (ScanAttributes attributes : list) {
                    if (attributes.getName().equals(getName())) {
                        long id = database.insertValue(request2.getEncoder().encode("type"), attributes.getName(), "ClassifierName");
                        database.update("JobResults", "ID=?", new String[]{Long.toString(id)});
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("ID", id);
                        contentValues.put("CLASSIFICATION_STATUS", attributes.getPriority());
                        contentValues.put("IS_ENRICHED", attributes.isEnabled());
                        contentValues.put("CLASSIFICATION_CLASS", (String) attributes.getAttribute("class"));
                        contentValues.put("CLASSIFICATION_COMMENT", (String) attributes.getAttribute("comment"));
                        contentValues.put("CLASSIFICATION_CONFIDENCE", (String) attributes.getAttribute("confidence"));
                        database.insert("JobResults", null, contentValues);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                StarMobileLog.error("Error while storing device state information", ex);
            } finally {
                database.endTransaction();
            }
        } else {
            StarMobileLog.debug("Not adding device state information");
        }
        return list;
    }

    @Override
    public void reset() {
        // The null check lets reset run repeatedly, or before initialize, without error.
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public final List<String> getNames() {
        return null;
    }
}
