/*
 * Collects Wi-Fi telemetry about the connected access point and writes one ping file per call into
 * a telemetry directory. getInstance keeps a single shared instance and resolves the directory
 * from TelemetryUploader on every call, publishing it in the static telemetryDir. On first
 * creation it also deletes leftover .tmp files there. writeTelemetry checks that uploading is
 * enabled and the directory is under its size limit. buildTelemetry then combines device location,
 * the connected AP details from buildConnectedAp and one bundle per event into a Sample, which is
 * wrapped in an Envelope, written to a .tmp file and renamed to .ping.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.telemetry.TelemetryUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ApTelemetryManager {

    /**
     * Set from the context passed to the first getInstance call; later calls with another context
     * do not replace it.
     */
    public Context context;

    /**
     * Created lazily under the class lock in getInstance, and volatile so other threads see the
     * finished object.
     */
    private static volatile ApTelemetryManager instance;

    /**
     * Rewritten on every getInstance call. It becomes null when the uploader reports no directory,
     * which makes writeTelemetry skip writing.
     */
    public static volatile File telemetryDir = null;

    /**
     * lastBuildTime and connectedAp describe the last finished buildConnectedAp call; both are
     * cleared when a build starts.
     */
    private volatile long lastBuildTime = 0L;

    private Details connectedAp = null;

    private LocationProvider locationCollector;

    /**
     * Map of telemetry categories, the key is the category name, and value is the list of
     * telemetry data types in that category.
     */
    private static final Map<String, List<String>> vendorOuiMap = new HashMap<String, List<String>>();

    private ApTelemetryManager(Context ctx) {
        context = ctx;
        locationCollector = new LocationProvider(context);
    }

    /**
     * Get instance of ApTelemetryManager as per specified context
     *
     * @param ctx the context
     * @return ApTelemetryManager instance
     */
    public synchronized static ApTelemetryManager getInstance(Context ctx) {

        // The directory is created if missing even when the instance already exists. A failed
        // mkdirs is not checked here; isTelemetryEnabled later finds the directory absent.
        String telemetryDirPath = TelemetryUploader.getInstance(ctx).getTelemetryDir();
        File telemetryDir = null;
        if (null != telemetryDirPath) {
            telemetryDir = new File(telemetryDirPath);

            if (!telemetryDir.exists()) {
                telemetryDir.mkdirs();
            }
        }

        // Cleanup happens only when the singleton is first created, so .tmp files left from an
        // earlier run are removed before this instance starts writing its own.
        if (instance == null) {
            // the instance is a singleton, we need to clean temp files left under the telemetry directory.
            deleteTempFiles(telemetryDir);

            // create instance
            instance = new ApTelemetryManager(ctx);
        }

        // Assigned after the instance check, so every call updates the shared directory, not just
        // the first one.
        ApTelemetryManager.telemetryDir = telemetryDir;

        return instance;
    }

    /**
     * Build ApMessage proto struct.
     *
     * @param sampleTime as per sample timestamp.
     * @param pingResult result array list.
     * @param ssid current connected SSID.
     * @param bssid current connected BSSID.
     * @param apId current connected AP id.
     * @return current connected ap details as per ApTelemetryProto.
     */
    private synchronized Details buildConnectedAp(long sampleTime,
            Object pingResult, String ssid, String bssid, String apId, WifiSnapshot wifiWrapper) {
        // Both fields are cleared first and set only after buildChecked returns, so if anything in
        // between throws they stay cleared.
        lastBuildTime = 0L;
        connectedAp = null;
        StarMobileLog.debug("buildConnectedAp ssid %s bssid %s", ssid, bssid);
        ApMessageBuilder connectedApBuilder = Details.newBuilder();
        connectedApBuilder
                .setSsid(AccessPointUtils.orDefault(ssid, ""));
        connectedApBuilder
                .setBssid(AccessPointUtils.orDefault(bssid, ""));
        connectedApBuilder
                .setApId(AccessPointUtils.orDefault(apId, ""));
        List<ScanResult> scanResults = AccessPointUtils.getWifiScanResults(context);
        // Without scan results the AP record carries only SSID, BSSID and AP id, each defaulting
        // to an empty string.
        if (scanResults == null) {
            StarMobileLog.debug("scanResults is null");
            connectedAp = connectedApBuilder.buildChecked();
            lastBuildTime = sampleTime;

            return connectedAp;
        }

        for (ScanResult sr : scanResults) {
            // SSID matches when equal ignoring quotes, while BSSID must be equal exactly; scan
            // results failing either test are skipped.
            if (!AccessPointUtils.equalsIgnoreQuotes(sr.SSID, ssid) || !sr.BSSID.equals(bssid)) {
                continue;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The scan result's frequency is stored as the rating only on API 21 and later.
                connectedApBuilder.setRating(sr.frequency);
            }

            StarMobileLog.debug("is currentConnected ssid %s bssid %s", ssid, bssid);

            // Network details are gathered only when isSameWifi confirms the AP; a matching AP
            // that fails this check gets just the rating.
            if (AccessPointUtils.isSameWifi(ssid, bssid, apId, wifiWrapper)) {
                connectedApBuilder.setFormatVersion(AccessPointUtils.getActiveNetworkType(context));

                // Mac address
                WifiInfo info = AccessPointUtils.getWifiInfo(context);
                if (info != null) {
                    String macAddress = AccessPointUtils.orDefault(info.getMacAddress(), "");
                    if (macAddress == null) {
                        throw new NullPointerException();
                    }
                    // Each optional field here has its own bit in presenceBits: 0x20 MAC, 0x40
                    // external IP, 0x80 gateway IP, 0x100 gateway MAC, 0x400 proxy, 0x800 captive
                    // portal label, and 0x1000 the label taken from the ping results.
                    connectedApBuilder.presenceBits |= 0x20;
                    connectedApBuilder.summary = macAddress;
                }

                // external ip address
                String extrnalIpAddress = AccessPointUtils.orDefault(AccessPointUtils.getExternalIp(), "");
                if (extrnalIpAddress == null) {
                    throw new NullPointerException();
                }
                connectedApBuilder.presenceBits |= 0x40;
                connectedApBuilder.description = extrnalIpAddress;

                // gateway ip address
                try {
                    // If getGatewayIp throws IOException, neither gateway field is set. If only
                    // fillArpEntry throws, the gateway IP with bit 0x80 is kept and the MAC bit
                    // 0x100 stays clear.
                    String gatewayIp = AccessPointUtils.getGatewayIp(context);
                    String devName = AccessPointUtils.orDefault(gatewayIp, "");
                    if (devName == null) {
                        throw new NullPointerException();
                    }
                    connectedApBuilder.presenceBits |= 0x80;
                    connectedApBuilder.icon = devName;

                    // gateway mac address
                    ArpEntry arpEntry = new ArpEntry();
                    arpEntry = AccessPointUtils.fillArpEntry(gatewayIp, arpEntry);
                    String modName = AccessPointUtils.orDefault(arpEntry.macAddress, "");
                    if (modName == null) {
                        throw new NullPointerException();
                    }
                    connectedApBuilder.presenceBits |= 0x100;
                    connectedApBuilder.color = modName;

                } catch (IOException e) {
                    StarMobileLog.error("Failed to get gateway IP or MAC.", e);
                }

                // DNS
                connectedApBuilder.addAllAliases(AccessPointUtils.getDnsServers(context));

                // http proxy
                String proxyAddress = AccessPointUtils.orDefault(AccessPointUtils.getHttpProxyHost(context), "");
                if (proxyAddress == null) {
                    throw new NullPointerException();
                }
                connectedApBuilder.presenceBits |= 0x400;
                connectedApBuilder.tag = proxyAddress;

                // captive portal
                StarMobileLog.debug("try to get captive portal ssid %s bssid %s", ssid, bssid);
                // The check uses ApTelemetryTask.captivePortalCheckUrl, and a null result leaves
                // the label and its bit unset. The Label receives the IP through setBssid and the
                // URL through setSsid.
                CaptivePortalInfo captivePortalInfo = AccessPointUtils
                        .getCaptivePortalInfo(ApTelemetryTask.captivePortalCheckUrl);
                if (captivePortalInfo != null) {
                    ApInfoBuilder ipInfoBuilder = Label.newBuilder();
                    ipInfoBuilder.setBssid(AccessPointUtils.orDefault(captivePortalInfo.ip, ""));
                    ipInfoBuilder.setSsid(AccessPointUtils.orDefault(captivePortalInfo.url, ""));
                    Label ipInfo = ipInfoBuilder.buildInfo();
                    if (ipInfo == null) {
                        throw new NullPointerException();
                    }
                    connectedApBuilder.primaryLabel = ipInfo;
                    connectedApBuilder.presenceBits |= 0x800;
                    StarMobileLog.debug("accesspoint ip %s url %s",
                            connectedApBuilder.primaryLabel.name, connectedApBuilder.primaryLabel.description);
                }

                // ping result
                if (pingResult != null) {
                    // pingResult must be a List of PingResult; any other type fails this cast with
                    // ClassCastException.
                    List<PingResult> results = (List<PingResult>) pingResult;
                    for (PingResult result : results) {
                        // Each ping becomes one Metric. Time goes to latitude, host name and IP go
                        // into a Label marked by bit 0x4, TTL goes to count and reachability to
                        // flagged.
                        ApLocationBuilder apLocationBuilder = Metric.newBuilder();
                        apLocationBuilder.setLatitude(result.time);
                        ApInfoBuilder apInfoBuilder = Label.newBuilder();
                        apInfoBuilder.setSsid(AccessPointUtils.orDefault(result.hostName, ""));
                        apInfoBuilder.setBssid(AccessPointUtils.orDefault(result.ip, ""));
                        Label apLabel = apInfoBuilder.buildInfo();
                        if (apLabel == null) {
                            throw new NullPointerException();
                        }
                        apLocationBuilder.info = apLabel;
                        apLocationBuilder.bitField |= 0x00000004;
                        apLocationBuilder.setCount(result.ttl);
                        apLocationBuilder.setFlagged(result.reachable);
                        Metric metric = apLocationBuilder.buildLocation();
                        if (metric == null) {
                            throw new NullPointerException();
                        }
                        connectedApBuilder.ensureMetricsMutable();
                        connectedApBuilder.metrics.add(metric);
                    }
                    // The secondary label always comes from the first ping result's captive portal
                    // info, whatever the later results hold.
                    if (results.size() > 0) {
                        PingResult prev = results.get(0);
                        CaptivePortalInfo cpi = prev.captivePortal;
                        ApInfoBuilder latestIpInfoBuilder = Label.newBuilder();
                        latestIpInfoBuilder.setBssid(AccessPointUtils.orDefault(cpi.ip, ""));
                        latestIpInfoBuilder.setSsid(AccessPointUtils.orDefault(cpi.url, ""));
                        Label latestIpInfo = latestIpInfoBuilder.buildInfo();
                        if (latestIpInfo == null) {
                            throw new NullPointerException();
                        }
                        connectedApBuilder.secondaryLabel = latestIpInfo;
                        connectedApBuilder.presenceBits |= 0x1000;
                    }
                }
            }

            // Leaves the loop after the first scan result that matches, so any later entries for
            // the same AP are never looked at.
            break;
        }

        connectedAp = connectedApBuilder.buildChecked();
        lastBuildTime = sampleTime;

        return connectedAp;
    }

    /**
     * find the key of the entry whose list contains the specified value.
     *
     * @param oui the value to look up
     * @return the key, or an empty string if no list contains the value
     */
    private static String findVendorForOui(String oui) {
        // Walks the entries in HashMap order and returns the first whose list contains the value;
        // if several lists contain it, which key wins is not defined.
        for (Map.Entry<String, List<String>> vendor : vendorOuiMap.entrySet()) {
            if (vendor.getValue().contains(oui)) {
                return vendor.getKey();
            }
        }
        return "";
    }

    /**
     * delete temp files in the telemetry directory.
     *
     * @param dir the telemetry directory.
     */
    private static void deleteTempFiles(File dir) {
        // A null directory, which getInstance passes when the uploader has no directory, leaves
        // nothing to clean.
        if (dir == null) {
            return;
        }
        // listFiles returns null if dir is not a directory or cannot be read, and then nothing
        // is deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only names ending in .tmp are removed, so finished .ping files stay; the result of
            // delete is ignored.
            if (file.getName().endsWith(".tmp")) {
                file.delete();
            }
        }
    }

    /**
     * build telemetry sample.
     *
     * @param events telemetry data types and the reason each is collected
     * @return telemetry sample
     */
    private Sample buildTelemetry(
            Map<String, String> events, Object pingResult,
            String ssid, String bssid, String apId, WifiSnapshot wifiWrapper) {

        // One timestamp serves both the sample and the lastBuildTime set by buildConnectedAp.
        long sampleTime = System.currentTimeMillis();

        RecordBuilder telemetryBuilder = Sample.newBuilder();
        // get time stamp
        telemetryBuilder.setTimestamp(sampleTime);
        // Bit 0x2 marks the timestamp as present; the protocol version name is fixed at "1.0".
        telemetryBuilder.bitField0_ |= 0x00000002;
        // protocol version
        telemetryBuilder.name = "1.0";

        Location location = locationCollector.getLocation();

        // Without a location fix, latitude, longitude and accuracy are left out of the sample.
        if (location != null) {
            // latitude
            telemetryBuilder.setScale(location.getLatitude());
            // longitude
            telemetryBuilder.setOffset(location.getLongitude());
            // accuracy
            telemetryBuilder.setWeight(location.getAccuracy());
        }

        Details connectedApDetail = buildConnectedAp(sampleTime, pingResult, ssid, bssid, apId, wifiWrapper);

        if (connectedApDetail != null) {
            if (connectedApDetail == null) {
                throw new NullPointerException();
            }
            telemetryBuilder.attachment = connectedApDetail;
            telemetryBuilder.bitField0_ |= 0x00000004;
        }

        for (Map.Entry<String, String> entry : events.entrySet()) {
            String eventType = entry.getKey();
            String eventSummary = entry.getValue();
            // Unless the vendorOuiMap key whose list holds this event type is "apping", the event
            // is logged as unknown, but it is still added as a bundle.
            if (!findVendorForOui(eventType).equals("apping")) {
                StarMobileLog.warn("Unknown telemetry data type : %s", eventType);
            }
            StarMobileLog.debug("collecting telemetry data for %s as a result of %s.", eventType, eventSummary);
            BundleBuilder bundleBuilder = Group.newBuilder();
            // Event type and reason become the bundle's title and summary under bits 0x1 and 0x2.
            // A null in either throws NullPointerException and aborts the whole sample.
            if (eventType == null) {
                throw new NullPointerException();
            }
            bundleBuilder.bitField0_ |= 0x00000001;
            bundleBuilder.title = eventType;
            if (eventSummary == null) {
                throw new NullPointerException();
            }
            bundleBuilder.bitField0_ |= 0x00000002;
            bundleBuilder.summary = eventSummary;


            // Only an ApEvilTwin event, and only while ApTelemetryTask.tracerouteEligible is set,
            // attaches the in-range APs that share the current SSID.
            if ("ApEvilTwin".equals(eventType) && ApTelemetryTask.tracerouteEligible) {
                StarMobileLog.debug("collect ap in range");
                List<Details> apInRange = collectApInRange(ssid);
                bundleBuilder.addAllAttachments(apInRange);
            }

            Group bundle = bundleBuilder.buildChecked();
            if (bundle == null) {
                throw new NullPointerException();
            }
            telemetryBuilder.ensureBundlesMutable();
            telemetryBuilder.bundles.add(bundle);
        }
        Sample sample = telemetryBuilder.buildChecked();

        return sample;
    }

    /**
     * Collect APs that are in range at the time.
     *
     * @param currentAPSsid the ssid of the AP that the device is connected to.
     * @return APs that have the same SSID as the one the device is currently connected to,
     *         or all APs if the SSID is null.
     */
    private List<Details> collectApInRange(String currentAPSsid) {
        // Looks the service up on the application context; without a WifiManager the returned list
        // is empty.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<Details> apInRange = new ArrayList<Details>();
        if (wifiManager == null) {
            StarMobileLog.error("buildApInRange: failed to get WifiManager.");
            return apInRange;
        }
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            // ignore access points with null SSID or BSSID
            if (scanResult.SSID == null || scanResult.BSSID == null) {
                // Entries lacking either SSID or BSSID are skipped.
                continue;
            }

            // ignore access points that doesn't match the current AP SSID if it's not null.
            if (currentAPSsid == null
                    || AccessPointUtils.stripQuotes(currentAPSsid).equals(
                    AccessPointUtils.stripQuotes(scanResult.SSID))) {
                // A null current SSID keeps every AP; otherwise SSIDs are compared after
                // stripQuotes on both sides.
                ApMessageBuilder connectedApBuilder = Details.newBuilder();
                connectedApBuilder.setSsid(AccessPointUtils.orDefault(scanResult.SSID, ""));
                connectedApBuilder.setBssid(AccessPointUtils.orDefault(scanResult.BSSID, ""));
                connectedApBuilder.setRating(scanResult.frequency);
                // The scan result's capabilities string is stored in the AP id field of these
                // records.
                connectedApBuilder.setApId(AccessPointUtils.orDefault(scanResult.capabilities, ""));
                Details ap = connectedApBuilder.buildChecked();
                apInRange.add(ap);
            }
        }
        return apInRange;
    }

    /**
     * write collected telemetry data to the telemetry directory as a ping file.
     *
     * @param scanResult telemetry data types and the reason each is collected.
     * @param pingResult ping results.
     * @param ssid       Wi-Fi ssid.
     * @param bssid      Wi-Fi bssid.
     * @param resMac     ap id of the current ap.
     */
    public final void writeTelemetry(Map<String, String> scanResult, Object pingResult, String ssid,
            String bssid, String resMac, WifiSnapshot wifiWrapper) {

        // Reads the static directory once, so a getInstance call during this write cannot switch
        // directories partway through.
        File tDir = telemetryDir;

        if (!isTelemetryEnabled(tDir)) {
            return;
        }

        // The temp name has the form APTelemetry_<millis>_<five-digit random>.tmp, e.g.
        // APTelemetry_123456_00042.tmp.
        String tFile = getTelemetryFile(tDir.getPath(), "APTelemetry");
        if (tFile == null) {
            return;
        }

        FileOutputStream fos = null;
        File tempFile = null;
        try {

            tempFile = new File(tFile);
            fos = new FileOutputStream(tempFile);

            EnvelopeBuilder messageBuilder = Envelope.newBuilder();

            // Building the sample runs every collection step, including network lookups, while the
            // temp file is already open.
            Sample telemetry = buildTelemetry(scanResult, pingResult, ssid, bssid, resMac, wifiWrapper);
            if (telemetry != null) {
                if (telemetry == null) {
                    throw new NullPointerException();
                }
                messageBuilder.sample = telemetry;
                messageBuilder.bitField0_ |= 0x00000001;
            }

            boolean hasTelemetry;
            // The envelope is written only if sample bit 0x1 or bit 0x2 is set; otherwise the file
            // stays empty but is still renamed.
            if ((messageBuilder.bitField0_ & 0x00000001) == 0x00000001) {
                hasTelemetry = true;
            } else {
                hasTelemetry = false;
            }
            boolean hasLibrary;
            if ((messageBuilder.bitField0_ & 0x00000002) == 0x00000002) {
                hasLibrary = true;
            } else {
                hasLibrary = false;
            }
            if (hasTelemetry || hasLibrary) {
                Envelope message = messageBuilder.buildChecked();
                message.writeTo(fos);
            }
            // The stream is closed and nulled before the rename, so the finally block does not
            // close it a second time.
            fos.close();
            fos = null;

            // String.replace swaps every occurrence of .tmp in the path for .ping, e.g.
            // APTelemetry_123456_00042.tmp becomes APTelemetry_123456_00042.ping.
            File wFile = new File(tFile.replace(".tmp", ".ping"));
            StarMobileLog.debug("telemetry path %s", wFile.getAbsolutePath());

            // On success tempFile is nulled so the finally block keeps the renamed file; on
            // failure the finally block deletes the temp file.
            if (tempFile.renameTo(wFile)) {
                tempFile = null;
            } else {
                StarMobileLog.error("Failed to rename file : %s", tempFile);
            }

        } catch (IOException e) {
            // An IOException is only logged; the finally block still closes the stream and removes
            // the unfinished temp file.
            StarMobileLog.error("Failed to populate telemetry data. %s", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (tempFile != null) {
                    tempFile.delete();
                }
            } catch (IOException ignored) {
                // ignore
            }
        }
    }

    /**
     * Returns true only when uploading is enabled, the directory exists and can be listed, and its
     * files total less than the size limit.
     */
    private boolean isTelemetryEnabled(File telemetryDir) {
        TelemetryUploader uploader = TelemetryUploader.getInstance(context);

        // If disabled, return false.
        if (!uploader.isEnabled()) {
            StarMobileLog.info("Telemetry is not allowed.");
            return false;
        }

        // If the directory is not exist, return false.
        if (telemetryDir == null || !telemetryDir.exists()) {
            StarMobileLog.info("Telemetry directory not exist.");
            return false;
        }

        // If the directory size is larger than the limit, return false.
        long dirSize = 0L;
        // A directory that cannot be listed is treated as disabled.
        File[] files = telemetryDir.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            // Only direct entries count, and length() of a subdirectory does not include the size
            // of its contents.
            dirSize += f.length();
        }
        // 2097152 bytes is 2 MiB. For example, files of 1,500,000 and 600,000 bytes total
        // 2,100,000, which reaches the limit and stops further writes.
        if (dirSize >= 2097152L) {
            StarMobileLog.info("Max telemetry file size limit reached : %d", dirSize);
            return false;
        }

        return true;
    }

    private String getTelemetryFile(String path, String filename) {
        return getFilePath(path, filename, ".tmp");
    }

    private String getFilePath(String path, String filename, String extension) {
        String formatTelemetryFilePath = null;
        if (path != null) {
            // %05d pads the random number in 0 to 9999 to five digits, so 42 becomes 00042. The
            // millisecond time plus the random part make name clashes unlikely but not impossible.
            // A null path yields null, which writeTelemetry treats as nothing to write.
            formatTelemetryFilePath = String.format("%s%s%s_%d_%05d%s", path, File.separator, filename,
                    System.currentTimeMillis(), new Random().nextInt(10000), extension);
        }
        return formatTelemetryFilePath;
    }
}
