/*
 * Sends a protobuf partner query for one package in one store and parses the protobuf reply. It
 * also supplies helpers used around that query: extracting an http(s) link for a host from text,
 * SHA-1 hex digests, fetching HTML with jsoup, and connectivity and main-thread checks.
 * queryPartnerService builds the query with a client GUID decoded from the device id hex,
 * postRequest POSTs it, and readAllBytes collects the body. The decoded GUID sits in a static
 * field shared by all calls.
 */
package com.lanretro.android.appstoreanalyzer;

import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.TextFormat;
import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$Query;
import com.lanretro.starmobile.protobuf.PartnerService$Query$Builder;
import com.lanretro.starmobile.protobuf.PartnerService$Query$PackageInfo;
import com.lanretro.starmobile.protobuf.PartnerService$Query$PackageInfo$Builder;
import com.lanretro.starmobile.protobuf.PartnerService$Response;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.UncheckedIOException;
import org.jsoup.nodes.Document;

final class MrsUtils {
    public static final ComponentName EMPTY_COMPONENT = new ComponentName("", "");
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    // Matches java.util.Formatter format specifiers
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(\\d+\\$)?([-#+ 0,(\\<]*)?(\\d+)?(\\.\\d+)?([tT])?([a-zA-Z%])");
    /**
     * A null decode is not cached, so later queries retry; an empty array is cached but never
     * attached.
     */
    @Nullable
    private static byte[] cachedClientGuid;


    /**
     * Compares the thread ids of the main looper's thread and the calling thread.
     */
    static boolean isMainThread(Context context) {
        return context.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /*package*/static PartnerService$Response queryPartnerService(Context context, String partnerKey, String store, String packageName) throws IOException {
        new StringBuilder("queryMRS: store=").append(store).append(" packageName=").append(packageName);

        // Every failure to get a 200 body, including I/O errors swallowed by postRequest, reaches
        // the caller as the IOException below.
        PartnerService$Query$Builder builder = PartnerService$Query.newBuilder();
        byte[] clientGuid = null;
        if (cachedClientGuid != null) {
            clientGuid = cachedClientGuid;
        } else {
            clientGuid = hexToBytes(DeviceIdProvider.getDeviceId(context));
            cachedClientGuid = clientGuid;
        }
        // No GUID is sent when the device id was null, odd-length, non-hex or empty; a device id
        // of "0a1b" becomes the bytes 0x0a, 0x1b.
        if (clientGuid != null && clientGuid.length != 0) {
            builder.setClientGuid(ByteString.copyFrom(clientGuid));
        }

        builder.setPartnerKey(partnerKey);
        PartnerService$Query$PackageInfo$Builder packageInfoBuilder = PartnerService$Query$PackageInfo.newBuilder();
        packageInfoBuilder.setCookie(0);
        packageInfoBuilder.setMarketName(store);
        packageInfoBuilder.setPackageName(packageName);
        builder.addPackages(packageInfoBuilder);

        PartnerService$Query query = builder.build();

        byte[] bytes = postRequest(query.toByteArray());
        if (bytes == null) {
            throw new IOException("empty server response.");
        } else {
            // parseFrom throws an IOException subclass for malformed bytes, which also propagates.
            final PartnerService$Response response = PartnerService$Response.parseFrom(bytes);
            new StringBuilder("queryMRS: response=").append(TextFormat.printToString(response));
            return response;
        }
    }

    /**
     * Returns the body of a 200 reply, or null for null input, any other status, or an I/O error
     * during the exchange, which is logged rather than rethrown. Failures building the URL or
     * opening the connection happen before the try and are thrown.
     */
    private static byte[] postRequest(byte[] serializedRequest) throws IOException {
        if (serializedRequest == null) return null;
        HttpURLConnection conn = (HttpURLConnection) new URL(PropertyManager.getProperty("appadvisor.mrs.url")).openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        try {
            //send request
            OutputStream dos = conn.getOutputStream();
            // Closing in finally releases the request stream even when the write fails.
            try {
                dos.write(serializedRequest);
                dos.flush();
            } finally {
                dos.close();
            }

            new StringBuilder("queryMRS: status=").append(conn.getResponseMessage());
            // Other 2xx codes such as 204 also give null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            //get response
            byte[] ret = readAllBytes(new BufferedInputStream(conn.getInputStream()));
            new StringBuilder("queryMRS: size=").append(ret.length);
            return ret;
        } catch (IOException e) {
            SymLogger.error("asm_Utils", "queryMRS error: " + e.getMessage());
            return null;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and closes the stream even on failure; an
     * empty stream yields an empty array.
     */
    private static byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            stream.close();
        }
        return baos.toByteArray();
    }

    static Uri extractUri(String message, String key) {
        int idx = message.indexOf("https://" + key);
        if (idx == -1) {
            idx = message.indexOf("http://"+ key);
            if (idx == -1) {
                return null;
            }
        }
        int idx2 = message.indexOf(" ", idx);
        if (idx2 == -1) {
            idx2 =  message.length();
        }
        Uri uri = Uri.parse(message.substring(idx, idx2));
        new StringBuilder("uri scheme=").append(uri.getScheme());
        new StringBuilder("uri schemeSpecicPart=").append(uri.getSchemeSpecificPart());
        new StringBuilder("uri authority=").append(uri.getAuthority());
        new StringBuilder("uri host=").append(uri.getHost());
        new StringBuilder("uri path=").append(uri.getPath());

        return uri;
    }

    static void logObject(String tag, Object object) {
        if (Log.isLoggable("SymantecLog", Log.VERBOSE) && Log.isLoggable("SymantecLog", Log.VERBOSE)) {
            new com.google.gson.GsonBuilder().excludeFieldsWithModifiers(8).create().toJson(object);
        }
    }

    private static byte[] sha1(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.update(s.getBytes("UTF-8"));
            return digest.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            SymLogger.error("asm_Utils", "Exception occured while updating " + s + " :" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the lowercase hex SHA-1 digest of s, 40 characters for the 20 digest bytes, or null
     * when hashing failed.
     */
    public static String toHex(String s) {
        byte[] bytes = sha1(s);
        if (bytes == null) {
            return null;
        } else {
            StringBuilder ret = new StringBuilder();
            for (byte b : bytes) {
                // The high nibble comes from mask 240 and a shift, the low nibble from mask 15;
                // byte 0xA7 gives 'a' then '7'.
                ret.append(HEX_DIGITS[(b & 240) >>> 4]).append(HEX_DIGITS[b & 15]);
            }

            return ret.toString();
        }
    }
    /**
     * Returns null for null, odd length or any unparsable pair; an empty string gives an empty
     * array.
     */
    private static byte[] hexToBytes(String hex) {
        if (null == hex) {
            return null;
        }
        int len = hex.length();
        if (len % 2 != 0) {
            return null;
        }
        try {
            byte[] result = new byte[len / 2];

            for (int i = 0; i < len; i += 2) {
                // Parsing as a short keeps pairs above 7f: "ff" is 255, stored as byte -1.
                result[i / 2] = Short.valueOf(hex.substring(i, i + 2), 16).byteValue();
            }
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns null when the status is not 200 or jsoup throws its UncheckedIOException; other
     * IOExceptions propagate. ignoreHttpErrors lets error statuses reach the status check instead
     * of throwing, and the locale is sent as Accept-Language in Locale.toString form, such as
     * en_US.
     */
    @Nullable
    @WorkerThread
    /*package*/ static Document fetchDocument(@NonNull Uri uri, @NonNull Locale locale) throws IOException {
        Document document = null;
        try {
            Connection.Response response = Jsoup.connect(uri.toString())
                    .timeout(5000)
                    .ignoreHttpErrors(true)
                    .header("Accept-Language", locale.toString())
                    .userAgent("Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ")")
                    .execute();
            if (response.statusCode() == HttpURLConnection.HTTP_OK) {
                document = response.parse();
            }
        } catch (UncheckedIOException e) {
            SymLogger.error("asm_Utils", "parse document failed.");
        }

        return document;
    }

    /*package*/static boolean isNetworkAvailable(@NonNull Context context) {
        // True only when an active network exists and reports connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
