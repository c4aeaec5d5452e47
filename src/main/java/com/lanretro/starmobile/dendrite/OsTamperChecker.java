/*
 * Detects modified system files by managing a filesystem snapshot and scanning it for changes.
 * write takes a protobuf payload whose non-empty directory list replaces the monitored list, so it
 * must run before runCheck to have any effect. runCheck picks the directory list and takes a new
 * snapshot in three cases: no snapshot exists yet, the OS, kernel or security patch version
 * changed, or the directory set differs from the one held in the store's preferences. It then asks
 * the store to scan. Any exception on that path gives UNKNOWN; otherwise the result is UNSAFE with
 * evidence, or SAFE.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$OSTamper;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.stapler.ByteWriter;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class OsTamperChecker extends BaseChecker implements ByteWriter {
    private Context context;
    /**
     * Empty until write supplies a non-empty list; while empty, runCheck falls back to the store's
     * defaults.
     */
    private List<String> monitorDirs;
    private OsTamperSnapshotStore snapshotStore;

    OsTamperChecker(Context context, OsTamperSnapshotStore snapshotStore) {
        super(context);
        this.name = "OSTamper";
        this.priority = 0;
        this.context = context;
        monitorDirs = new ArrayList<String>();
        this.snapshotStore = snapshotStore;
    }

    @Override
    public void runCheck() {
        StarMobileLog.debug("OS Tamper scan");
        // Filled by scanChanges and attached as evidence only when tampering is reported.
        DendriteComponent decoration = new DendriteComponent();

        boolean isTamped;

        try {
            OsTamperSnapshotStore snapshotStore = this.snapshotStore;
            List<String> dirs = this.monitorDirs;
            // Two fallbacks in turn: getDefaultMonitorDirs(), then the static defaultMonitorDirs
            // field. The exception below fires only if all three lists are empty, and it is
            // caught, so it ends as UNKNOWN.
            if (dirs.size() == 0) {
                StarMobileLog.debug("Empty config files, using default list.");
                dirs = OsTamperSnapshotStore.getDefaultMonitorDirs();
            }
            if (dirs.size() == 0) {
                StarMobileLog.debug("Neither mobconfig nor default list contains any directory, scan whole system dir.");
                dirs = OsTamperSnapshotStore.defaultMonitorDirs;
            }
            if (dirs.size() == 0) {
                throw new StaplerException("No directory/files to be monitored.");
            }

            // The stored set defaults to empty when the key is absent, so on a first run any
            // non-empty directory list differs from it.
            Set<String> oldDirs = snapshotStore.preferences.getStringSet("os_tamper_monitor_dirs", new HashSet<String>());
            // Comparing sets ignores order and duplicates. For example, stored {a, b} and
            // configured [b, a, a] are equal, so no snapshot is needed for a list change.
            Set<String> newDirs = new HashSet<String>(dirs);
            StarMobileLog.debug("OSTamper old monitor dir list size " + oldDirs.size());
            StarMobileLog.debug("OSTamper new monitor dir list size " + newDirs.size());

            // Assumes BehaviorGroups.dbHelper is set; a null helper throws here and the result
            // becomes UNKNOWN.
            if (BehaviorGroups.dbHelper.getSnapshotCount() == 0L) {
                // With no snapshot at all, one is taken unconditionally before scanning, whatever
                // the property or directory checks would say.
                snapshotStore.snapshot(dirs, "OSTamper take snapshot as never having any snapshot before");
            } else {
                // a changed OS version, kernel version or security patch forces a new snapshot
                String osVersion = BehaviorGroups.getOsRelease();
                // Each later property is read only while the earlier ones are unchanged. The first
                // change is enough to force a snapshot.
                boolean osPropertyChanged = BehaviorGroups.isPropertyTampered(
                        OsPropertyKey.OS_VERSION.toString(), osVersion);
                if (!osPropertyChanged) {
                    String kernelVersion = BehaviorGroups.getOsVersion();
                    osPropertyChanged = BehaviorGroups.isPropertyTampered(
                            OsPropertyKey.KERNEL_VERSION.toString(), kernelVersion);
                }
                if (!osPropertyChanged) {
                    String securityPatchVersion = BehaviorGroups.getSecurityPatch();
                    osPropertyChanged = BehaviorGroups.isPropertyTampered(
                            OsPropertyKey.SECURITY_PATCH_VERSION.toString(), securityPatchVersion);
                }

                if (osPropertyChanged) {
                    snapshotStore.snapshot(dirs, "OSTamper take snapshot as OS property changed");
                } else if (oldDirs.equals(newDirs)) {
                    StarMobileLog.debug("OSTamper no need to take snapshot");
                } else {
                    snapshotStore.snapshot(dirs, "OSTamper take snapshot as monitor directory list change");
                }
            }

            // Runs after any snapshot taken above, and this.snapshotStore is the same object as
            // the local used there.
            isTamped = this.snapshotStore.scanChanges(decoration);
        } catch (Exception ex) {
            StarMobileLog.error("Exception met when try to get OS tamper info", ex);
            // The return keeps this UNKNOWN report from being followed by a SAFE or UNSAFE one.
            result.report(ResultLevel.UNKNOWN, "unclear if the system file modified");
            return;
        }

        if (isTamped) {
            result.report(ResultLevel.UNSAFE, "System file modified");
            evidence = decoration;
        } else {
            result.report(ResultLevel.SAFE, "System file not modified");
        }
    }

    @Override
    public void write(byte[] data) throws StaplerException {
        // Null or empty input leaves the current directory list untouched.
        if (data == null) {
            return;
        }

        if (data.length == 0) {
            return;
        }

        try {
            MobConfigProtobuf$OSTamper info = MobConfigProtobuf$Payload.parseFrom(data).getOstamperInfo();

            // A payload with no directories keeps the previous list rather than clearing it.
            if (info.getMonitorDirsCount() > 0) {
                monitorDirs = info.getMonitorDirsList();
            }
        } catch (Throwable e) {
            // Errors as well as exceptions are caught, so any parse failure surfaces as a
            // StaplerException with code 12.
            throw new StaplerException(e, 12);
        }
    }
}
