/*
 * Sends one ApkSubmitItem to the sample gateway and asks the gateway whether a sample with a given
 * md5 is already known. uploadApk builds the header map from the item (checksums, size, quarantine
 * date, device and carrier data, installer and package name), obtains the file to post from the
 * item, and deletes that file in every outcome after the POST. queryApk sends the md5 as GET
 * parameters and turns the returned X-Analysis-State into a boolean. Both methods are synchronized
 * on the uploader, so one instance runs a single upload or query at a time, and a set interrupted
 * flag makes them throw InterruptedException.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.device.DeviceUtils;
import com.lanretro.starmobile.ncw.collector.device.PowerUsageUtils;
import com.lanretro.starmobile.ncw.collector.apk.ApkFile;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.http.HttpClient;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * This class is responsible for uploading a certain APK or apk description file 
 * to a backend server and querying its analysis state.
 * 
 */
public final class ApkUploader {

    /**
     * Read by checkNotInterrupted; while it is true, queryApk and ApkSubmitItem.encodeApk stop
     * with InterruptedException.
     */
    boolean interrupted = false;

    public void checkNotInterrupted() throws InterruptedException {

        if (interrupted) {
            throw new InterruptedException("Apk uploading connection interrupted!");
        }
    }
    
    /**
     * Returns the gateway's success flag, or false if encoding or checksumming fails. IOException
     * can escape from reading the meta properties, reading the length, or posting the file.
     */
    public synchronized boolean uploadApk(final ApkSubmitItem item) throws IOException,
            InterruptedException {
        
        CollectorUtils.logDebug("Sending apk to server : " + item.dataFile.getAbsolutePath());

        // prepare the submission.
        Map<String, String> string2SubmitKey = new HashMap<String, String>();

        string2SubmitKey.put("CONTENT-TYPE", "application/Android-Mobile-App");
        string2SubmitKey.put("X-CHECKSUM-METHOD",
                ApkSubmitRequest.HEADER_XCHECKSUM_METHOD_MD5);
        string2SubmitKey.put("X-SAMPLE-PRIORITY", "500");
        string2SubmitKey.put("X-SAMPLE-TYPE", ApkSubmitRequest.HEADER_XSAMPLE_TYPE_FILE);
        string2SubmitKey
                .put("X-CONTENT-COMPRESSION", ApkSubmitRequest.HEADER_XCONTENT_COMPRESSION);
        string2SubmitKey
                .put("X-CONTENT-SCRAMBLING", ApkSubmitRequest.HEADER_XCONTENT_SCRAMBLING);
        // X-SAMPLE-CHECKSUM and X-SAMPLE-SIZE describe the original APK, not the encoded bytes
        // actually posted, which get their own checksum below.
        string2SubmitKey.put("X-SAMPLE-CHECKSUM", item.getMd5());
        string2SubmitKey.put("X-SAMPLE-SIZE", Long.toString(item.getLength()));

        // The calendar's zone does not affect the output, because getTime gives an instant and the
        // formatter renders it in GMT.
        final GregorianCalendar calendar = new GregorianCalendar(TimeZone
                .getDefault());
        // Uses HH, the 24-hour clock, and the GMT zone to match the " GMT" appended below.
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "E, MMMM dd yyyy HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        final String rstTime = sdf.format(calendar.getTime());
        string2SubmitKey.put(ApkSubmitRequest.HEADER_XDATE_QUARANTINED, rstTime + " GMT");

        string2SubmitKey
                .put(ApkSubmitRequest.HEADER_XSCAN_TECHNOLOGY, "Android-Mobile");
        string2SubmitKey
                .put(ApkSubmitRequest.HEADER_XMAND_DEVICEID, DeviceUtils.getDeviceId());
        string2SubmitKey
                .put(ApkSubmitRequest.HEADER_XMAND_SYSAPI, Integer.toString(PowerUsageUtils.getSdkVersion()));

        // get carrier information.
        TelephonyManager telManager = DeviceUtils.getTelephonyManager();
        
        String carrier = null;
        if (telManager != null) {


            StringBuffer carrierPara = new StringBuffer();
            // The operator code and the name are joined by a colon, for example code "31026" with
            // name "Acme" gives "31026:Acme". A null code with a name gives ":Acme", and the
            // header is omitted only when the buffer stays empty.
            if (telManager.getNetworkOperator() != null) {
                carrierPara.append(telManager.getNetworkOperator());
            }
            if (telManager.getNetworkOperatorName() != null) {
                carrierPara.append(":");
                carrierPara.append(telManager.getNetworkOperatorName());
            }
            // format: network operator:operator name
            if (carrierPara.length() != 0) {
                carrier = carrierPara.toString();
            }
        }
        
        if (carrier != null) {
            string2SubmitKey.put(ApkSubmitRequest.HEADER_XMAND_CARRIER, carrier);
        }
        
        // added installer information.
        String installer = null;
        // Without a meta file, the installer is looked up from the package name in the APK
        // archive. With one, it comes from the "installer" property; either way a null result
        // omits the header.
        if (!item.hasMetaFile) {
            // the apk file is queried from the device, so the data file should be used
            // for installer package name.
            File apkExtractedFile = item.dataFile;
            final PackageManager pm = CollectorManager.getContext().getPackageManager();
            if (pm != null) {
                final String packageName = 
                        ApkFile.getArchivePackageName(apkExtractedFile.getAbsolutePath());
                if (packageName != null) {
                    installer = pm.getInstallerPackageName(packageName);
                }
            }
        } else {
            installer = item.loadProperties().getProperty("installer");
        }
        if (installer != null) {
            string2SubmitKey.put(ApkSubmitRequest.HEADER_XMAND_APKSRC, installer);
        }
        
        // added package name information.
        String packageName = null;
        // The package name follows the same split: the archive's own manifest or the meta file's
        // "package_name" property.
        if (!item.hasMetaFile) {
            packageName = ApkFile.getArchivePackageName(item.dataFile.getPath());
        } else {
            packageName = item.loadProperties().getProperty("package_name");
        }
        if (packageName != null) {
            string2SubmitKey.put(ApkSubmitRequest.HEADER_XPACKAGE_NAME, packageName);
        }

        // encoded apk file.
        File fileForSubmittion = null;
        // Only the raw APK path is encoded; a meta-backed data file is posted as it is, so only
        // encodeApk can make this null.
        if (!item.hasMetaFile) {
            // encode the apk file extracted from hard disk. 
            fileForSubmittion = item.encodeApk();
        } else {
            // we want to submit this pre-generated apk description file to server.
            fileForSubmittion = item.dataFile;
        }

        // checksum apk file.
        if (fileForSubmittion == null) {
            CollectorUtils.logWarning("Failed to encode APK : " + item.dataFile.getAbsolutePath());
            return false;
        }
        
        // This md5 covers the file actually posted, meaning the scrambled copy or the
        // pre-generated data file, and is sent as X-CONTENT-CHECKSUM.
        final String fileSha2 = CollectorUtils.bytesToHex(CollectorUtils
                .md5OfFile(fileForSubmittion));
        if (fileSha2 == null) {
            CollectorUtils.logWarning("Failed to checksum md5 for APK : "
                    + item.dataFile.getAbsolutePath());
            // This deletes the file that would have been posted, which in the meta case is the
            // item's own data file.
            IoUtils.deleteQuietly(fileForSubmittion);
            return false;
        }
        
        string2SubmitKey.put(ApkSubmitRequest.HEADER_XCONTENT_CHECKSUM, fileSha2);

        ApkSubmitRequest request = null;
        boolean submitResult = false;
        try {

            // do http post submit work.
            request = new ApkSubmitRequest(UrlConnectionWrapper.RequestMethod.POST,
                    Collections.<String, String> emptyMap());
            
            // get server url.
            String submitUrl = CollectorSettings.getApkSubmissionPostUrl();
            // A configured URL is used only if it starts with "http" in any case; otherwise the
            // built-in POST_URI applies.
            if (submitUrl == null || !IoUtils.toLowerEnglish(submitUrl).startsWith("http")) {
                // use the default value
                submitUrl = ApkSubmitRequest.POST_URI;
            }

            HttpClient.forUrl(submitUrl).post(fileForSubmittion, string2SubmitKey, request);

            submitResult = request.success;

        } catch (EOFException e) {
            // An EOFException is logged and rethrown unchanged, so the caller sees it as a
            // distinct failure; other IOExceptions pass through unlogged.
            CollectorUtils.logWarningWithException("EOFException when post APK, most likely "
                + "tried to reuse a stale connection.", e);
            throw e;
        } finally {
            // delete the submitted file.
            IoUtils.deleteQuietly(fileForSubmittion);
        }

        return submitResult;
    }

    /**
     * Returns true only when the gateway reports the md5 as "imported" or "accepted". An
     * unsuccessful HTTP status throws IOException instead of returning false.
     */
    public synchronized boolean queryApk(String md5) throws IOException, InterruptedException {

        // An interrupted uploader fails here before any network access.
        checkNotInterrupted();

        CollectorUtils.logDebug("Querying apk on server.");

        String queryUrl = CollectorSettings.getApkSubmissionGetUrl();
        if (queryUrl == null || !IoUtils.toLowerEnglish(queryUrl).startsWith("http")) {
            queryUrl = ApkSubmitRequest.GET_URI;
        }

        String[] KEY_ANALYSIS_STATE = {
            "X-Analysis-State",
        };

        Map<String, String> key2Value = new HashMap<String, String>();
        // The null value only registers the header name; the request object sees this same map,
        // and the state is read back from it after the call.
        key2Value.put(KEY_ANALYSIS_STATE[0], null);
        ApkSubmitRequest request = new ApkSubmitRequest(UrlConnectionWrapper.RequestMethod.GET,
                key2Value);

        String[] KEY_PARAMS = {
                "X-CHECKSUM-METHOD",
                "X-SAMPLE-CHECKSUM",
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_PARAMS[0], ApkSubmitRequest.HEADER_XCHECKSUM_METHOD_MD5);
        params.put(KEY_PARAMS[1], md5);

        boolean result = false;
        try {
            HttpClient.forUrl(queryUrl).get(params, request);
        } catch (EOFException e) {
            CollectorUtils.logWarningWithException("EOFException when query apk, most likely "
                + "tried to reuse a stale connection.", e);
            throw e;
        }
        
        // A failed status is reported as IOException, so false below always means the gateway
        // answered without a known state.
        if (!request.success) {
            throw new IOException("Failed to query apk on server.");
        }

        String stateString = key2Value.get(KEY_ANALYSIS_STATE[0]);
        CollectorUtils.logInfoIfDebug(KEY_ANALYSIS_STATE[0] + ": " + stateString);

        // Equivalent to state equals "imported" or "accepted", compared case-sensitively:
        // "accepted" gives true, while null, "Accepted" or any other value gives false.
        result = !(stateString == null || 
                !(stateString.equals(ApkSubmitRequest.HEADER_XANALYSIS_STATE_IMPORTED) || 
                        stateString.equals(ApkSubmitRequest.HEADER_XANALYSIS_STATE_ACCEPTED)));

        return result;
    }
}
