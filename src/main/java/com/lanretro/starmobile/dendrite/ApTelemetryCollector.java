/*
 * Records Wi-Fi security events (certificate, anomaly and speed-test results) as protobuf
 * envelopes in temp files under the telemetry directory, and renames a file to .ping once it is
 * written and non-empty. recordTelemetry maps the event type to a group, then builds either a
 * Section holding one certificate Item or an EventRecord holding location, the current access
 * point and one anomaly entry or speed record. buildAccessPoint and getLastLocation each keep a
 * 30-second cache in shared instance fields, guarded by the instance lock. getInstance must run
 * first so that telemetryDir is set before recordTelemetry reads it.
 */
package com.lanretro.starmobile.dendrite;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.generated.AccessPointInfoBuilder;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$AccessPointInfo;
import com.lanretro.starmobile.dendrite.network.check.NetworkCheck;
import com.lanretro.starmobile.stapler.telemetry.TelemetryUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Telemetry collector.
 */
public final class ApTelemetryCollector {
    /**
     * Event-type strings matched exactly against apType in buildCertificateEvent and
     * buildAnomalyEvent; each builder adds type-specific payload only for its matching constant.
     */
    private static final String UNTRUSTED_CERT = "UntrustedCertificate";
    private static final String SSL_MITM = "SSLMITM";
    private static final String KARMA = "Karma";
    private static final String TAMPER_CONTENT = "ContentTamper";
    private static final String DNS_SPOOF = "DNSSpoof";
    /**
     * Maps a group name to the event types it covers; getApTypeGroup scans it to choose the branch
     * taken in recordTelemetry.
     */
    private static final Map<String, List<String>> apTypeGroups = new ApTypeGroups();

    /**
     * Process-wide singleton, created once by getInstance.
     */
    private static volatile ApTelemetryCollector instance;
    /**
     * Directory for telemetry files, reassigned on every getInstance call and read once per
     * recordTelemetry call; null when the uploader gives no path.
     */
    private static volatile File telemetryDir;

    /**
     * Connected only for the span of one location lookup in getLastLocation and disconnected
     * straight after.
     */
    private final GoogleApiClient apiClient;
    /**
     * Time of the cached lastLocation; 0 means no valid cache.
     */
    private volatile long lastLocationTime = 0;
    private Location lastLocation = null;
    /**
     * Time of the cached lastAccessPoint; it is reset to 0 when Wi-Fi is down or the cache is
     * stale, which forces a rebuild.
     */
    private volatile long lastApTime = 0;
    private FileReport lastAccessPoint = null;

    private Context context;

    /**
     * Keeps the context given on the first getInstance call for Wi-Fi, permission and location
     * lookups.
     */
    private ApTelemetryCollector(Context context) {
        this.context = context;
        apiClient = new GoogleApiClient.Builder(this.context)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Creates the directory when a path is known, and deletes leftover .tmp files only when the
     * singleton is first built. Later calls keep the first instance and its context, but still
     * point telemetryDir at the directory resolved now.
     */
    public static synchronized ApTelemetryCollector getInstance(Context appContext) {
        String telemetryPath = TelemetryUploader.getInstance(appContext).getTelemetryDir();
        StarMobileLog.debug("Telemetry path: %s", telemetryPath);

        File dir = null;
        if (telemetryPath != null) {
            dir = new File(telemetryPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        // Stale .tmp files are removed only at first creation, so files being written by a live
        // instance are not deleted.
        if (instance == null) {
            cleanTempFiles(dir);
            instance = new ApTelemetryCollector(appContext);
        }
        telemetryDir = dir;

        return instance;
    }

    /**
     * Returns the key of the first group whose list holds the type, or an empty string when no
     * group matches; recordTelemetry then takes its default branch and writes nothing.
     */
    private static String getApTypeGroup(String type) {
        for (Map.Entry<String, List<String>> typeGroup : apTypeGroups.entrySet()) {
            if (typeGroup.getValue().contains(type)) {
                return typeGroup.getKey();
            }
        }

        return "";
    }

    /**
     * Deletes only files ending in .tmp, which are unfinished writes from recordTelemetry;
     * finished .ping files are left in place.
     */
    private static void cleanTempFiles(File dir) {
        if (dir == null) { return; }

        File[] listFiles = dir.listFiles();

        for (File file : listFiles) {
            if (file.getName().endsWith(".tmp")) {
                file.delete();
            }
        }
    }

    /**
     * Snapshots the connected access point into a FileReport and caches it for 30 seconds. The
     * cache is reused only while the BSSID is unchanged. Example: built at 100000 ms and asked
     * again at 125000 ms for the same BSSID, 125000 < 130000, so the cached report is returned.
     */
    private synchronized FileReport buildAccessPoint(long currentTime) {
        /**
         * Wi-Fi:
         *  SSID - service set identification
         *  BSSID - basic service set identifications (AP MAC)
         *  DNS - domain name server
         *  MAC - media access control address (device MAC)
         *  ARP - address resolution protocol
         */
        WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
        // With no Wi-Fi connection the cache time is cleared, so the next connected call always
        // builds a fresh report.
        if (wifiInfo == null) {
            StarMobileLog.warn("Wifi is not connected.");
            lastApTime = 0;
            return null;
        }
        if (currentTime < (lastApTime + 30000) &&
                lastAccessPoint.getName().equals(wifiInfo.getBSSID())) {
            return lastAccessPoint;
        }
        // Clears the cache before rebuilding, so a build that fails part way leaves no stale
        // report behind.
        lastApTime = 0;
        lastAccessPoint = null;

        FileReportBuilder builder = FileReport.newBuilder();
        builder.setFilePath(NetworkUtils.defaultIfNull(wifiInfo.getSSID(), ""));
        builder.setName(NetworkUtils.defaultIfNull(wifiInfo.getBSSID(), ""));
        // The capabilities string is looked up by the SSID that WifiInfo reports and is stored in
        // the report's sha256 field.
        builder.setSha256((String) NetworkUtils.getWifiCapabilities(context, wifiInfo.getSSID()));
        // WifiInfo.getFrequency exists only from API 21, so older devices leave the level field
        // unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLevel(wifiInfo.getFrequency());
        }
        builder.setCount(NetworkUtils.getActiveNetworkType(context));

        String mac = NetworkUtils.defaultIfNull(wifiInfo.getMacAddress(), "");
        if (mac == null) {
            throw new NullPointerException();
        }
        builder.bitField0_ |= 32;
        builder.label_ = mac;

        // getPublicIp must return a non-null string, or the NullPointerException ends the build
        // with the cache left empty.
        String ip = NetworkUtils.getPublicIp();
        if (ip == null) {
            throw new NullPointerException();
        }
        builder.bitField0_ |= 64;
        builder.owner_ = ip;

        // A failure to read the gateway IP or its ARP entry is only logged; the gateway fields
        // stay unset and the build goes on.
        try {
            String gatewayIp = NetworkUtils.getGatewayIp(context);
            String gatewayIpStr = NetworkUtils.defaultIfNull(gatewayIp, "");
            if (gatewayIpStr == null) {
                throw new NullPointerException();
            }
            builder.bitField0_ |= 128;
            builder.signer_ = gatewayIpStr;

            // The gateway MAC comes from the ARP entry looked up by the raw gateway IP, and falls
            // back to an empty string when the entry has no MAC.
            String gatewayMacStr = NetworkUtils.defaultIfNull(
                    NetworkUtils.readArpEntry(gatewayIp, new ArpEntry()).mac, "");
            if (gatewayMacStr == null) {
                throw new NullPointerException();
            }
            builder.bitField0_ |= 256;
            builder.packageName_ = gatewayMacStr;
        } catch (IOException e) {
            StarMobileLog.error("Failed to get gateway IP or MAC.", e, new Object[0]);
        }

        builder.addAllTags(NetworkUtils.getDnsServers(context));

        // The proxy host must be non-null, since there is no empty-string fallback here.
        String httpProxyHost = NetworkUtils.getHttpProxyHost(context);
        if (httpProxyHost == null) {
            throw new NullPointerException();
        }
        builder.bitField0_ |= 1024;
        builder.digest_ = httpProxyHost;

        // The cache time is set only after a complete build, so a report that threw part way is
        // never cached.
        lastAccessPoint = builder.build();
        lastApTime = currentTime;

        return lastAccessPoint;
    }

    /**
     * Returns the fused provider's last known location, cached for 30 seconds. Either the fine or
     * the coarse location permission is enough. blockingConnect waits up to 3 seconds, and
     * GoogleApiClient does not allow a blocking connect on the main thread, so callers must run
     * off it.
     */
    private synchronized Location getLastLocation(long currentTime) {
        if (currentTime < (lastLocationTime + 30000)) {
            return lastLocation;
        }
        // Clears the stale cache first, so a failed lookup returns null rather than an old fix.
        lastLocationTime = 0;
        lastLocation = null;

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            StarMobileLog.warn("Location permission is not granted. LastKnownLocation is null");
            return null;
        }

        ConnectionResult connectionResult = apiClient.blockingConnect(3, TimeUnit.SECONDS);
        if (connectionResult.isSuccess()) {
            try {
                // getLastLocation may return null when the provider has no fix, and the finally
                // block disconnects the client either way.
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            } finally {
                apiClient.disconnect();
            }
        } else {
            StarMobileLog.warn(
                    "GoogleApiClient connection failed: %s",
                    connectionResult.getErrorMessage()
            );
        }

        // Only a non-null fix is timestamped, so a null result is retried on the next call instead
        // of being cached for 30 seconds.
        if (lastLocation != null) {
            lastLocationTime = currentTime;
        }

        return lastLocation;
    }

    /**
     * Writes one event to a unique .tmp file, then renames it to .ping if anything was written.
     * Writing stops early when the uploader is disabled, the directory is missing, or the
     * directory already holds 2 MiB or more. apData must match the group: certificate snapshots
     * for "device" events, the type-specific list or DetectionResult for "apping", and a
     * NetworkCheck for "speed".
     */
    public final void recordTelemetry(String apType, String detail, Object apData) {
        if (!TelemetryUploader.getInstance(context).isEnabled()) {
            StarMobileLog.info("Telemetry is not allowed.");
            return;
        }
        File dir = telemetryDir;
        boolean canWriteFile = true;

        // Reads the volatile field once into dir, so the existence and size checks and the file
        // path all use the same directory.
        if (dir == null || !dir.exists()) {
            StarMobileLog.info("Telemetry directory not exist.");
            canWriteFile = false;
        } else {
            long totalSize = 0;
            for (File file : dir.listFiles()) {
                totalSize += file.length();
            }

            // The cap is 2 * 1024 * 1024 = 2097152 bytes, summed over every file in the directory,
            // both .tmp and .ping.
            if (totalSize >= (2 * 1024 * 1024)) {
                StarMobileLog.info("Max telemetry file size limit reached : %d", totalSize);
                canWriteFile = false;
            }
        }

        if (!canWriteFile) {
            return;
        }

        String pingFilePath = null;
        String dirPath = dir.getPath();
        if (dirPath != null) {
            // Example: with dirPath /data/t, time 1700 and random 42, the path is
            // /data/t/APTelemetry_1700_00042.tmp, since %05d pads the random value to five digits.
            pingFilePath = String.format("%s%s%s_%d_%05d%s", dirPath, File.separator, "APTelemetry",
                    Long.valueOf(System.currentTimeMillis()), Integer.valueOf(new Random().nextInt(10000)), ".tmp");
        }

        if (pingFilePath == null) {
            return;
        }
        File pingFile = null;
        FileOutputStream out = null;

        try {
            pingFile = new File(pingFilePath);
            out = new FileOutputStream(pingFile);
            ProfileBuilder envelopeBuilder = Envelope.newBuilder();
            String apTypeGroup = getApTypeGroup(apType);

            // An empty group string falls to the default branch, so no flag is set, nothing is
            // written, and the empty temp file is deleted in finally.
            switch (apTypeGroup) {
                // Certificate events carry no location or access point, only a timestamped Section
                // with label "1.1" and one Item; flag 2 marks the section as present in the
                // envelope.
                case "device": {
                    long certSnapTime = System.currentTimeMillis();
                    StarMobileLog.debug("collecting telemetry data for %s as a result of %s.", apType, detail);
                    RecordBuilder recordBuilder = Section.newBuilder();
                    recordBuilder.setVersion(certSnapTime);
                    recordBuilder.flags |= 2;
                    recordBuilder.label = "1.1";
                    Item item = buildCertificateEvent(apType, detail, apData);
                    if (item == null) {
                        throw new NullPointerException();
                    }
                    recordBuilder.ensureItemsMutable();
                    recordBuilder.items.add(item);
                    Section metricRecord = recordBuilder.buildChecked();

                    if (metricRecord != null) {
                        if (metricRecord == null) {
                            throw new NullPointerException();
                        }
                        envelopeBuilder.section = metricRecord;
                        envelopeBuilder.flags |= 2;
                    }
                    break;
                }
                // Anomaly and speed events share the same header: a timestamp, name "1.1", and
                // optional location and access point. They differ only in the payload added
                // further down.
                case "apping":
                case "speed": {
                    long apTime = System.currentTimeMillis();

                    StarMobileLog.debug("Collecting telemetry data for %s as a result of %s.", apType, detail);
                    EventRecordBuilder eventRecordBuilder = EventRecord.newBuilder();
                    eventRecordBuilder.setTimestamp(apTime);
                    eventRecordBuilder.bitField0_ |= 2;
                    String collectorVersion = "1.1";
                    eventRecordBuilder.eventName_ = collectorVersion;

                    // The location is stored in score, weight and ratio as latitude, longitude and
                    // accuracy; with no fix these fields stay unset.
                    Location location = getLastLocation(apTime);
                    if (location != null) {
                        eventRecordBuilder.setScore(location.getLatitude());
                        eventRecordBuilder.setWeight(location.getLongitude());
                        eventRecordBuilder.setRatio(location.getAccuracy());
                    }
                    // With Wi-Fi disconnected buildAccessPoint returns null and the record goes
                    // out without an access point.
                    FileReport lastApInfo = buildAccessPoint(apTime);

                    if (lastApInfo != null) {
                        if (lastApInfo == null) {
                            throw new NullPointerException();
                        }
                        eventRecordBuilder.fileReport_ = lastApInfo;
                        eventRecordBuilder.bitField0_ |= 4;
                    }
                    // The group decides the payload: an anomaly entry for "apping", or a speed
                    // record in detail_ for "speed".
                    if (apTypeGroup.equals("apping")) {
                        ManifestEntry apingEvent = buildAnomalyEvent(apType, detail, apData);

                        if (apingEvent == null) {
                            throw new NullPointerException();
                        }
                        eventRecordBuilder.ensureEntriesIsMutable();
                        eventRecordBuilder.entries_.add(apingEvent);
                    } else if (apTypeGroup.equals("speed")) {
                        MetricRecord metricRecord = buildApSpeed(apData);

                        if (metricRecord == null) {
                            throw new NullPointerException();
                        }
                        eventRecordBuilder.detail_ = metricRecord;
                        eventRecordBuilder.bitField0_ |= 128;
                    }
                    EventRecord eventRecord = eventRecordBuilder.build();
                    if (eventRecord != null) {
                        if (eventRecord == null) {
                            throw new NullPointerException();
                        }
                        // Flag 1 marks the event record as present; the check below the switch
                        // depends on this flag or flag 2 being set.
                        envelopeBuilder.settings = eventRecord;
                        envelopeBuilder.flags |= 1;
                    }
                    break;
                }
                default:
                    StarMobileLog.error("Unknown telemetry data type : %s", apType);
                    break;
            }

            // Write the envelope only when it holds an event record or a section.
            if ((envelopeBuilder.flags & 1) == 1 || (envelopeBuilder.flags & 2) == 2) {
                Envelope messageToSend = envelopeBuilder.buildChecked();
                messageToSend.writeTo(out);
            }

            // Closes the stream and nulls it before checking length and renaming, so finally does
            // not close it again and the file on disk is complete.
            out.close();
            out = null;

            // A zero-length file means the envelope was not written; pingFile stays non-null, so
            // finally deletes it.
            if (pingFile.length() == 0) {
                StarMobileLog.info("Temp file length is zero.");
            } else {
                String pingfileName = pingFilePath.replace(".tmp", ".ping");
                File dd = new File(pingfileName);
                // After a successful rename pingFile is set to null, which keeps finally from
                // deleting the finished .ping file; after a failed rename the .tmp file is
                // deleted.
                if (pingFile.renameTo(dd)) {
                    pingFile = null;
                } else {
                    StarMobileLog.warn("Failed to rename file : %s", pingFile);
                }
            }
        } catch (IOException e) {
            StarMobileLog.error("Failed to populate %s telemetry data.", e, apType);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (pingFile != null) {
                    pingFile.delete();
                }
            } catch (IOException e) {
                // do nothing
            }
        }
    }

    /**
     * Builds an Item holding the type and detail, both required to be non-null. Certificate
     * payload is added only for UntrustedCertificate with non-null data, which must be a List of
     * CertificateSnapshot; each snapshot becomes one Record whose chunks are its byte arrays, in
     * list order.
     */
    private static Item buildCertificateEvent(String certAnomalyType,
                                              String anomalyDetected,
                                              Object certSnapshotList) {
        ItemListBuilder itemListBuilder = Item.newBuilder();
        if (certAnomalyType == null) {
            throw new NullPointerException();
        }
        itemListBuilder.bitField0 |= 1;
        itemListBuilder.name = certAnomalyType;

        if (anomalyDetected == null) {
            throw new NullPointerException();
        }
        itemListBuilder.bitField0 |= 2;
        itemListBuilder.value = anomalyDetected;

        if (UNTRUSTED_CERT.equals(certAnomalyType) && certSnapshotList != null) {
            List<CertificateSnapshot> snapshotList = (List<CertificateSnapshot>) certSnapshotList;
            for (CertificateSnapshot snapshot : snapshotList) {
                ChunkedPayloadBuilder recordBuilder = Record.newBuilder();

                List<byte[]> encodedScannedCertList = snapshot.entries;
                Boolean extensionExpired = snapshot.fromList;
                Boolean trustedAnchorFound = snapshot.flag;

                for (byte[] encodedCert : encodedScannedCertList) {
                    ByteString cert = ByteString.copyFrom(encodedCert);
                    if (cert == null) {
                        throw new NullPointerException();
                    }
                    recordBuilder.ensureChunksMutable();
                    recordBuilder.chunks.add(cert);
                }
                // The snapshot's flag is unboxed and must be non-null; the fromList value is
                // written as verified only when flag is false.
                recordBuilder.setActive(trustedAnchorFound.booleanValue());
                if (trustedAnchorFound.booleanValue() == false) {
                    recordBuilder.setVerified(extensionExpired.booleanValue());
                }
                Record record = recordBuilder.buildMessage();
                if (record == null) {
                    throw new NullPointerException();
                }
                itemListBuilder.ensureItemsIsMutable();
                itemListBuilder.items.add(record);
            }
        }
        return itemListBuilder.buildItemList();
    }

    /**
     * Reads a NetworkCheck result by numeric key, casting each value to the expected type. Any
     * exception, such as a failed cast or a null required string, is caught and logged, and
     * build() still runs. The record then keeps the fields set before the failure and lacks those
     * after it.
     */
    private static MetricRecord buildApSpeed(Object arg) {
        MeasurementBuilder measurementBuilder = MetricRecord.newBuilder();
        NetworkCheck testResult = (NetworkCheck) arg;
        try {
            measurementBuilder.setFlagCount((Integer) testResult.get(12));
            String serverName = (String) testResult.get(1);
            if (serverName == null) {
                throw new NullPointerException();
            }
            measurementBuilder.bitField0 |= 1;
            measurementBuilder.name = serverName;

            String serverHost = (String) testResult.get(2);
            if (serverHost == null) {
                throw new NullPointerException();
            }
            measurementBuilder.bitField0 |= 2;
            measurementBuilder.path = serverHost;

            String serverLocation = (String) testResult.get(3);
            if (serverLocation == null) {
                throw new NullPointerException();
            }
            measurementBuilder.bitField0 |= 4;
            measurementBuilder.hash = serverLocation;

            Integer code = (Integer) testResult.get(6);
            measurementBuilder.setPriority(code);

            String speedDetail = (String) testResult.get(111);
            if (speedDetail == null) {
                throw new NullPointerException();
            }
            measurementBuilder.bitField0 |= 16;
            measurementBuilder.owner = speedDetail;

            Double downloadSpeed = (Double) testResult.get(100);
            measurementBuilder.setLatitude(downloadSpeed);

            Double uploadSpeed = (Double) testResult.get(10);
            measurementBuilder.setLongitude(uploadSpeed);

            String latencyDetail = (String) testResult.get(211);
            if (latencyDetail == null) {
                throw new NullPointerException();
            }
            measurementBuilder.bitField0 |= 128;
            measurementBuilder.source = latencyDetail;

            Long longLatency = (Long) testResult.get(208);
            measurementBuilder.setSequence(ValueConverter.convert(longLatency));

            Long longJitter = (Long) testResult.get(207);
            measurementBuilder.setTimestamp(longJitter);

            String packetLossDetail = (String) testResult.get(311);
            if (packetLossDetail == null) {
                throw new NullPointerException();
            }
            measurementBuilder.bitField0 |= 0x400;
            measurementBuilder.mimeType = packetLossDetail;

            Long longDownloadPacketLossRation = (Long) testResult.get(308);
            measurementBuilder.setChannel(ValueConverter.convert(longDownloadPacketLossRation));

            Long longUploadPacketLossRation = (Long) testResult.get(307);
            measurementBuilder.setDuration(longUploadPacketLossRation);
        } catch (Exception e) {
            StarMobileLog.debug("Build AP Speed proto failed, %s", e.getMessage());
        }

        return measurementBuilder.build();
    }

    /**
     * Builds a ManifestEntry holding the type and detail, both required to be non-null. Since the
     * type constants are distinct strings, at most one payload branch below applies, and any other
     * type yields an entry with only title and summary.
     */
    private ManifestEntry buildAnomalyEvent(String mitmType, String anomalyDetected, Object arg) {
        EntryListBuilder manifestEntryBuilder = ManifestEntry.newBuilder();
        if (mitmType == null) {
            throw new NullPointerException();
        }
        manifestEntryBuilder.bitField0 |= 1;
        manifestEntryBuilder.title = mitmType;

        if (anomalyDetected == null) {
            throw new NullPointerException();
        }
        manifestEntryBuilder.bitField0 |= 2;
        manifestEntryBuilder.summary = anomalyDetected;

        // For SSL MITM, arg must be a List of byte arrays; each array is copied into a ByteString
        // and added to digests in order.
        if (SSL_MITM.equals(mitmType) && arg != null) {
            List<byte[]> sslCertFound = (List<byte[]>) arg;
            for (byte[] bytes : sslCertFound) {
                ByteString certificate = ByteString.copyFrom(bytes);
                if (certificate == null) {
                    throw new NullPointerException();
                }
                manifestEntryBuilder.ensureDigestsMutable();
                manifestEntryBuilder.digests.add(certificate);
            }
        }
        // Karma events ignore arg and attach every scanned access point that has both SSID and
        // BSSID.
        if (KARMA.equals(mitmType)) {
            List<FileReport> sameSSIDs = buildApInRange();
            manifestEntryBuilder.addAllRanges(sameSSIDs);
        }
        // For content tampering each byte array is wrapped in its own Blob and added to tags, not
        // to digests.
        if (TAMPER_CONTENT.equals(mitmType) && arg != null) {
            List<byte[]> sslCertFound = (List<byte[]>) arg;
            for (byte[] bytes : sslCertFound) {
                ByteBlobBuilder blobBuilder = Blob.newBuilder();
                blobBuilder.setData(ByteString.copyFrom(bytes));
                Blob blob = blobBuilder.buildByteBlob();
                if (blob == null) {
                    throw new NullPointerException();
                }
                manifestEntryBuilder.ensureTagsMutable();
                manifestEntryBuilder.tags.add(blob);
            }
        }
        // For DNS spoofing, arg must be a DetectionResult whose domain and ip are both non-null;
        // they become one key/value item.
        if (DNS_SPOOF.equals(mitmType) && arg != null) {
            ItemBuilder itemBuilder = KeyValuePair.newBuilder();
            DetectionResult detectionResult = (DetectionResult) arg;

            String domain = detectionResult.domain;
            if (domain == null) {
                throw new NullPointerException();
            }
            itemBuilder.bitField0 |= 1;
            itemBuilder.key = domain;

            String originalIp = detectionResult.ip;
            if (originalIp == null) {
                throw new NullPointerException();
            }
            itemBuilder.bitField0 |= 2;
            itemBuilder.value = originalIp;

            KeyValuePair item = itemBuilder.build();

            if (item == null) {
                throw new NullPointerException();
            }
            manifestEntryBuilder.ensureItemsMutable();
            manifestEntryBuilder.items.add(item);
        }

        return manifestEntryBuilder.build();
    }

    /**
     * Converts the scan results WifiManager holds into FileReports, in the same field layout as
     * buildAccessPoint. It does not start a new scan. A missing WifiManager yields an empty list.
     */
    private List<FileReport> buildApInRange() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        List<FileReport> apInRange = new ArrayList<>();

        if (wifiManager == null) {
            StarMobileLog.warn("buildApInRange: failed to get WifiManager.");
            return apInRange;
        }

        List<ScanResult> scannedResult = wifiManager.getScanResults();
        for (ScanResult result : scannedResult) {
            String ssid = result.SSID;
            // Results with a null SSID or BSSID are skipped, so the list can be shorter than the
            // scan results.
            if (ssid != null && result.BSSID != null) {
                FileReportBuilder accessPointBuilder = FileReport.newBuilder();
                accessPointBuilder.setFilePath(NetworkUtils.defaultIfNull(ssid, ""));
                accessPointBuilder.setName(NetworkUtils.defaultIfNull(result.BSSID, ""));
                accessPointBuilder.setLevel(result.frequency);
                accessPointBuilder.setSha256(NetworkUtils.defaultIfNull(result.capabilities, ""));
                apInRange.add(accessPointBuilder.build());
            }
        }

        return apInRange;
    }

    /**
     * Same check as the guard at the start of recordTelemetry, so callers can skip collecting data
     * up front.
     */
    public final boolean isTelemetryAllowed() {
        return TelemetryUploader.getInstance(context).isEnabled();
    }

    /**
     * Combines the cached access point and location into an AccessPointInfoBuilder, returning null
     * when Wi-Fi is not connected. Both lookups use the same timestamp, so each cache is judged
     * against one moment.
     */
    public final AccessPointInfoBuilder buildAccessPointInfo() {
        long currentMillis = System.currentTimeMillis();
        AccessPointInfoBuilder apBuilder =
                MobConfigProtobuf$AccessPointInfo.newBuilder();
        FileReport ap = buildAccessPoint(currentMillis);
        if (ap == null) {
            return null;
        }
        // The SSID is held either as a String or as UTF-8 bytes.
        Object ssidValue = ap.filePath;
        String ssid;
        if (ssidValue instanceof String) {
            ssid = (String) ssidValue;
        } else {
            ByteString ssidBytes = (ByteString) ssidValue;
            ssid = ssidBytes.toStringUtf8();
            // The decoded string is stored back only when the bytes are valid UTF-8, so invalid
            // bytes are decoded again on the next read.
            if (ssidBytes.isValidUtf8()) {
                ap.filePath = ssid;
            }
        }
        // WifiInfo reports UTF-8 SSIDs wrapped in double quotes; example: "\"CafeNet\"" becomes
        // CafeNet. The length test of at least 2 keeps a lone quote from being stripped.
        if (ssid != null && ssid.length() >= 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        apBuilder.setSsid(ssid);
        apBuilder.setBssid(ap.getName());

        // Location is optional: without permission or a fix the builder is returned with only SSID
        // and BSSID set.
        Location lastLocation = getLastLocation(currentMillis);
        if (lastLocation != null) {
            apBuilder.setLatitude(lastLocation.getLatitude());
            apBuilder.setLongitude(lastLocation.getLongitude());
            apBuilder.setAccuracy(lastLocation.getAccuracy());
        }
        return apBuilder;
    }
}
