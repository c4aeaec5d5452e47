/*
 * Builds an AV telemetry ping from one APK scan's detections and stores it in the ping cache for a
 * later upload. report returns early when pings are disabled, no storage directory is configured,
 * or no non-greyware detection remains. Otherwise it fills the ping with detection flags, a hash,
 * package and install-type details and sequence numbers. It then wraps the ping in an AvPingBatch
 * carrying the device id and this app's package and version, stores it in PingCache and schedules
 * MseTelemetryUploader. The app's package and version names are cached in static fields after the
 * first successful lookup.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.telemetry.TelemetryStorage;
import com.lanretro.starmobile.common.telemetry.generated.AvPingBuilder;
import com.lanretro.starmobile.common.telemetry.generated.DetectionBuilder;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf$AvPing;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf$AvPing$Detection;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf$InstallType;
import com.lanretro.starmobile.common.utils.DeviceIdProvider;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PropertyKeys;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;

public final class PingReporter {

    private static String packageName;
    /**
     * Stays null after a failed lookup, so the lookup is retried on the next report.
     */
    private static String versionName;

    public static void report(ApkEngine engine, long definitionSequence, List<ThreatDefinition> detections, Context context) {
        TelemetryConfig config = TelemetryConfig.getInstance(context);
        // A cached enabled value takes precedence over the stored preference, which defaults to
        // off.
        boolean pingEnabled = config.cachedEnabled != null
                ? config.cachedEnabled
                : config.getPreferences().getBoolean("star_mobile_ping_enabled", false);
        // check if ping is enabled
        if (!pingEnabled) {
            return;
        }
        // check if ping directory is configured
        File storageDir = TelemetryConfig.getInstance(context).getStorageDir();
        if (storageDir == null) {
            return;
        }
        AvPingBuilder ping = MobilePingDataProtobuf$AvPing.newBuilder();
        // add AV detections
        boolean isMalicious = false;
        for (ThreatDefinition detection : detections) {
            // skip greyware
            if (detection.isGreyware) {
                continue;
            }
            isMalicious |= detection.isMalware;
            DetectionBuilder builder = MobilePingDataProtobuf$AvPing$Detection.newBuilder();
            builder.setVirusId(detection.vid);
            // Flag bits are 8 malware, 4 greyware, 2 special and 1 excluded; for example, a
            // malware detection that is also excluded gets 9.
            int flags = detection.isMalware ? 8 : 0;
            if (detection.isGreyware) {
                flags |= 4;
            }
            if (detection.isSpecial) {
                flags |= 2;
            }
            if (detection.isExcluded) {
                flags |= 1;
            }
            builder.setFlags(flags);
            if (detection.priority != null) {
                builder.setSignatureId(detection.priority);
            }
            ping.addDetection(builder);
        }

        // send ping only when there are AV detections
        if (ping.getDetectionsCount() <= 0) {
            return;
        }
        // get sha2 from component properties
        byte[] sha2 = engine.getProperty(isMalicious ? PropertyKeys.signatureBytes : PropertyKeys.firstCertificate);
        // Values that are not 32 bytes long are dropped and, like a missing value, replaced with
        // 32 zero bytes, so one of the hash fields is always set.
        if (sha2 != null && sha2.length != 32) {
            StarMobileLog.info("Got sha2 of size %d, expected %d", sha2.length, 32);
            sha2 = null;
        }
        if (sha2 == null) {
            sha2 = new byte[32];
            Arrays.fill(sha2, (byte) 0x00);
        }
        if (isMalicious) {
            ping.setFullFileSha2(ByteString.copyFrom(sha2));
        } else {
            ping.setSfSha2(ByteString.copyFrom(sha2));
        }
        // add package name
        String apkPackageName = engine.getProperty(PropertyKeys.packageName);
        if (apkPackageName != null) {
            ping.setPackageName(apkPackageName);
        }
        // add install type
        Boolean isDebuggable = engine.getProperty(PropertyKeys.isDebuggable);
        // Not debuggable gives NON_INSTALLED. Debuggable gives SYSTEM when isTestOnly is true and
        // USER when it is false; an unknown value leaves the field unset.
        if (isDebuggable != null) {
            MobilePingDataProtobuf$InstallType installType;
            if (!isDebuggable) {
                installType = MobilePingDataProtobuf$InstallType.NON_INSTALLED;
                ping.setInstallType(installType);
            } else {
                Boolean isTestOnly = engine.getProperty(PropertyKeys.isTestOnly);
                if (isTestOnly != null) {
                    installType = isTestOnly ? MobilePingDataProtobuf$InstallType.SYSTEM : MobilePingDataProtobuf$InstallType.USER;
                    ping.setInstallType(installType);
                }
            }
        }
        // add mse and definition sequences
        ping.setEngineSequence(2016031101L);
        ping.setDefinitionSequence(definitionSequence);
        // build AvPingBatch
        AvPingBatch request = new AvPingBatch();
        // set deviceId
        TelemetryConfig deviceIdConfig = TelemetryConfig.getInstance(context);
        String deviceId = deviceIdConfig.getPreferences().getString("_device_id", null);
        // fall back to the provider's device id when the stored one is missing or malformed
        deviceId = (deviceId == null || deviceId.length() != 72) ? DeviceIdProvider.getDeviceId(deviceIdConfig.context) : deviceId;
        request.setPayload(IoUtils.hexToBytes(deviceId));
        // get packageName and versionName
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        // The version is looked up only once a package name is known and no version is cached yet.
        if (packageName != null && versionName == null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                StarMobileLog.info("Package name not found.", e);
            }
        }
        // add package name as identifier
        if (packageName != null) {
            request.setIdentifier(packageName);
        }
        // add versionName as tag
        if (versionName != null) {
            request.setTag(versionName);
        }

        // put the ping
        request.pings.add(ping.build());

        PingMessage message = new PingMessage(request);

        // put said message into cache
        TelemetryStorage pingStorage = PingCache.getInstance(context);
        // The message is stored before scheduling, so a scheduling failure below still leaves the
        // ping cached.
        pingStorage.store(message);

        // schedule a later upload task
        try {
            // A MalformedURLException while getting the connection or scheduling is only logged.
            MseTelemetryUploader.getInstance(context).scheduleUpload(PingCache.getInstance(context), ServerConnection.getConnection(context));
        } catch (MalformedURLException e) {
            StarMobileLog.info("Failed to schedule mse ping uploading: ", e);
            StarMobileLog.debug("Failed to schedule mse ping uploading: ", e);
        }
    }
}
