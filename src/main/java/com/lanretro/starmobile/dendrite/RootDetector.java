/*
 * Decides whether the device is rooted through four checks in order, stopping at the first hit.
 * First it looks for listed su file paths, then walks su directories with a file listener. Next it
 * matches installed packages against a root-manager list, and last it searches text in other apps'
 * APK entries against configured checkpoints. Any hit reports UNSAFE with a reason; none reports
 * SAFE. write merges su paths into static sets, replaces the manager list when one is given, and
 * rebuilds the checkpoint list on each successful parse.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$AndroidDeviceRooted;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.stapler.ByteWriter;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RootDetector extends BaseChecker implements ByteWriter {

    /**
     * Static, so shared by every RootDetector. write only adds to it and to suFiles, so paths from
     * earlier payloads remain.
     */
    private static final Set<String> suDirs = new SuDirectories();
    private static Set<String> suFiles = new SuFiles();
    /**
     * Compared by exact equality against each app's package name and process name. write replaces
     * the whole list only when the payload carries entries.
     */
    ArrayList<String> managerPackages = new ManagerPackageList(this);
    /**
     * Replaced by a freshly built list on every successful write, so a payload with no valid
     * checkpoints empties it.
     */
    ArrayList<ResourceCheckPoint> checkPoints = new CheckPointList(this);
    private final FileVisitor suFileListener = new SuFileListener(this);

    public RootDetector(Context context) {
        super(context);
        name = "DeviceRooted";
        priority = 0;
    }

    /**
     * Returns the label lowercased, or "" on any failure. Since a checkpoint label is matched
     * as-is against this lowercased text, only lowercase checkpoint labels can match. An app whose
     * label is "" passes only checkpoints with an empty label.
     */
    private String getAppLabel(ApplicationInfo applicationInfo) {
        try {
            Resources resources =
                context.getPackageManager().getResourcesForApplication(applicationInfo.packageName);
            return resources.getString(applicationInfo.labelRes).toLowerCase();
        } catch (Exception ex) {
            return "";
        }
    }

    private static boolean scanStreamForResource(InputStream is, ResourceCheckPoint checkPoint)
        throws IOException {
        if (is == null) {
            return false;
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            int curLine = 0;
            Set<String> containsFound = new HashSet<String>();

            while ((line = reader.readLine()) != null) {
                curLine++;
                // Counted before the line is searched, so a limit of 0 searches nothing.
                if (curLine > checkPoint.lineLimit) {
                    break;
                }
                for (String curContains : checkPoint.containsList) {
                    // Found strings go into a set, and the count is compared with the list size. A
                    // containsList with repeated entries can therefore never reach that size.
                    if (containsFound.contains(curContains)) {
                        continue;
                    }
                    if (line.contains(curContains)) {
                        containsFound.add(curContains);
                        if (containsFound.size() == checkPoint.containsList.size()) {
                            StarMobileLog
                                .info("Find all of resource content, root detected by resource check");
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            StarMobileLog.error("try to check script failed", e);
        } finally {
            is.close();
        }

        return false;
    }

    /**
     * Scans apps in list order against every manager entry. Returns the first matching entry, or
     * null when nothing matches.
     */
    private String findRootManagerPackage(List<ApplicationInfo> appList) {
        for (ApplicationInfo app : appList) {
            for (String managerPackage : managerPackages) {
                if (managerPackage.equals(app.packageName) || managerPackage.equals(app.processName)) {
                    StarMobileLog.info("Detected Root Manager, packageName: " + app.packageName +
                        ", processName: " + app.processName + ", sourceDir: " + app.sourceDir);
                    return managerPackage;
                }
            }
        }

        return null;
    }

    /**
     * Skips paths that are missing, unreadable or not regular files. For each APK it tries only
     * the checkpoints whose label is empty or contained in the app's label. The labeled break
     * leaves all checkpoints on the first match.
     */
    private boolean hasMagiskResource(List<ApplicationInfo> appList) {
        boolean magiskDetected = false;
        for (ApplicationInfo app : appList) {
            File apkFile = new File(app.sourceDir);

            if (!apkFile.exists() || !apkFile.canRead() || !apkFile.isFile()) {
                continue;
            }

            ZipArchive apk = null;

            try {
                apk = new ZipArchive(apkFile);

                String appLabel = getAppLabel(app);
                found:
                for (ResourceCheckPoint checkPoint : checkPoints) {
                    if (!checkPoint.appLabel.isEmpty() && !appLabel.contains(checkPoint.appLabel)) {
                        continue;
                    }

                    int curEntry = 0;
                    for (Enumeration<? extends ZipEntry> e = apk.entriesWithAffixes(checkPoint.pathPrefix, "");
                         e.hasMoreElements(); ) {
                        // Counted before nextElement, so a limit of 2 reads entries 1 and 2 and
                        // breaks on the third pass.
                        curEntry++;
                        if (curEntry > checkPoint.resourceFileCheckLimit) {
                            break;
                        }

                        ZipEntry ze = e.nextElement();
                        // Directories and entries with a non-positive size are skipped but still
                        // count toward the limit.
                        if (!ze.isDirectory() && ze.getSize() > 0) {
                            if (scanStreamForResource(apk.getInputStream(ze), checkPoint)) {
                                magiskDetected = true;
                                break found;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                StarMobileLog.error("Cannot read file: " + app.sourceDir, e);
            } finally {
                try {
                    if (apk != null) {
                        apk.close();
                    }
                } catch (IOException e) {
                    StarMobileLog.error("Close ZipFile failed!", e);
                }

                // The break sits in finally so the archive is closed before the loop stops.
                if (magiskDetected) {
                    break;
                }
            }
        }

        return magiskDetected;
    }

    private boolean hasSuBinary() {
        File handler;
        for (String path : suDirs) {
            handler = new File(path);
            // The inherited cancelled flag is passed along; the first directory whose walk returns
            // true decides the result.
            if (FileTreeWalker.walk(handler, suFileListener, cancelled, true)) {
                StarMobileLog.info("su file found in %s", path);
                return true;
            } else {
                StarMobileLog.info("Traverse failed or su file is not found in %s", path);
            }
        }

        return false;
    }

    /**
     * Excludes this app's own package, so its APK and package name are never matched.
     */
    private List<ApplicationInfo> listOtherInstalledApps() {
        String context_package_name = context.getPackageName();
        List<ApplicationInfo> all_packages =
                context.getPackageManager().getInstalledApplications(0);
        ArrayList<ApplicationInfo> other_packages = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo app : all_packages) {
            if (!context_package_name.equals(app.packageName)) {
                other_packages.add(app);
            }
        }
        return other_packages;
    }

    @Override
    public void runCheck() {
        boolean rooted = false;
        boolean magiskDetected = false;
        String managerPackage = null;

        // Only existence is tested, and the first existing path ends the loop.
        for (String path : suFiles) {
            // Detect su path
            File file = new File(path);
            if (file.exists()) {
                StarMobileLog.info("found %s", path);
                rooted = true;
                break;
            }
        }

        // Short-circuit: the directory walk runs only when no listed su file exists.
        if (rooted || hasSuBinary()) {
            result.report(ResultLevel.UNSAFE, "Device is rooted");
            return;
        }

        // One list serves both the package check and the resource check, so installed apps are
        // queried once per run.
        List<ApplicationInfo> appList = listOtherInstalledApps();
        managerPackage = findRootManagerPackage(appList);
        if (managerPackage != null) {
            result.report(ResultLevel.UNSAFE, managerPackage + " package detected");
            return;
        }

        magiskDetected = hasMagiskResource(appList);
        if (magiskDetected) {
            result.report(ResultLevel.UNSAFE, "magisk resource detected rooted");
            return;
        }

        result.report(ResultLevel.SAFE, "Device is not rooted");
    }

    @Override
    public void write(byte[] data) throws StaplerException {
        // Only null returns early. An empty array is parsed as an empty protobuf message, which
        // has no checkpoints, so it empties checkPoints while keeping the other lists.
        if (data == null) {
            return;
        }

        try {
            MobConfigProtobuf$AndroidDeviceRooted info =
                    MobConfigProtobuf$Payload.parseFrom(data).getAndroidDeviceRooted();

            if (info.getSuDirsCount() > 0) {
                suDirs.addAll(info.getSuDirsList());
            }

            if (info.getSuFilesCount() > 0) {
                suFiles.addAll(info.getSuFilesList());
            }

            if (info.getManagerPackagesCount() > 0) {
                managerPackages.clear();
                managerPackages.addAll(info.getManagerPackagesList());
            }

            // Built apart and assigned only after the loop, so a failure while building leaves the
            // previous checkpoints in place.
            ArrayList<ResourceCheckPoint> tmpCheckPoints = new ArrayList<ResourceCheckPoint>();

            if (info.getCheckPointsCount() > 0) {
                for (MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint cp : info.getCheckPointsList()) {
                    ResourceCheckPoint mcp = new ResourceCheckPoint();
                    // set default check limit if not configured from mobconfig
                    if (cp.hasAppLabel()) {
                        mcp.appLabel = cp.getAppLabel();
                    }
                    // A checkpoint without a prefix or without contains strings is dropped.
                    // Otherwise, label and limits not in the payload keep the values a new
                    // ResourceCheckPoint starts with.
                    if (cp.hasPrefix()) {
                        mcp.pathPrefix = cp.getPrefix();
                    } else {
                        continue;
                    }
                    if (cp.hasResourceFileCheckLimit()) {
                        mcp.resourceFileCheckLimit = cp.getResourceFileCheckLimit();
                    }
                    if (cp.hasLineLimit()) {
                        mcp.lineLimit = cp.getLineLimit();
                    }
                    if (cp.getContainsCount() > 0) {
                        mcp.containsList.addAll(cp.getContainsList());
                    } else {
                        continue;
                    }

                    tmpCheckPoints.add(mcp);
                }
            }

            checkPoints = tmpCheckPoints;
        } catch (Throwable e) {
            // As in the parse path of OsTamperChecker, any Throwable becomes a StaplerException
            // with code 12.
            throw new StaplerException(e, 12);
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
